/*
 * Shows one category's videos in a paged RecyclerView and opens a detail screen when a video is
 * tapped. onCreate builds the authorized service, onCreateView binds the views and reads the user
 * id, and onViewCreated wires the list and enqueues page 1. The first page, later pages and
 * reloads all return through the same callback. That callback appends videos, adds a footer while
 * full pages keep arriving, and sets isLastPage on a short or empty page. The scroll listener and
 * the callback share isLoading, isLastPage and currentPage, and onDestroyView resets all three so
 * a recreated view starts again from page 1.
 */
package com.norrano.videos.fragments;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrano.videos.R;
import com.norrano.videos.NorraNoApplication;
import com.norrano.videos.activities.VideoDetailsActivity;
import com.norrano.videos.adapters.BaseAdapter;
import com.norrano.videos.adapters.VideoListAdapter;
import com.norrano.videos.models.AccessToken;
import com.norrano.videos.network.ConnectivityReceiver;
import com.norrano.videos.network.ServiceGenerator;
import com.norrano.videos.network.VMService;
import com.norrano.videos.network.interceptors.AuthorizedNetworkInterceptor;
import com.norrano.videos.network.models.response.VideoListObject;
import com.norrano.videos.prefs.NorraNoPrefs;
import com.norrano.videos.ui.LoadingImageView;
import com.norrano.videos.utilities.FontCache;
import com.norrano.videos.utilities.NetworkLogUtility;
import com.norrano.videos.utilities.NetworkUtility;
import com.norrano.videos.utilities.TrestleUtility;

import java.net.HttpURLConnection;
import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InspirationalFragment extends BaseFragment implements
        BaseAdapter.OnItemClickListener, BaseAdapter.OnReloadClickListener,
        ConnectivityReceiver.ConnectivityReceiverListener {

    @BindView(R.id.rv)
    RecyclerView video_list_recycler;

    @BindView(R.id.empty_tv)
    TextView emptyTextView;

    @BindView(android.R.id.empty)
    View emptyView;

    @BindView(R.id.loading_iv)
    LoadingImageView loadingImageView;

    @BindView(R.id.error_ll)
    LinearLayout errorLinearLayout;

    @BindView(R.id.error_tv)
    TextView errorTextView;

    // Adapter for the recycler view
    private VideoListAdapter videoListAdapter;

    /**
     * A page with at least this many videos counts as full, so more may follow. The scroll
     * listener also waits until at least this many items are loaded before it asks for more.
     */
    public static final int PAGE_SIZE = 5;
    /**
     * True only while a next-page request from loadMoreItems is in flight. It stops a second
     * request from starting and tells onFailure to undo the page step.
     */
    private boolean isLoading = false;
    /**
     * Set once a page arrives with fewer than PAGE_SIZE videos, or with none. After that,
     * scrolling requests nothing more.
     */
    private boolean isLastPage = false;
    /**
     * The 1-based page number sent to the service. It holds the last page requested, including one
     * that is still loading.
     */
    private int currentPage = 1;

    // Layout manager
    LinearLayoutManager layoutManager;

    // NorraNo service
    private VMService VMService;

    // typeface for showing snack bar
    private Typeface font;

    // string for custom snack bar message
    String internetMessage;

    // inspirational category id
    int categoryId = 47;

    /**
     * Read from the stored authorized user in onCreateView and sent with every page request.
     */
    int userId;

    View rootView;

    // set to -1 once the connection is reported as lost
    int connectionStatus = 0;

    // Request to get videos
    private Callback<VideoListObject> getVideoListFirstFetchCallBack
            = new Callback<VideoListObject>() {

        // Runs when a request gets no HTTP response at all.
        @Override
        public void onFailure(Call<VideoListObject> call, Throwable e) {

            NetworkLogUtility.logFailure(call, e);

            // A cancelled call also arrives here, but it leaves the loading indicator, the page
            // number and the flags exactly as they are.
            if (!call.isCanceled()) {
                loadingImageView.setVisibility(View.GONE);
                // A next page that failed is asked for again on the next scroll
                if (isLoading) {
                    currentPage -= 1;
                }
                isLoading = false;
                // Only failures that NetworkUtility recognises show the error panel. Any other
                // failure just hides the loading indicator.
                if (NetworkUtility.isKnownException(e)) {
                    errorTextView.setText("Can't load data.\nCheck your network connection.");
                    errorLinearLayout.setVisibility(View.VISIBLE);
                }
            }
        }

        // Handles the HTTP response for the first page, for later pages and for reloads alike.
        @Override
        public void onResponse(Call<VideoListObject> call,
                               Response<VideoListObject> response) {

            loadingImageView.setVisibility(View.GONE);
            // Cleared before the status check, so a failed status still lets the next scroll try
            // again. currentPage keeps its value here, so that next scroll asks for the page after
            // it.
            isLoading = false;

            if (!response.isSuccessful()) {
                // Only a 504 shows the network error panel. Any other error status returns with
                // the list unchanged.
                if (response.code() == HttpURLConnection.HTTP_GATEWAY_TIMEOUT)
                {
                    errorTextView.setText("Can't load data.\nCheck your network connection.");
                    errorLinearLayout.setVisibility(View.VISIBLE);
                }
                return;
            }

            VideoListObject videoListObject = response.body();
            if (videoListObject != null) {
                List<VideoListObject.DataBean> videos = videoListObject.getData();
                if (videos != null && videos.size() > 0) {
                    videoListAdapter.addAll(videos);
                    // With PAGE_SIZE 5, a page of 5 videos adds the footer and leaves paging open,
                    // while a page of 3 marks the last page.
                    if (videos.size() >= PAGE_SIZE) {
                        videoListAdapter.addFooter();
                    } else {
                        isLastPage = true;
                    }
                } else {
                    // A null or empty list ends paging and drops any footer left by the previous
                    // full page.
                    isLastPage = true;
                    videoListAdapter.removeFooter();
                }
            }

            // Checked after every successful response, so an adapter that is still empty after
            // page 1 shows the no-videos message.
            if (videoListAdapter.isEmpty()) {
                emptyTextView.setText(getString(R.string.no_available_videos));
                emptyView.setVisibility(View.VISIBLE);
            }

        }
    };

    private RecyclerView.OnScrollListener recyclerViewOnScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

            if (!isLoading && !isLastPage) {
                // Suppose 5 items are loaded and 3 children are on screen starting at position 2:
                // 3 + 2 >= 5, so the next page is requested. findFirstVisibleItemPosition returns
                // -1 when nothing is laid out, and the second test rules that case out.
                if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                        && firstVisibleItemPosition >= 0 && totalItemCount >= PAGE_SIZE) {
                    loadMoreItems();
                }
            }
        }
    };

    /**
     * Steps currentPage before enqueueing, so the response belongs to the new page. If the request
     * fails, onFailure undoes the step because isLoading is still set.
     */
    private void loadMoreItems() {
        isLoading = true;
        currentPage += 1;
        Call<VideoListObject> call = VMService.getVideoList(categoryId, currentPage, userId);
        calls.add(call);
        call.enqueue(getVideoListFirstFetchCallBack);
    }

    @Override
    public void onCreate(Bundle savedInstanceState){

        super.onCreate(savedInstanceState);

        // Builds the service once per fragment, with an interceptor given the stored access token.
        // Every page request in this fragment goes through it.
        AccessToken accessToken = NorraNoPrefs.getAccessToken(getActivity());
        VMService = ServiceGenerator.
                createService(VMService.class, VMService.BASE_URL,
                        new AuthorizedNetworkInterceptor(accessToken));

        // Typeface applied to both no-internet snack bar messages.
        font = FontCache.getTypeface("Ubuntu-Medium.ttf", getContext());

    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View layoutView = layoutInflater.inflate(R.layout.fragment_inspirational,
                container, false);
        rootView = layoutView;
        // Fills the @BindView fields, which onViewCreated and the callbacks then use.
        ButterKnife.bind(this, layoutView);

        internetMessage = getString(R.string.message_internet);

        // getAuthorizedUser must return a user here, because its id is read directly.
        userId = NorraNoPrefs.getAuthorizedUser(getActivity()).getUserId();

        return layoutView;
    }

    /**
     * Resets paging so that a recreated view reloads from page 1 into the fresh adapter that
     * onViewCreated builds.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        removeListeners();
        currentPage = 1;
        isLoading = false;
        isLastPage = false;
    }

    @Override
    public void onItemClick(int position, View view) {

        // Opens the details screen only when connected. Otherwise it shows the no-internet snack
        // bar anchored on the tapped view.
        if (ConnectivityReceiver.isConnected()) {

            // Retrieve video item for selected position from adapter
            VideoListObject.DataBean videoDataBean = videoListAdapter.getItem(position);

            // Check pre condition
            if (videoDataBean != null) {
                // Launch video activity for the selected video
                Intent intent = new Intent(getActivity(), VideoDetailsActivity.class);
                Bundle extras = new Bundle();
                // The selected video is passed as a Parcelable under the key "video".
                extras.putParcelable("video", videoDataBean);
                intent.putExtras(extras);
                getActivity().startActivity(intent);
            }
        } else {
            Snackbar.
                    make(view, TrestleUtility.getFormattedText(internetMessage, font, 16), Snackbar.LENGTH_LONG).
                    show();
        }

    }

    /**
     * Only a lost connection produces a message. A restored connection does nothing.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showSnack(isConnected);
    }

    @Override
    public void onReloadClick() {
        // Requests currentPage again. After a failed next page, onFailure has already stepped it
        // back, so the page that failed is the one requested.
        Call<VideoListObject> call = VMService.getVideoList(categoryId, currentPage, userId);
        calls.add(call);
        call.enqueue(getVideoListFirstFetchCallBack);
    }

    private void removeListeners() {
        video_list_recycler.removeOnScrollListener(recyclerViewOnScrollListener);
    }

    private void showSnack(boolean isConnected) {
        if (!isConnected) {
            connectionStatus = -1;
            // Anchors the snack bar on the activity's frame_layout view, so the hosting activity
            // must contain that id.
            Snackbar.make(getActivity().findViewById(R.id.frame_layout),
                    TrestleUtility.getFormattedText(internetMessage, font, 16),
                    Snackbar.LENGTH_LONG).show();
        }
    }

    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showSnack(isConnected);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // The list is set up before the first request, so the callback always finds the adapter in
        // place.
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        video_list_recycler.setLayoutManager(layoutManager);

        videoListAdapter = new VideoListAdapter();
        videoListAdapter.setOnItemClickListener(this);
        videoListAdapter.setOnReloadClickListener(this);
        video_list_recycler.setItemAnimator(new SlideInUpAnimator());
        video_list_recycler.setAdapter(videoListAdapter);
        video_list_recycler.addOnScrollListener(recyclerViewOnScrollListener);

        // With no network, no request is made, and the empty view shows the connection message in
        // its place.
        if (NetworkUtility.isNetworkAvailable(getContext())) {
            Call<VideoListObject> call = VMService.getVideoList(categoryId, currentPage, userId);
            calls.add(call);
            call.enqueue(getVideoListFirstFetchCallBack);
        }
        else {
            loadingImageView.setVisibility(View.GONE);
            emptyTextView.setText(getString(R.string.check_your_network_connection));
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checks the connection once on every resume, then registers this fragment with the
        // application to hear later changes.
        checkConnection();
        NorraNoApplication.getInstance().setConnectivityListener(this);
    }

}
