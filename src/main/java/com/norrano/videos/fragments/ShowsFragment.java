/*
 * Shows the user's shows as a vertical list fetched from the network, and opens AddShowActivity
 * with a copy of a tapped row. onCreate builds an authorized service. onCreateView binds the views
 * and fires the first request when a network is available. onViewCreated builds the adapter, and
 * onResume clears it and requests the list again. Every request goes through getListApi and ends
 * in the shared getShowDataList callback, which fills the adapter, attaches it to the RecyclerView
 * and picks between a footer, the empty view and the error panel.
 */
package com.norrano.videos.fragments;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrano.videos.R;
import com.norrano.videos.activities.AddShowActivity;
import com.norrano.videos.adapters.BaseAdapter;
import com.norrano.videos.adapters.ShowListAdapter;
import com.norrano.videos.models.AccessToken;
import com.norrano.videos.network.ServiceGenerator;
import com.norrano.videos.network.VMService;
import com.norrano.videos.network.interceptors.AuthorizedNetworkInterceptor;
import com.norrano.videos.network.models.response.ShowListObject;
import com.norrano.videos.prefs.NorraNoPrefs;
import com.norrano.videos.ui.LoadingImageView;
import com.norrano.videos.utilities.FontCache;
import com.norrano.videos.utilities.NetworkLogUtility;
import com.norrano.videos.utilities.NetworkUtility;

import java.net.HttpURLConnection;
import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as both item-click and reload listener for its own adapter. The annotated view fields are
 * filled by ButterKnife.bind in onCreateView and are null before that.
 */
public class ShowsFragment extends BaseFragment implements BaseAdapter.OnItemClickListener, BaseAdapter.OnReloadClickListener {

    @BindView(R.id.cancel_action)
    ImageView cancel_action;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.empty_tv)
    TextView emptyTextView;
    @BindView(android.R.id.empty)
    View emptyView;
    @BindView(R.id.error_ll)
    LinearLayout errorLinearLayout;
    @BindView(R.id.error_tv)
    TextView errorTextView;
    @BindView(R.id.txt_toolbar)
    TextView txt_toolbar;


    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.loading_iv)
    LoadingImageView loadingImageView;
    View rootView;

    private ShowListAdapter showListAdapter;
    LinearLayoutManager layoutManager;
    /**
     * Holds the data list from the last successful response that had a body; onItemClick reads
     * rows from it by adapter position.
     */
    List<ShowListObject.DataBean> dataList;
    private VMService VMService;
    int userId;
    private Typeface font;
    private int currentPage = 1;
    boolean isLoading = false;
    boolean isLastPage = false;
    /**
     * A response with at least this many rows gets a footer row; fewer rows set isLastPage. With
     * 2, a one-row response sets isLastPage and adds no footer.
     */
    int pageSize = 2;

    public static ShowsFragment newInstance() {
        return new ShowsFragment();
    }

    public static ShowsFragment newInstance(Bundle args) {
        ShowsFragment fragment = new ShowsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Queues an asynchronous fetch for userId, so onCreateView must already have set userId. The
     * call is also added to the inherited calls list, and the loading image stays visible until
     * one of the callback paths hides it.
     */
    public void getListApi() {
        Call<ShowListObject> call = VMService.getShowData(userId);
        calls.add(call);
        call.enqueue(getShowDataList);
        loadingImageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AccessToken accessToken = NorraNoPrefs.getAccessToken(getActivity());
        // Built once per fragment instance with the stored access token, so every request from
        // this fragment is made through the same interceptor.
        VMService = ServiceGenerator.createService(VMService.class, VMService.BASE_URL,
                new AuthorizedNetworkInterceptor(accessToken));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_shows, container, false);
        ButterKnife.bind(this, rootView);
        // Starts hidden; getListApi makes it visible again only when a request is actually sent.
        loadingImageView.setVisibility(View.GONE);
        userId = NorraNoPrefs.getAuthorizedUser(getActivity()).getUserId();
        // When offline, no request is made and the empty view is shown in place of the list.
        if (NetworkUtility.isNetworkAvailable(getContext())) {
            getListApi();
        } else {
            emptyTextView.setText(getString(R.string.no_available_videos));
            emptyView.setVisibility(View.VISIBLE);
        }
        font = FontCache.getTypeface("Ubuntu-Medium.ttf", getContext());
        return rootView;
    }

    @Override
    public void onItemClick(int position, View view) {

        ShowListObject.DataBean show = dataList.get(position);

        // Only these nine fields are copied into a fresh object, so they are all that
        // AddShowActivity receives under the "showList" key.
        ShowListObject.DataBean showDataObject = new ShowListObject.DataBean();
        showDataObject.setShowId(show.getShowId());
        showDataObject.setShowName(show.getShowName());
        showDataObject.setShowDescription(show.getShowDescription());
        showDataObject.setCity(show.getCity());
        showDataObject.setState(show.getState());
        showDataObject.setVenue(show.getVenue());
        showDataObject.setVenueCapacity(show.getVenueCapacity());
        showDataObject.setShowTime(show.getShowTime());
        showDataObject.setShowDate(show.getShowDate());

        if (show != null) {
            Intent intent = new Intent(getActivity(), AddShowActivity.class);
            Bundle extras = new Bundle();
            extras.putParcelable("showList", showDataObject);
            intent.putExtras(extras);
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(R.anim.enter, R.anim.enter);
        }
    }

    @Override
    public void onReloadClick() {
        getListApi();
    }

    @Override
    public void onResume() {
        // Runs after onViewCreated, so the adapter already exists here. The adapter is emptied and
        // the list refetched on every resume, so returning from AddShowActivity shows current
        // data.
        showListAdapter.clear();
        getListApi();
        loadingImageView.setVisibility(View.VISIBLE);
        super.onResume();
    }
    @OnClick(R.id.cancel_action)
    void onClick(View view) {

        // Closes the host activity with the exit animation in place of the default transition.
        getActivity().finish();
        getActivity().overridePendingTransition(R.anim.no_anim, R.anim.exit);

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        txt_toolbar.setText(R.string.show);
        cancel_action.setBackground(getActivity().getResources().getDrawable(R.drawable.back_arrow));
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // Created here but attached to the RecyclerView only in onResponse, once a non-empty list
        // arrives.
        showListAdapter = new ShowListAdapter();
        showListAdapter.setOnReloadClickListener(this);
        showListAdapter.setOnItemClickListener(this);
        recyclerView.setItemAnimator(new SlideInUpAnimator());

    }


    /**
     * Shared by every request this fragment makes, whether from onCreateView, onResume or the
     * reload row.
     */
    private Callback<ShowListObject> getShowDataList = new Callback<ShowListObject>() {

        @Override
        public void onFailure(Call<ShowListObject> call, Throwable t) {
            NetworkLogUtility.logFailure(call, t);
            loadingImageView.setVisibility(View.GONE);
            // A canceled call is only logged and hides the loader; it never shows the error panel.
            if (!call.isCanceled()) {
                loadingImageView.setVisibility(View.GONE);
                isLoading = false;
                // Only failures that NetworkUtility recognizes show the connection message; any
                // other failure leaves the screen without an error.
                if (NetworkUtility.isKnownException(t)) {
                    errorTextView.setText("Can't load data.\nCheck your network connection.");
                    errorLinearLayout.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onResponse(Call<ShowListObject> call, Response<ShowListObject> response) {
            loadingImageView.setVisibility(View.GONE);
            isLoading = false;

            if(!response.isSuccessful())
            {
                // Only a gateway timeout (504) shows the error panel; other non-success codes
                // change nothing beyond hiding the loader.
                if (response.code() == HttpURLConnection.HTTP_GATEWAY_TIMEOUT) {
                    errorTextView.setText("Can't load data.\nCheck your network connection.");
                    errorLinearLayout.setVisibility(View.VISIBLE);
                }
            } else {

                ShowListObject responseObj = response.body();
                if (responseObj != null) {
                    dataList = responseObj.getData();
                    // Only a non-empty list replaces the adapter contents and attaches the
                    // adapter. With pageSize 2, three rows add a footer and one row sets
                    // isLastPage.
                    if (dataList != null && dataList.size() > 0) {
                        showListAdapter.clear();
                        showListAdapter.addAll(dataList);
                        showListAdapter.notifyDataSetChanged();
                        recyclerView.setAdapter(showListAdapter);
                        if (dataList.size() >= pageSize) {
                            showListAdapter.addFooter();
                        } else {
                            isLastPage = true;
                        }
                    }
                }
                // Reached after any successful response, so an empty or missing data list, with
                // nothing left in the adapter, shows the empty view.
                if (showListAdapter.isEmpty()) {
                    emptyTextView.setText(getString(R.string.no_available_videos));
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        }
    };
}
