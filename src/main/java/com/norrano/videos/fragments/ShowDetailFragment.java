/*
 * Shows the details of one show passed in its arguments, namely name, description, city, state,
 * venue and venue capacity, each as a labelled line. onCreateView reads the
 * ShowListObject.DataBean stored under the key showList and fills the text views, and the back
 * control finishes the host activity.
 */
package com.norrano.videos.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrano.videos.R;
import com.norrano.videos.network.models.response.ShowListObject;

public class ShowDetailFragment extends BaseFragment {

    int showId;
    /**
     * Copies of the show's fields, set only when the showList argument is present.
     */
    String showName, showDescription, venue, state, city;
    int venueCapacity;
    ShowListObject.DataBean show;


    @BindView(R.id.txt_show_name)
    TextView txt_show_name;

    @BindView(R.id.cancel_action)
    ImageView cancel_action;

    @BindView(R.id.txt_show_city)
    TextView txt_show_city;


    @BindView(R.id.txt_toolbar)
    TextView txt_toolbar;

    @BindView(R.id.txt_show_state)
    TextView txt_show_state;

    @BindView(R.id.txt_show_venue)
    TextView txt_show_venue;

    @BindView(R.id.txt_show_capacity)
    TextView txt_show_capacity;

    @BindView(R.id.txt_show_descriprion)
    TextView txt_show_descriprion;


    /**
     * Sets an empty bundle, so onCreateView finds no showList and sets only the toolbar title and
     * the back arrow.
     */
    public static ShowDetailFragment newInstance() {
        ShowDetailFragment fragment = new ShowDetailFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * args should hold the show under showList; other keys are ignored.
     */
    public static ShowDetailFragment newInstance(Bundle args) {
        ShowDetailFragment fragment = new ShowDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @OnClick(R.id.cancel_action)
    void onClick(View v) {
        // Closes the whole host activity, not just this fragment, then plays the exit animation.
        getActivity().finish();
        getActivity().overridePendingTransition(R.anim.no_anim, R.anim.exit);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_show_detail, container, false);
        ButterKnife.bind(this, view);

        txt_toolbar.setText("Show Details");
        cancel_action.setBackground(getActivity().getResources().getDrawable(R.drawable.back_arrow));
        show = new ShowListObject.DataBean();
        // The value must be a ShowListObject.DataBean or the cast throws ClassCastException;
        // without it the empty placeholder show goes unused and the labels keep their layout text.
        if (getArguments() != null && (getArguments().get("showList") != null)) {
            show = (ShowListObject.DataBean) getArguments().get("showList");

            showId = show.getShowId();
            showName = show.getShowName();
            showDescription = show.getShowDescription();
            city = show.getCity();
            state = show.getState();
            venue = show.getVenue();
            venueCapacity = show.getVenueCapacity();

            // Values are joined as they are, so a null string prints as null and a capacity of 250
            // prints as Venue Capacity : 250.
            txt_show_name.setText("Show name : " + showName);
            txt_show_descriprion.setText("Show Description : " + showDescription);
            txt_show_city.setText("City : " + city);
            txt_show_state.setText("State : " + state);
            txt_show_venue.setText("Venue : " + venue);
            txt_show_capacity.setText("Venue Capacity : " + venueCapacity);

        }


        return view;
    }
}
