/*
 * Shows a paged list of videos from one fixed category and opens VideoDetailsActivity for a tapped
 * video. onCreate builds the authorized service and the font. onViewCreated sets up the
 * RecyclerView and requests page 1, and the scroll listener calls loadMoreItems for the next page
 * once the end of the list is visible. Every request shares getVideoListFirstFetchCallBack, which
 * appends rows, manages the footer and the isLoading, isLastPage and currentPage paging state, and
 * shows the empty or error views. Connectivity changes arrive through the application listener
 * registered in onResume, and onDestroyView resets paging.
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

public class TutorialFragment extends BaseFragment implements BaseAdapter.OnItemClickListener, BaseAdapter.OnReloadClickListener,
        ConnectivityReceiver.ConnectivityReceiverListener {

    /**
     * A page with at least this many rows is taken to mean more pages exist. The scroll listener
     * also waits until the list holds at least this many items.
     */
    public static final int PAGE_SIZE = 5;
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

    View rootView;
    String errorMessage;
    /**
     * Set to -1 each time the user is told the device is offline.
     */
    int connectionStatus = 0;
    private VideoListAdapter videoListAdapter;
    private VMService VMService;
    private Typeface font;
    /**
     * True only between loadMoreItems and the callback, which keeps the scroll listener from
     * queuing a second page while one is pending.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * The last page requested, 1-based. onFailure decrements it for a next-page request that
     * failed.
     */
    private int currentPage = 1;
    /**
     * Every request in this fragment sends this one category id.
     */
    int categoryId = 48;
    LinearLayoutManager layoutManager;
    int userId;

    private Callback<VideoListObject> getVideoListFirstFetchCallBack = new Callback<VideoListObject>() {
        @Override
        public void onResponse(Call<VideoListObject> call, Response<VideoListObject> response) {
            loadingImageView.setVisibility(View.GONE);
            isLoading = false;

            if (!response.isSuccessful())
            {
                if (response.code() == HttpURLConnection.HTTP_GATEWAY_TIMEOUT) {
                    errorTextView.setText("Can't load data.\nCheck your network connection.");
                    errorLinearLayout.setVisibility(View.VISIBLE);
                }

            } else {
                VideoListObject responseObj = response.body();

                if (responseObj != null) {
                    List<VideoListObject.DataBean> dataList = responseObj.getData();
                    if (dataList != null && dataList.size() > 0) {
                        // Appends without clearing, so successive pages build up in the adapter.
                        videoListAdapter.addAll(dataList);
                        // With PAGE_SIZE 5, a five-row page adds a footer and keeps paging; a
                        // three-row page sets isLastPage.
                        if (dataList.size() >= PAGE_SIZE) {
                            videoListAdapter.addFooter();
                        } else {
                            isLastPage = true;
                        }
                    } else {
                        // An empty page ends paging and drops any footer left from the previous
                        // full page.
                        isLastPage = true;
                        videoListAdapter.removeFooter();
                    }
                }
                if (videoListAdapter.isEmpty()) {
                    emptyTextView.setText(getString(R.string.no_available_videos));
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onFailure(Call<VideoListObject> call, Throwable t) {

            NetworkLogUtility.logFailure(call, t);
            // Canceled calls only get logged, and the paging state is left unchanged.
            if (!call.isCanceled()) {
                loadingImageView.setVisibility(View.GONE);
                // A next page that failed is asked for again on the next scroll
                if (isLoading) {
                    // isLoading is true only for pages fetched by loadMoreItems. If page 3 fails,
                    // currentPage goes back to 2 and the next scroll asks for page 3 again; a
                    // failed page 1 is not decremented.
                    currentPage -= 1;
                }
                isLoading = false;
                if (NetworkUtility.isKnownException(t)) {
                    errorTextView.setText("Can't load data.\nCheck your network connection.");
                    errorLinearLayout.setVisibility(View.VISIBLE);
                }


            }
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_inspirational, container, false);
        ButterKnife.bind(this, rootView);

        // Read here rather than at field initialization, because getString needs the fragment
        // attached to a context.
        errorMessage = getString(R.string.message_internet);
        userId = NorraNoPrefs.getAuthorizedUser(getActivity()).getUserId();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checks the current state once, then registers through the application instance for later
        // changes.
        checkConnection();
        NorraNoApplication.getInstance().setConnectivityListener(this);
    }

    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showSnack(isConnected);
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showSnack(isConnected);
    }

    private void loadMoreItems() {
        isLoading = true;
        // Raised before the request is built: from currentPage 1 this call asks for page 2.
        currentPage += 1;
        Call<VideoListObject> call = VMService.getVideoList(categoryId, currentPage, userId);
        calls.add(call);
        call.enqueue(getVideoListFirstFetchCallBack);
    }

    private void showSnack(boolean isConnected) {
        // Only a lost connection produces a snackbar; a restored connection shows nothing. The
        // snackbar is anchored on the host activity's R.id.frame_layout.
        if (!isConnected) {
            connectionStatus = -1;
            Snackbar snackbar = Snackbar
                    .make(getActivity().findViewById(R.id.frame_layout), TrestleUtility.getFormattedText(errorMessage, font, 16), Snackbar.LENGTH_LONG);
            snackbar.show();
        }
    }

    @Override
    public void onItemClick(int position, View view) {
        // When offline, the snackbar is anchored on the tapped row and no activity is started.
        if (ConnectivityReceiver.isConnected()) {
            // Handle item click event
            VideoListObject.DataBean videoItem = videoListAdapter.getItem(position);
            if (videoItem != null) {
                Intent intent = new Intent(getActivity(), VideoDetailsActivity.class);
                Bundle extras = new Bundle();
                extras.putParcelable("video", videoItem);
                intent.putExtras(extras);
                getActivity().startActivity(intent);
            }
        } else {
            connectionStatus = -1;
            Snackbar snackbar = Snackbar
                    .make(view, TrestleUtility.getFormattedText(errorMessage, font, 16), Snackbar.LENGTH_LONG);
            snackbar.show();
        }
    }


    @Override
    public void onReloadClick() {
        // Requests currentPage again without changing any paging state.
        Call<VideoListObject> call = VMService.getVideoList(categoryId, currentPage, userId);
        calls.add(call);
        call.enqueue(getVideoListFirstFetchCallBack);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AccessToken accessToken = NorraNoPrefs.getAccessToken(getActivity());
        VMService = ServiceGenerator.createService(VMService.class, VMService.BASE_URL,
                new AuthorizedNetworkInterceptor(accessToken));
        // Loaded in onCreate so that it is ready before any snackbar formats its text with it.
        font = FontCache.getTypeface("Ubuntu-Medium.ttf", getContext());

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        removeListeners();
        // Resetting paging here makes a recreated view start again at page 1, matching its new
        // empty adapter.
        currentPage = 1;
        isLoading = false;
        isLastPage = false;
    }

    private void removeListeners() {
        // The listener object outlives the view, so it is detached from the old RecyclerView here.
        video_list_recycler.removeOnScrollListener(recyclerViewOnScrollListener);
    }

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

            // Fetch the next page once the end of the list is visible
            if (!isLoading && !isLastPage) {
                // Example: 4 visible rows starting at position 6 of 10 gives 10 >= 10 with 10 >=
                // PAGE_SIZE, so the next page loads. The check firstVisibleItemPosition >= 0 skips
                // the case where nothing is laid out and -1 is returned.
                if ((visibleItemCount + firstVisibleItemPosition) >=
                        totalItemCount && firstVisibleItemPosition >= 0 &&
                        totalItemCount >= PAGE_SIZE) {
                    loadMoreItems();
                }
            }

        }
    };


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        video_list_recycler.setLayoutManager(layoutManager);

        videoListAdapter = new VideoListAdapter();
        videoListAdapter.setOnItemClickListener(this);
        videoListAdapter.setOnReloadClickListener(this);
        video_list_recycler.setItemAnimator(new SlideInUpAnimator());
        // Attached before the first fetch, so rows appear as soon as the callback adds them.
        video_list_recycler.setAdapter(videoListAdapter);

        video_list_recycler.addOnScrollListener(recyclerViewOnScrollListener);
        boolean isNetworkAvailable = NetworkUtility.isNetworkAvailable(getContext());
        // Offline at creation, no request is made and the empty view shows the connection message;
        // the scroll listener stays registered.
        if (isNetworkAvailable) {
            Call<VideoListObject> call = VMService.getVideoList(categoryId, currentPage, userId);
            calls.add(call);
            call.enqueue(getVideoListFirstFetchCallBack);
        } else {
            loadingImageView.setVisibility(View.GONE);
            emptyTextView.setText(getString(R.string.check_your_network_connection));
            emptyView.setVisibility(View.VISIBLE);
        }

    }
}
