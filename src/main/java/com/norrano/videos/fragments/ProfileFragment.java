/*
 * Shows the signed-in user's profile header and sets the activity's toolbar with a profile title.
 * The name and points text are filled from stored preferences each time the fragment resumes.
 * Tapping the edit-profile text opens EditProfileActivity, and because the text is refreshed in
 * onResume, values stored in preferences show when the user comes back.
 */
package com.norrano.videos.fragments;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrano.videos.R;
import com.norrano.videos.activities.EditProfileActivity;
import com.norrano.videos.prefs.NorraNoPrefs;
import com.norrano.videos.utilities.FontCache;
import com.norrano.videos.utilities.TrestleUtility;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileFragment extends BaseFragment {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_edt_profile)
    TextView txt_edt_profile;
    @BindView(R.id.user_proflile)
    CircleImageView user_proflile;
    @BindView(R.id.user_name)
    TextView user_name;
    @BindView(R.id.user_points)
    TextView user_points;
    @BindView(R.id.txt_following)
    TextView txt_following;
    @BindView(R.id.txt_followers)
    TextView txt_followers;
    @BindView(R.id.txt_facebook)
    TextView txt_facebook;
    @BindView(R.id.txt_instagram)
    TextView txt_instagram;
    @BindView(R.id.txt_twitter)
    TextView txt_twitter;
    @BindView(R.id.txt_linked_in)
    TextView txt_linked_in;
    @BindView(R.id.txt_pintrest)
    TextView txt_pintrest;
    @BindView(R.id.txt_behance)
    TextView txt_behance;

    /**
     * Inflated layout kept from onCreateView.
     */
    View rootView;
    /**
     * Loaded in onCreateView, which runs before onViewCreated uses it for the action bar title.
     */
    private Typeface font;

    public ProfileFragment() {

    }

    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_profile, container, false);
        ButterKnife.bind(this, rootView);
        font = FontCache.getTypeface("Ubuntu-Medium.ttf", getContext());
        return rootView;
    }


    @OnClick(R.id.txt_edt_profile)
    void onEditProfileClicked(View view) {
        startActivity(new Intent(getActivity(), EditProfileActivity.class));
        getActivity().overridePendingTransition(R.anim.enter, R.anim.enter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A stored email takes priority over the name; for example, a user with an email shows
        // that email even when first and last names are set.
        if (NorraNoPrefs.getAuthorizedUser(getActivity()).getEmailID() != null) {
            user_name.setText(NorraNoPrefs.getAuthorizedUser(getActivity()).getEmailID());
        } else {
            String firstName = NorraNoPrefs.getAuthorizedUser(getActivity()).getFirstName();
            String lastName = NorraNoPrefs.getAuthorizedUser(getActivity()).getLastName();
            // Without an email, the name is set in two steps: first name alone, then first plus
            // last name when both are non-empty. A last name without a first name sets nothing and
            // leaves the previous text.
            if (!TextUtils.isEmpty(firstName))
                user_name.setText(firstName);
            if (!TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(lastName))
                user_name.setText(firstName + " " + lastName);
        }
        // Points text is rebuilt on each resume, for example "Points : 120" for 120 earned points.
        user_points.setText("Points : " + NorraNoPrefs.getAuthorizedUser(getActivity()).getPointsEarned());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        // Null when the activity has no support action bar, in which case the icon and title setup
        // is skipped.
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_menu_light);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(TrestleUtility.getFormattedText(getString(R.string.profile), font));

        }
    }
}
