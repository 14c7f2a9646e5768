/*
 * Reuses the paged video list with a layout that adds a search view, an empty-state text and an
 * image. Each search from the search view stores its query and reloads from page one. loadPage
 * sends the query to findVideos, or with no query shows an empty page without calling the network.
 * showPage sets the empty text to a prompt or to a no-match message before the base class decides
 * whether it shows.
 */
package com.norrano.videos.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norrano.videos.R;
import com.norrano.videos.network.models.response.Paging;
import com.norrano.videos.network.models.response.VideoListObject;
import com.norrano.videos.ui.MaterialSearchView;

import java.util.Collections;
import java.util.List;

/**
 * Searches the videos' titles for the query typed in the search bar, as it is typed.
 */
public class SearchableFragment extends VideosFragment implements MaterialSearchView.OnSearchListener {

    @BindView(R.id.empty_tv)
    TextView emptyTextView;
    @BindView(R.id.iv)
    ImageView imageView;
    @BindView(R.id.material_sv)
    MaterialSearchView materialSearchView;

    /**
     * Starting empty means the first reload, made on resume, shows the prompt without sending a
     * request.
     */
    private String query = "";

    public static SearchableFragment newInstance() {
        return new SearchableFragment();
    }

    @Override
    int getLayoutId() {
        return R.layout.fragment_searchable;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates getLayoutId and binds the views, so the search view is usable
        // only after this call.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        materialSearchView.setOnSearchListener(this);
        return view;
    }

    @Override
    public void onSearch(String query) {
        this.query = query;
        reload();
    }

    @Override
    void loadPage() {
        if (query.isEmpty()) {
            // The null paging marks this as the last page, so scrolling asks for nothing more, and
            // the empty adapter makes the empty view show.
            showPage(Collections.<VideoListObject.DataBean>emptyList(), null);
        } else {
            enqueue(vmService.findVideos(query, null, null, currentPage, PAGE_SIZE, null), videosCallback);
        }
    }

    @Override
    void showPage(List<? extends VideoListObject.DataBean> videos, Paging paging) {
        // Set before super.showPage, because that call is the one that shows the empty view.
        emptyTextView.setText(query.isEmpty() ? getString(R.string.search_videos)
                : getString(R.string.no_videos_match, query));
        super.showPage(videos, paging);
    }
}
