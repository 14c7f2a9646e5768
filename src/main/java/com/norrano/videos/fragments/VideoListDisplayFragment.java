/*
 * Shows a paged, scrollable list of videos for one category at a time and opens a details screen
 * when a video is tapped. On view creation a category request fills the tabs. Selecting a tab
 * posts the category id on the global bus, and onEvent receives it, resets to page 1, clears the
 * list and asks for the first page. The first-page callback replaces the list. Scrolling near the
 * end calls loadMoreItems, and the next-page callback appends what comes back. The isLoading and
 * isLastPage flags are shared by both callbacks and the scroll listener, and scrolling fetches
 * only while both are false.
 */
package com.norrano.videos.fragments;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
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
import com.norrano.videos.activities.VideoDetailsActivity;
import com.norrano.videos.adapters.BaseAdapter;
import com.norrano.videos.adapters.VideoListAdapter;
import com.norrano.videos.bus.GlobalBus;
import com.norrano.videos.models.AccessToken;
import com.norrano.videos.network.ServiceGenerator;
import com.norrano.videos.network.VMService;
import com.norrano.videos.network.interceptors.AuthorizedNetworkInterceptor;
import com.norrano.videos.network.models.response.EventDataObject;
import com.norrano.videos.network.models.response.VideoListCategoryObject;
import com.norrano.videos.network.models.response.VideoListObject;
import com.norrano.videos.prefs.NorraNoPrefs;
import com.norrano.videos.ui.LoadingImageView;
import com.norrano.videos.utilities.FontCache;
import com.norrano.videos.utilities.NetworkLogUtility;
import com.norrano.videos.utilities.NetworkUtility;

import java.net.HttpURLConnection;
import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoListDisplayFragment extends BaseFragment implements BaseAdapter.OnItemClickListener, BaseAdapter.OnReloadClickListener {
  /**
   * A page with fewer items than this is taken as the last one; a page of 5 items shows the
   * LOAD_MORE footer, while a page of 3 ends paging.
   */
  public static final int PAGE_SIZE = 5;
  @BindView(android.R.id.empty) View emptyView;
  @BindView(R.id.loading_iv) LoadingImageView loadingImageView;
  @BindView(R.id.empty_tv) TextView emptyTextView;
  @BindView(R.id.error_ll) LinearLayout errorLinearLayout;
  @BindView(R.id.error_tv) TextView errorTextView;
  View rootView;
  private VideoListAdapter videoListAdapter;
  private VMService VMService;
  /**
   * Category id sent as the first argument of every getVideoList call; it is 0 until onEvent sets
   * it.
   */
  int activityId;
  LinearLayoutManager layoutManager;
  @BindView(R.id.rv) RecyclerView video_list_recycler;
  private Typeface font;
  int userId;
  /**
   * Both flags start true, so scrolling requests nothing until a first-page response with items
   * sets them false.
   */
  private boolean isLoading = true;
  private boolean isLastPage = true;
  /**
   * One-based page number. loadMoreItems raises it before its request, and a failed next-page
   * request lowers it back.
   */
  private int currentPage = 1;
  /**
   * Handles the pages after the first one by appending them to what the adapter already holds.
   */
  private Callback<VideoListObject> getVideoListNextFetchCallBack = new Callback<VideoListObject>() {
    @Override public void onResponse(Call<VideoListObject> call, Response<VideoListObject> response) {
      loadingImageView.setVisibility(View.GONE);
      emptyView.setVisibility(View.GONE);
      if (response.isSuccessful()) {
        VideoListObject videoListObject = response.body();
        if (videoListObject != null && videoListObject.getSuccess()) {
          List<VideoListObject.DataBean> dataBeanList = videoListObject.getData();
          if (dataBeanList != null) {
            // An empty page changes no flags, so isLoading stays true from loadMoreItems and
            // scrolling stops asking for more.
            if (dataBeanList.size() > 0) {
              isLoading = false;
              isLastPage = false;
              videoListAdapter.addAll(dataBeanList);
              videoListAdapter.updateFooter(BaseAdapter.FooterType.DEFALT);

              // A full page means more may follow, so the LOAD_MORE footer replaces the DEFALT
              // footer just set.
              if (dataBeanList.size() >= PAGE_SIZE) {
                videoListAdapter.updateFooter(BaseAdapter.FooterType.LOAD_MORE);
              } else {
                // Setting both flags true shuts out the scroll listener until a later first-page
                // response sets them false again.
                isLastPage = true;
                isLoading = true;
                videoListAdapter.updateFooter(BaseAdapter.FooterType.DEFALT);
              }
            }
          }
        } else if (videoListObject != null && !videoListObject.getSuccess()) {
          isLoading = false;
          isLastPage = false;
          videoListAdapter.updateFooter(BaseAdapter.FooterType.DEFALT);
        }

        // Checked after every successful HTTP answer, so an adapter still holding nothing shows
        // the empty message.
        if (videoListAdapter.isEmpty()) {
          emptyTextView.setText(getString(R.string.no_available_videos));
          emptyView.setVisibility(View.VISIBLE);
          videoListAdapter.updateFooter(BaseAdapter.FooterType.DEFALT);
        }
      } else {
        // The page is asked for again on the next scroll
        isLoading = false;
        currentPage -= 1;
        int responseCode = response.code();
        // Only a 504 shows the error panel; any other error code hides the spinner and the empty
        // view and shows nothing in their place.
        if (responseCode == HttpURLConnection.HTTP_GATEWAY_TIMEOUT) {
          errorTextView.setText("Can't load data.\nCheck your network connection.");
          errorLinearLayout.setVisibility(View.VISIBLE);
        }
      }
    }

    @Override public void onFailure(Call<VideoListObject> call, Throwable t) {
      NetworkLogUtility.logFailure(call, t);
      // A canceled call returns right after logging, leaving the views, the flags and currentPage
      // as they were.
      if (call.isCanceled()) {
        return;
      }
      loadingImageView.setVisibility(View.GONE);
      isLoading = false;
      // The page is asked for again on the next scroll
      currentPage -= 1;
      videoListAdapter.updateFooter(BaseAdapter.FooterType.DEFALT);
      // The network message appears only for exceptions that NetworkUtility recognises; other
      // failures only reset the footer.
      if (NetworkUtility.isKnownException(t)) {
        errorTextView.setText("Can't load data.\nCheck your network connection.");
        errorLinearLayout.setVisibility(View.VISIBLE);
      }
    }
  };
  /**
   * Handles requests made through ApiCallForVideo. It works like the next-page callback, except
   * that it replaces the list and never changes currentPage.
   */
  private Callback<VideoListObject> getVideoListFirstFetchCallBack = new Callback<VideoListObject>() {
    @Override public void onResponse(Call<VideoListObject> call, Response<VideoListObject> response) {
      loadingImageView.setVisibility(View.GONE);
      emptyView.setVisibility(View.GONE);
      if (response.isSuccessful()) {
        VideoListObject videoListObject = response.body();
        if (videoListObject != null && videoListObject.getSuccess()) {
          List<VideoListObject.DataBean> dataBeanList = videoListObject.getData();
          if (dataBeanList != null) {
            if (dataBeanList.size() > 0) {
              isLoading = false;
              isLastPage = false;
              // Clearing before addAll makes the first page replace the list rather than append to
              // it.
              videoListAdapter.clear();
              videoListAdapter.addAll(dataBeanList);
              videoListAdapter.updateFooter(BaseAdapter.FooterType.DEFALT);

              if (dataBeanList.size() >= PAGE_SIZE) {
                videoListAdapter.updateFooter(BaseAdapter.FooterType.LOAD_MORE);
              } else {
                isLastPage = true;
                isLoading = true;
                videoListAdapter.updateFooter(BaseAdapter.FooterType.DEFALT);
              }
            }
          }
        } else if (videoListObject != null && !videoListObject.getSuccess()) {
          isLoading = false;
          isLastPage = false;
          videoListAdapter.updateFooter(BaseAdapter.FooterType.DEFALT);
        }

        if (videoListAdapter.isEmpty()) {
          emptyTextView.setText(getString(R.string.no_available_videos));
          emptyView.setVisibility(View.VISIBLE);
          videoListAdapter.updateFooter(BaseAdapter.FooterType.DEFALT);
        }
      } else {
        // Unlike the next-page callback, this branch leaves isLoading and currentPage untouched.
        int responseCode = response.code();
        if (responseCode == HttpURLConnection.HTTP_GATEWAY_TIMEOUT) {
          errorTextView.setText("Can't load data.\nCheck your network connection.");
          errorLinearLayout.setVisibility(View.VISIBLE);
        }
      }
    }

    @Override public void onFailure(Call<VideoListObject> call, Throwable t) {
      NetworkLogUtility.logFailure(call, t);
      if (call.isCanceled()) {
        return;
      }
      loadingImageView.setVisibility(View.GONE);
      isLoading = false;
      videoListAdapter.updateFooter(BaseAdapter.FooterType.DEFALT);
      if (NetworkUtility.isKnownException(t)) {
        errorTextView.setText("Can't load data.\nCheck your network connection.");
        errorLinearLayout.setVisibility(View.VISIBLE);
      }
    }
  };
  private RecyclerView.OnScrollListener recyclerViewOnScrollListener = new RecyclerView.OnScrollListener() {
    @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      super.onScrollStateChanged(recyclerView, newState);
    }

    @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      super.onScrolled(recyclerView, dx, dy);

      int visibleItemCount = layoutManager.getChildCount();
      int totalItemCount = layoutManager.getItemCount();
      int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

      if (!isLoading && !isLastPage) {
        // With 3 visible rows starting at position 2 and 5 items in total, 3 + 2 >= 5, so the next
        // page is fetched. The position check skips the -1 that findFirstVisibleItemPosition
        // returns when nothing is shown.
        if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0 && totalItemCount >= PAGE_SIZE) {
          loadMoreItems();
        }
      }
    }
  };

  public VideoListDisplayFragment() {
  }

  public static VideoListDisplayFragment newInstance() {
    return new VideoListDisplayFragment();
  }

  public static VideoListDisplayFragment newInstance(Bundle extras) {
    VideoListDisplayFragment fragment = new VideoListDisplayFragment();
    fragment.setArguments(extras);
    return fragment;
  }

  private void loadMoreItems() {
    // Set before enqueueing so that scroll events arriving before the answer do not ask for the
    // same page again.
    isLoading = true;
    currentPage += 1;
    Call<VideoListObject> call = VMService.getVideoList(activityId, currentPage, userId);
    calls.add(call);
    call.enqueue(getVideoListNextFetchCallBack);
  }

  private void removeListeners() {
    video_list_recycler.removeOnScrollListener(recyclerViewOnScrollListener);
  }

  /**
   * Requests whatever currentPage holds, and its answer replaces the list; every caller here sets
   * currentPage to 1 first.
   */
  public void ApiCallForVideo() {
    Call<VideoListObject> call = VMService.getVideoList(activityId, currentPage, userId);
    calls.add(call);
    call.enqueue(getVideoListFirstFetchCallBack);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AccessToken accessToken = NorraNoPrefs.getAccessToken(getActivity());
    // The service is built with the stored access token in onCreate, before any view callback that
    // uses it.
    VMService = ServiceGenerator.createService(VMService.class, VMService.BASE_URL, new AuthorizedNetworkInterceptor(accessToken));

    font = FontCache.getTypeface("Ubuntu-Medium.ttf", getContext());
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.activity_video_list_display, container, false);
    ButterKnife.bind(this, rootView);
    // Registered here and unregistered in onDestroyView, so tab events reach onEvent only while
    // the view exists.
    GlobalBus.getBus().register(this);
    userId = NorraNoPrefs.getAuthorizedUser(getActivity()).getUserId();
    return rootView;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    GlobalBus.getBus().unregister(this);
    removeListeners();
    // Resets paging so that a recreated view starts again from page 1.
    currentPage = 1;
  }

  /**
   * The event is posted from onTabSelected, so with the default posting mode this runs on the UI
   * thread, where the adapter and views are touched.
   */
  @Subscribe public void onEvent(EventDataObject.ActivityId updatedEvent) {
    this.activityId = updatedEvent.getId();
    currentPage = 1;
    // Clearing here empties the screen while the new category's first page is still on its way.
    videoListAdapter.clear();
    ApiCallForVideo();
  }

  @Override public void onItemClick(int position, View view) {
    VideoListObject.DataBean dataBean = videoListAdapter.getItem(position);
    // A null item opens nothing.
    if (dataBean != null) {
      Intent intent = new Intent(getActivity(), VideoDetailsActivity.class);
      Bundle bundle = new Bundle();
      // The whole item is passed as a Parcelable under the key "video".
      bundle.putParcelable("video", dataBean);
      intent.putExtras(bundle);
      this.getActivity().startActivity(intent);
      getActivity().overridePendingTransition(R.anim.enter, R.anim.enter);
    }
  }

  @Override public void onReloadClick() {
    // The first-fetch answer takes the list's place, so the reload starts from the first page
    currentPage = 1;
    ApiCallForVideo();
  }

  @Override public void onResume() {
    super.onResume();
    // Every resume, including a return from the details screen, clears the list and reloads from
    // page 1.
    videoListAdapter.clear();
    currentPage = 1;
    ApiCallForVideo();
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Created here, after onCreateView and before onResume, so the clear in onResume finds the
    // adapter set.
    videoListAdapter = new VideoListAdapter();
    layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
    video_list_recycler.setLayoutManager(layoutManager);
    videoListAdapter.setOnItemClickListener(this);
    videoListAdapter.setOnReloadClickListener(this);
    video_list_recycler.setItemAnimator(new SlideInUpAnimator());
    video_list_recycler.addOnScrollListener(recyclerViewOnScrollListener);
    videoListAdapter.clear();
    video_list_recycler.setAdapter(videoListAdapter);
    // Without a network the empty message shows at once; the requests below are still sent.
    if (!NetworkUtility.isNetworkAvailable(getContext())) {
      emptyTextView.setText(getString(R.string.no_available_videos));
      emptyView.setVisibility(View.VISIBLE);
    }

    // The categories are tabs; the picked one goes on the bus to the list.
    final TabLayout categoryTabs = (TabLayout) view.findViewById(R.id.category_tabs);
    categoryTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override public void onTabSelected(TabLayout.Tab tab) {
        // The tag is the Integer category id set when the tab was added. The first tab added to an
        // empty TabLayout is selected automatically, so the first category loads without a tap.
        GlobalBus.getBus().post(new EventDataObject.ActivityId((Integer) tab.getTag()));
      }

      @Override public void onTabUnselected(TabLayout.Tab tab) {
      }

      @Override public void onTabReselected(TabLayout.Tab tab) {
      }
    });
    // The category request is added to calls like the video requests.
    Call<VideoListCategoryObject> call = VMService.categoryList();
    calls.add(call);
    call.enqueue(new Callback<VideoListCategoryObject>() {
      @Override public void onResponse(Call<VideoListCategoryObject> call, Response<VideoListCategoryObject> response) {
        // Tabs are added only for a successful answer with data; a failure is only logged, and the
        // tab bar stays empty.
        if (response.isSuccessful() && response.body().getData() != null) {
          for (VideoListCategoryObject.DataBean category : response.body().getData()) {
            // The tab text is the category name, and the tag carries the id that onTabSelected
            // posts.
            categoryTabs.addTab(categoryTabs.newTab().setText(category.getVideoCategoryName()).setTag(category.getVideoCategoryID()));
          }
        }
      }

      @Override public void onFailure(Call<VideoListCategoryObject> call, Throwable t) {
        NetworkLogUtility.logFailure(call, t);
      }
    });
  }
}
