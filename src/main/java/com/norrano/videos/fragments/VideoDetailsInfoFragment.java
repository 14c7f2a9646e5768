/*
 * Shows one video, read from the "video" argument, and lets the user like it or add it to
 * watch-later. onCreate reads the video and builds an authorized service. onCreateView fills the
 * text and tag views from the video and draws both toggle buttons from its interaction metadata. A
 * click sends the opposite of the current state, and only a successful reply flips the local
 * Interaction and redraws, so the icons follow what the server accepted. The comments button
 * switches the parent's pager, and the info button shows or hides the extra block.
 */
package com.norrano.videos.fragments;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.greenfrvr.hashtagview.HashtagView;
import com.norrano.videos.R;
import com.norrano.videos.network.ServiceGenerator;
import com.norrano.videos.network.VMService;
import com.norrano.videos.network.interceptors.AuthorizedNetworkInterceptor;
import com.norrano.videos.network.models.response.Interaction;
import com.norrano.videos.network.models.response.Interactions;
import com.norrano.videos.network.models.response.VideoListObject;
import com.norrano.videos.prefs.NorraNoPrefs;
import com.norrano.videos.ui.AvatarView;
import com.norrano.videos.utilities.NetworkLogUtility;

import java.util.Collections;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The info of the video of the details screen: title, owner, views and upload date, its like and
 * watch-later buttons, and the description and tags that the info button shows or hides.
 */
public class VideoDetailsInfoFragment extends BaseFragment {

    @BindView(R.id.title_tv)
    TextView titleTextView;
    @BindView(R.id.subtitle_tv)
    TextView subtitleTextView;
    @BindView(R.id.user_iv)
    AvatarView userImageView;
    @BindView(R.id.view_count_tv)
    TextView viewCountTextView;
    @BindView(R.id.upload_date_tv)
    TextView uploadDateTextView;
    @BindView(R.id.like_iv)
    ImageView likeImageView;
    @BindView(R.id.watch_later_iv)
    ImageView watchLaterImageView;
    @BindView(R.id.comments_iv)
    ImageView commentsImageView;
    @BindView(R.id.info_iv)
    ImageView infoImageView;
    @BindView(R.id.htv)
    HashtagView hashtagView;
    @BindView(R.id.description_tv)
    TextView descriptionTextView;
    @BindView(R.id.additional_info_ll)
    LinearLayout additionalInfoLinearLayout;

    private Unbinder unbinder;
    private VMService vmService;
    /**
     * Held for the life of the fragment; a successful toggle changes its interaction flags, which
     * the next redraw reads.
     */
    private VideoListObject.DataBean video;

    public static VideoDetailsInfoFragment newInstance(Bundle args) {
        VideoDetailsInfoFragment fragment = new VideoDetailsInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        video = (VideoListObject.DataBean) getArguments().get("video");
        vmService = ServiceGenerator.createService(VMService.class, VMService.BASE_URL,
                new AuthorizedNetworkInterceptor(NorraNoPrefs.getAccessToken(getActivity())));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_details_info, container, false);
        unbinder = ButterKnife.bind(this, view);

        titleTextView.setText(video.getVideoShortName());
        // A video without an owner leaves the subtitle empty instead of throwing.
        subtitleTextView.setText(video.getUser() == null ? null : video.getUser().getName());
        userImageView.bind(video.getUser());
        viewCountTextView.setText(getString(R.string.view_count, video.getTotalViews()));
        uploadDateTextView.setText(video.getUploadedAt());
        descriptionTextView.setText(video.getVideoDesc());
        // Missing tags are shown as an empty tag list.
        hashtagView.setData(video.getTags() == null ? Collections.emptyList() : video.getTags());
        // Must follow the binding, since it sets the bound buttons' icons.
        showInteractions();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private Interactions getInteractions() {
        // The video must carry metadata with interactions; showInteractions and both click
        // handlers also need the like and watch-later entries to be present.
        return video.getMetadata().getInteractions();
    }

    private void showInteractions() {
        boolean liked = getInteractions().getLike().isAdded();
        // Each flag picks both the icon and the content description, so screen readers announce
        // the same state that is drawn.
        likeImageView.setImageResource(liked ? R.drawable.liked : R.drawable.like);
        likeImageView.setContentDescription(getString(liked ? R.string.liked : R.string.like));
        boolean later = getInteractions().getWatchlater().isAdded();
        watchLaterImageView.setImageResource(later ? R.drawable.watch_later_added : R.drawable.watch_later);
        watchLaterImageView.setContentDescription(getString(later ? R.string.watch_later_added : R.string.watch_later));
    }

    @OnClick(R.id.like_iv)
    void onLikeImageViewClicked(View view) {
        // The API takes the id as text; an id of 123 is sent as "123".
        String videoId = String.valueOf(video.getVideoID());
        Interaction like = getInteractions().getLike();
        // Already liked sends unlike, otherwise like; the flag is not changed here but in toggle's
        // callback.
        toggle(like.isAdded() ? vmService.unlikeVideo(videoId) : vmService.likeVideo(videoId), like);
    }

    @OnClick(R.id.watch_later_iv)
    void onWatchLaterImageViewClicked(View view) {
        String videoId = String.valueOf(video.getVideoID());
        Interaction watchLater = getInteractions().getWatchlater();
        toggle(watchLater.isAdded() ? vmService.removeVideoFromWatchLater(videoId)
                : vmService.addVideoToWatchLater(videoId), watchLater);
    }

    /** Sends the change of a like or watch-later and shows it once the server has taken it. */
    private void toggle(Call<ResponseBody> call, final Interaction interaction) {
        // Kept in calls so that BaseFragment cancels it in onDestroy.
        calls.add(call);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    // Flips the Interaction captured at the click, then redraws both buttons from
                    // the metadata.
                    interaction.setAdded(!interaction.isAdded());
                    showInteractions();
                } else {
                    // Both buttons anchor their Snackbar to the like icon.
                    Snackbar.make(likeImageView, R.string.not_saved, Snackbar.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                NetworkLogUtility.logFailure(call, t);
                // A call cancelled on leaving the screen shows no message.
                if (!call.isCanceled()) {
                    Snackbar.make(likeImageView, R.string.check_your_network_connection, Snackbar.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * The parent must be a VideoDetailsFragment or the cast throws; this selects the page at index
     * 1 of its pager.
     */
    @OnClick(R.id.comments_iv)
    void onCommentsImageViewClicked(View view) {
        ((VideoDetailsFragment) getParentFragment()).viewPager.setCurrentItem(1);
    }

    @OnClick(R.id.info_iv)
    void onInfoImageViewClicked(View view) {
        // Any state other than VISIBLE, INVISIBLE included, turns into VISIBLE, so repeated clicks
        // alternate between shown and gone.
        additionalInfoLinearLayout.setVisibility(
                additionalInfoLinearLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
