/*
 * Builds a paged list of videos that subclasses reuse by overriding loadPage, and also getLayoutId
 * or showPage where they need to. onCreate makes an authorized service; onCreateView inflates
 * getLayoutId, binds the views and wires the adapter and the scroll listener; each onResume
 * reloads from page 1. Requests go through enqueue and their results reach showPage or showError
 * through videosCallback or a subclass's own callback. currentPage, isLoading and isLastPage let
 * the scroll listener ask for only one page at a time and none past the last. enqueue remembers
 * the latest call so reload and onDestroyView can cancel it.
 */
package com.norrano.videos.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norrano.videos.R;
import com.norrano.videos.activities.VideoDetailsActivity;
import com.norrano.videos.adapters.BaseAdapter;
import com.norrano.videos.adapters.VideoListAdapter;
import com.norrano.videos.network.ServiceGenerator;
import com.norrano.videos.network.VMService;
import com.norrano.videos.network.interceptors.AuthorizedNetworkInterceptor;
import com.norrano.videos.network.models.response.Paging;
import com.norrano.videos.network.models.response.VideoListObject;
import com.norrano.videos.network.models.response.VideosEnvelope;
import com.norrano.videos.prefs.NorraNoPrefs;
import com.norrano.videos.ui.LoadingImageView;
import com.norrano.videos.utilities.NetworkLogUtility;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Browses all the videos, a page at a time as the list is scrolled to its end; a tapped video opens
 * its details. The list loads afresh each time the screen shows, so that a video opened again shows
 * what was done on it. The feed, search and related lists are lists of the same kind.
 */
public class VideosFragment extends BaseFragment implements BaseAdapter.OnItemClickListener {

    /**
     * Also used as the page size by the subclasses' requests.
     */
    public static final int PAGE_SIZE = 10;

    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(android.R.id.empty)
    View emptyView;
    @BindView(R.id.loading_iv)
    LoadingImageView loadingImageView;
    @BindView(R.id.error_ll)
    LinearLayout errorLinearLayout;
    @BindView(R.id.error_tv)
    TextView errorTextView;
    @BindView(R.id.reload_btn)
    Button reloadButton;

    /**
     * Visible to subclasses so their loadPage can build their own requests.
     */
    VMService vmService;
    private Unbinder unbinder;
    private VideoListAdapter videoListAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Only the latest request is kept here; reload and onDestroyView cancel this one.
     */
    private Call<?> call;
    /**
     * Pages count from 1; reload resets this to 1, and the scroll listener raises it before each
     * further load.
     */
    int currentPage = 1;
    /**
     * Set by enqueue and cleared by showPage and showError.
     */
    private boolean isLoading;
    private boolean isLastPage;

    /**
     * Shared by the subclasses whose endpoint returns a VideosEnvelope.
     */
    final Callback<VideosEnvelope> videosCallback = new Callback<VideosEnvelope>() {
        @Override
        public void onResponse(Call<VideosEnvelope> call, Response<VideosEnvelope> response) {
            if (response.isSuccessful() && response.body() != null) {
                showPage(response.body().getVideos(), response.body().getPaging());
            } else {
                showError();
            }
        }

        @Override
        public void onFailure(Call<VideosEnvelope> call, Throwable t) {
            onCallFailed(call, t);
        }
    };

    private final RecyclerView.OnScrollListener recyclerViewOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Fetches the next page once the end of the list shows.
            if (!isLoading && !isLastPage
                    && layoutManager.findLastVisibleItemPosition() >= videoListAdapter.getItemCount() - 1) {
                // With 10 items loaded, showing position 9 asks for page 2. The page number is
                // raised before the request, so after an error the reload button retries this same
                // page.
                currentPage += 1;
                loadPage();
            }
        }
    };

    public static VideosFragment newInstance() {
        return new VideosFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vmService = ServiceGenerator.createService(VMService.class, VMService.BASE_URL,
                new AuthorizedNetworkInterceptor(NorraNoPrefs.getAccessToken(getActivity())));
    }

    /** The layout of this list. */
    int getLayoutId() {
        return R.layout.fragment_videos;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Bindings are required, so a subclass's layout must contain every bound id or the binding
        // throws.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);

        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        videoListAdapter = new VideoListAdapter();
        videoListAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(videoListAdapter);
        recyclerView.addOnScrollListener(recyclerViewOnScrollListener);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume means a return from the details screen rebuilds the list from
        // page 1 with fresh data.
        reload();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The callbacks touch bound views, so the pending call is cancelled before unbind.
        if (call != null) {
            call.cancel();
        }
        recyclerView.removeOnScrollListener(recyclerViewOnScrollListener);
        unbinder.unbind();
    }

    /** Empties the list and loads its first page. */
    void reload() {
        // A late reply from the old request would otherwise be appended to the freshly cleared
        // list; the cancelled call's onFailure shows nothing.
        if (call != null) {
            call.cancel();
        }
        videoListAdapter.clear();
        currentPage = 1;
        // Reset so scrolling can page again; isLoading needs no reset, as loadPage sets it through
        // enqueue.
        isLastPage = false;
        // Hidden while the first page loads, so the empty state does not flash.
        emptyView.setVisibility(View.GONE);
        loadPage();
    }

    /** Loads the current page of this list. */
    void loadPage() {
        enqueue(vmService.findVideos(null, null, null, currentPage, PAGE_SIZE, null), videosCallback);
    }

    <T> void enqueue(Call<T> call, Callback<T> callback) {
        this.call = call;
        isLoading = true;
        errorLinearLayout.setVisibility(View.GONE);
        loadingImageView.setVisibility(View.VISIBLE);
        calls.add(call);
        call.enqueue(callback);
    }

    /** Adds a page of videos to the list; the empty view shows when the list has none. */
    void showPage(List<? extends VideoListObject.DataBean> videos, Paging paging) {
        isLoading = false;
        loadingImageView.setVisibility(View.GONE);
        // Copied into a list of DataBean so that pages of a subtype, such as the feed's videos,
        // can be added.
        videoListAdapter.addAll(new ArrayList<VideoListObject.DataBean>(videos));
        // No paging or no next link marks the last page; the search screen passes null for its
        // empty state.
        isLastPage = paging == null || paging.getNext() == null;
        // Judged on the whole adapter, so an empty later page does not show the empty view.
        emptyView.setVisibility(videoListAdapter.isEmpty() ? View.VISIBLE : View.GONE);
    }

    void onCallFailed(Call<?> call, Throwable t) {
        NetworkLogUtility.logFailure(call, t);
        // Only a failure that was not a cancel shows the error panel.
        if (!call.isCanceled()) {
            showError();
        }
    }

    void showError() {
        isLoading = false;
        loadingImageView.setVisibility(View.GONE);
        errorTextView.setText(R.string.check_your_network_connection);
        errorLinearLayout.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.reload_btn)
    void onReloadButtonClicked() {
        // Requests the current page again without clearing, so the pages already shown stay and
        // the missing one is added.
        loadPage();
    }

    @Override
    public void onItemClick(int position, View view) {
        Intent intent = new Intent(getActivity(), VideoDetailsActivity.class);
        // The video is handed over whole under the "video" key.
        intent.putExtra("video", videoListAdapter.getItem(position));
        startActivity(intent);
    }
}
