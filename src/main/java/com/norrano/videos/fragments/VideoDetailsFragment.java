/*
 * Plays one video taken from the fragment arguments in an ExoPlayer, with a toolbar, system-bar
 * handling and a three-tab pager of child fragments below it. onCreate reads the video and builds
 * its stream URL. onCreateView binds the views and reports one view of the video. onViewCreated
 * creates the player, attaches the listeners and starts playback, or restores it from a saved
 * snapshot. Because the instance is retained, onDestroyView stores URL, position, volume and
 * play/pause state in videoSavedState for the next view, and onDestroy releases the player. The
 * isVideoLocked flag hides the player behind an unlock button until the tip dialog returns
 * RESULT_OK.
 */
package com.norrano.videos.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.MediaRouteButton;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveVideoTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlaybackControlView;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.norrano.videos.R;
import com.norrano.videos.NorraNoApplication;
import com.norrano.videos.dialogs.TipToUnlockDialog;
import com.norrano.videos.models.VideoSavedState;
import com.norrano.videos.network.ServiceGenerator;
import com.norrano.videos.network.VMPlayerService;
import com.norrano.videos.network.VMService;
import com.norrano.videos.network.interceptors.AuthorizedNetworkInterceptor;
import com.norrano.videos.network.models.response.CommonResponse;
import com.norrano.videos.network.models.response.VideoListObject;
import com.norrano.videos.prefs.NorraNoPrefs;
import com.norrano.videos.ui.LoadingImageView;
import com.norrano.videos.utilities.FontCache;
import com.norrano.videos.utilities.NetworkLogUtility;

import java.net.HttpURLConnection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoDetailsFragment extends BaseFragment {

    /**
     * Request code given to the tip dialog through setTargetFragment; onActivityResult treats
     * RESULT_OK under this code as an unlock.
     */
    private static final int FRAGMENT_REQUEST_CODE = 101;
    /**
     * Request code under which the share chooser is started from onOptionsItemSelected.
     */
    private static final int VIDEO_SHARE_REQUEST_CODE = 1002;

    public static final String KEY_VIDEO_ID = "KEY_VIDEO_ID";

    /**
     * Message shown in place of the player while the video is locked.
     */
    @BindView(R.id.viewClosed)
    TextView viewClosedTextView;
    /**
     * Shown only in portrait and only while isVideoLocked is true; every landscape path hides it.
     */
    @BindView(R.id.video_unlock)
    Button videoUnlockButton;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Shown when playback reaches STATE_ENDED, swapping places with the play/pause frame.
     */
    @BindView(R.id.exo_replay)
    ImageButton replayImageButton;

    /**
     * May be absent from the inflated layout; onViewCreated checks it for null and skips the tabs
     * when it is missing.
     */
    @Nullable
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    /**
     * Shown during STATE_BUFFERING and hidden again on READY or ENDED.
     */
    @BindView(R.id.loading_iv)
    LoadingImageView loadingImageView;

    @BindView(R.id.sepv)
    SimpleExoPlayerView simpleExoPlayerView;

    /**
     * Its progress is read as thousandths of the duration; see seekBarOnSeekBarChangeListener.
     */
    @BindView(R.id.exo_progress)
    SeekBar exoSeekBar;

    @BindView(R.id.exo_play)
    ImageButton exoPlayButton;

    @BindView(R.id.exo_content_frame)
    AspectRatioFrameLayout aspectRatioFrameLayout;

    @BindView(R.id.exo_btns_fl)
    FrameLayout exoButtonsFrameLayout;

    /**
     * Faded out over one second when local playback starts.
     */
    @BindView(R.id.exo_thumbnail)
    ImageView thumbnailImageView;

    @BindView(R.id.exo_shutter)
    View shutterView;

    @Nullable
    @BindView(R.id.tabs)
    TabLayout tabLayout;

    @BindView(R.id.mrb)
    MediaRouteButton mediaRouteButton;

    @BindView(R.id.control_view_ll)
    LinearLayout controlViewLinearLayout;

    @BindView(R.id.cast_info_tv)
    TextView castInfoTextView;


    private Typeface font;

    private Unbinder unbinder;
    /**
     * Video read from the "video" argument; the stream URL, id, lock flag, thumbnail and share
     * text all come from it.
     */
    private VideoListObject.DataBean video;
    Handler handler = new Handler();

    /**
     * Play/pause choice that is carried across view re-creation. This class assigns only PLAYING
     * and PAUSED, and the restore in onViewCreated acts on only those two.
     */
    private PlaybackState playbackState;
    /**
     * LOCAL makes playLocalVideo fade the thumbnail and hide the cast text; REMOTE makes the play
     * button show the cast device name.
     */
    private PlaybackLocation location = PlaybackLocation.LOCAL;

    private CastSession castSession;
    private CastContext castContext;

    /**
     * Created in setUpExoPlayer and replaced on every new view, then released in onDestroy. Most
     * methods call it without a null check, so they must run after onViewCreated.
     */
    private SimpleExoPlayer exoPlayer;
    /**
     * Null until the first view is destroyed. onCreateView uses that to tell a first view from a
     * recreated one, and onViewCreated restores playback from it.
     */
    private VideoSavedState videoSavedState;
    private boolean isLocalVideoPrepared = false;
    private String videoUrl;
    /**
     * Last position chosen on the seek bar, in milliseconds.
     */
    private long currentPosition = 0;


    /**
     * Sent to the view-count request and passed to the tip dialog.
     */
    int videoId;
    private VMService VMServiceApi;
    private VMPlayerService VMPlayerService;

    /**
     * Boxed flag set in onViewCreated from the video. onResume, onPause and the controller
     * listener unbox it, so they rely on onViewCreated having run first.
     */
    private Boolean isVideoLocked;


    // Creates a MediaSource for the given video URL.
    private MediaSource getMediaSource(String url) {
        // Each call builds a new bandwidth meter and data source factory, using the application
        // context so the source does not hold the fragment's activity.
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(NorraNoApplication.getInstance().getApplicationContext(),
                Util.getUserAgent(NorraNoApplication.getInstance().getApplicationContext(), "NorraNo"), bandwidthMeter);

        ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        Uri videoUri = Uri.parse(url);
        // The default extractors detect the container format from the stream. The two null
        // arguments supply no event handler and no listener, so load errors are not reported to
        // this class.
        return new ExtractorMediaSource(videoUri, dataSourceFactory, extractorsFactory, null, null);
    }

    /**
     * Only playback-state changes drive the UI; the other callbacks are left empty.
     */
    private ExoPlayer.EventListener exoPlayerEventListener = new ExoPlayer.EventListener() {
        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest) {

        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {

        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {

        }

        @Override
        public void onPositionDiscontinuity() {

        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // BUFFERING shows the spinner. READY hides replay and the spinner and shows the
            // controls. ENDED swaps the controls for replay. IDLE leaves the views unchanged.
            switch (playbackState) {
                case ExoPlayer.STATE_BUFFERING:
                    loadingImageView.setVisibility(View.VISIBLE);
                    break;
                case ExoPlayer.STATE_READY:
                    replayImageButton.setVisibility(View.GONE);
                    exoButtonsFrameLayout.setVisibility(View.VISIBLE);
                    loadingImageView.setVisibility(View.GONE);
                    break;
                case ExoPlayer.STATE_IDLE:
                    break;
                case ExoPlayer.STATE_ENDED:
                    exoButtonsFrameLayout.setVisibility(View.GONE);
                    replayImageButton.setVisibility(View.VISIBLE);
                    loadingImageView.setVisibility(View.GONE);
                    break;
            }

        }
    };


    /**
     * Ties the toolbar fade and the system bars to the player controller's visibility, so both
     * appear and disappear with the controls.
     */
    private PlaybackControlView.VisibilityListener playbackControlViewVisibilityListener = new PlaybackControlView.VisibilityListener() {
        @Override
        public void onVisibilityChange(int visibility) {
            // Read on every call rather than cached, because the retained fragment can get a new
            // view in a different orientation.
            int orientation = getContext().getResources().getConfiguration().orientation;

            switch (orientation) {
                case Configuration.ORIENTATION_PORTRAIT:
                    // Portrait re-applies the unlock button from the lock flag each time the
                    // controls toggle.
                    if (isVideoLocked) {
                        videoUnlockButton.setVisibility(View.VISIBLE);

                    } else {
                        videoUnlockButton.setVisibility(View.GONE);

                    }
                    // When the controls hide, the toolbar fades out over 300 ms and the bars go
                    // immersive. Otherwise the bars return before the toolbar fades back in.
                    if (visibility == View.GONE) {
                        toolbar.animate().alpha(0).setDuration(300);
                        hidePortraitSystemUI();
                    } else {
                        showPortraitSystemUI();
                        toolbar.animate().alpha(1).setDuration(300);

                    }
                    break;
                case Configuration.ORIENTATION_LANDSCAPE:
                    if (visibility == View.GONE) {
                        toolbar.animate().alpha(0).setDuration(300);
                        hideLandscapeSystemUI();
                    } else {
                        showLandscapeSystemUI();
                        // Landscape always hides the unlock button, even while the video is
                        // locked.
                        videoUnlockButton.setVisibility(View.GONE);

                        toolbar.animate().alpha(1).setDuration(300);

                    }
                    break;
            }
        }
    };

    private SeekBar.OnSeekBarChangeListener seekBarOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                // Progress is taken as per-mille of the duration. For example, progress 250 with a
                // 200000 ms duration gives 0.25, and the player seeks to 50000 ms.
                final double percent = progress / 1000.0;
                currentPosition = (long) (exoPlayer.getDuration() * percent);
                updateLocalVideoPosition(currentPosition);
            } else {
                // Changes that do not come from the user, such as playback moving the bar, mark
                // the state as PLAYING.
                playbackState = PlaybackState.PLAYING;
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    /**
     * Reports a view of the video. Failures are only logged, and a successful body only prints a
     * message.
     */
    private Callback<CommonResponse> setVideoViewsCallback = new Callback<CommonResponse>() {

        @Override
        public void onFailure(Call<CommonResponse> call, Throwable t) {
            NetworkLogUtility.logFailure(call, t);
        }

        @Override
        public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {

            if (!response.isSuccessful()) {
                if (response.code() == HttpURLConnection.HTTP_GATEWAY_TIMEOUT) {
                }
            } else {

                // A successful response is assumed to carry a body.
                if (response.body().isSuccess()) {
                    System.out.print("View update");
                }
            }
        }
    };

    public VideoDetailsFragment() {
        // Required empty public constructor
    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment VideoDetailsFragment.
     */
    public static VideoDetailsFragment newInstance() {
        VideoDetailsFragment fragment = new VideoDetailsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters such as arguments.
     *
     * @param args Arguments to sent to the fragment.
     *
     * @return A new instance of fragment VideoDetailsFragment.
     */
    public static VideoDetailsFragment newInstance(Bundle args) {
        // The bundle must carry the video under "video". onCreate reads it, and each tab fragment
        // receives the same bundle.
        VideoDetailsFragment fragment = new VideoDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Clearing play-when-ready keeps the prepared media and its position, so resumeLocalVideo
     * continues from the same point.
     */
    private void pauseLocalVideo() {
        exoPlayer.setPlayWhenReady(false);
    }

    /**
     * Seeks first, then prepares a new media source for videoUrl. Play-when-ready was set to true
     * when the player was created, so playback starts once it is ready unless resumePlayback is
     * false.
     */
    private void playLocalVideo(long position, boolean resumePlayback) {
        if (location == PlaybackLocation.LOCAL) {
            thumbnailImageView.animate()
                    .alpha(0)
                    .setDuration(1000);
            castInfoTextView.setVisibility(View.GONE);
        }
        updateLocalVideoPosition(position);

        // Updates the exoPlayer instance with the appropriate MediaSource instance.
        exoPlayer.prepare(getMediaSource(videoUrl));
        isLocalVideoPrepared = true;

        if (!resumePlayback) {
            // Pausing right after prepare lets a saved PAUSED state come back at its position
            // without playing.
            pauseLocalVideo();
        }
    }


    // Detaches the listeners from the player and the views.
    private void removeListeners() {
        // Called from onDestroyView before unbinding, so player and seek-bar callbacks no longer
        // reach views that are about to be unbound. The player itself stays alive for the next
        // view.
        exoPlayer.removeListener(exoPlayerEventListener);
        simpleExoPlayerView.setControllerVisibilityListener(null);
        exoSeekBar.setOnSeekBarChangeListener(null);
    }

    private void resumeLocalVideo() {
        exoPlayer.setPlayWhenReady(true);
    }

    private void setUpExoPlayer() {
        // Adaptive track selection driven by a bandwidth estimate, and the default buffering
        // limits.
        TrackSelector trackSelector = createTrackSelector();
        LoadControl loadControl = new DefaultLoadControl();

        // The fragment is kept across rotations, so a view made again lets the previous player go.
        if (exoPlayer != null) {
            exoPlayer.release();
        }
        exoPlayer = ExoPlayerFactory.newSimpleInstance(getContext(), trackSelector, loadControl);
        // Play-when-ready is set before anything is prepared, so playLocalVideo starts playback as
        // soon as the media is ready.
        resumeLocalVideo();
        exoPlayer.addListener(exoPlayerEventListener);
    }

    private void setUpSimpleExoPlayerView() {
        // Attaches the current player to the new view and links controller visibility to the
        // toolbar and system-bar handling.
        simpleExoPlayerView.setPlayer(exoPlayer);
        simpleExoPlayerView.setControllerVisibilityListener(playbackControlViewVisibilityListener);
    }


    // Loads the video's thumbnail into the thumbnail view.
    private void setUpThumbnail() {
        String thumbnailName = video.getThumbnailGuidName();

        // A null or empty name skips the load and leaves the image view unchanged.
        if (!TextUtils.isEmpty(thumbnailName)) {
            Glide.with(getActivity())
                    .load(thumbnailName)
                    .into(thumbnailImageView);
        }
    }


    private void updateLocalVideoPosition(long position) {
        // Position in milliseconds within the current media.
        exoPlayer.seekTo(position);
    }

    private void updateLocalVideoVolume(float volume) {
        // Restores the volume saved in the snapshot; ExoPlayer takes a value from 0 to 1.
        exoPlayer.setVolume(volume);
    }

    public VideoSavedState getVideoSavedState() {
        return videoSavedState;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards the result to the child fragments.
        List<Fragment> fragments = getChildFragmentManager().getFragments();

        if (fragments != null) {
            for (Fragment fragment : fragments) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }

        switch (requestCode) {
            case FRAGMENT_REQUEST_CODE:
                // Unlocking clears the flag, hides the locked message and the unlock button, shows
                // the player and resumes it from where it was paused.
                if (resultCode == Activity.RESULT_OK) {
                    isVideoLocked = false;

                    viewClosedTextView.setVisibility(View.GONE);
                    videoUnlockButton.setVisibility(View.GONE);
                    simpleExoPlayerView.setVisibility(View.VISIBLE);
                    resumeLocalVideo();
                }
                break;
            case VIDEO_SHARE_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    if (video != null) {
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps this fragment instance across configuration changes.
        setRetainInstance(true);

        // Reads the video passed in the arguments and builds its stream URL.
        if (getArguments() != null) {
            video = (VideoListObject.DataBean) getArguments().get("video");
            // The stream URL is the base video URL with the video's GUID name appended directly;
            // no separator is inserted.
            videoUrl = VMService.BASE_VIDEO_URL + video.getVideoGuidName();
            videoId = video.getVideoID();
        }

        // The access token is read once, when the fragment is created, and attached to every
        // request made through this service.
        VMServiceApi = ServiceGenerator.createService(VMService.class, VMService.BASE_URL, new AuthorizedNetworkInterceptor(NorraNoPrefs.getAccessToken(getActivity())));
        // Enables the share item inflated in onCreateOptionsMenu.
        setHasOptionsMenu(true);

        font = FontCache.getTypeface("Ubuntu-Medium.ttf", getContext());
        // A first playback starts in the PLAYING state.
        playbackState = PlaybackState.PLAYING;

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.video_details_menu, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_video_details, container, false);

        // Binding happens on every new view; onDestroyView unbinds it.
        unbinder = ButterKnife.bind(this, view);
        // Tints the seek bar thumb with the accent colour.
        exoSeekBar.setThumbTintList(ColorStateList.valueOf(getResources().getColor(R.color.accent)));
        exoSeekBar.getProgressDrawable().setColorFilter(new PorterDuffColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.MULTIPLY));
        // The view is counted once, not again when a rotation makes the view again.
        if (getVideoSavedState() == null) {
            // Added to calls before being enqueued.
            Call<CommonResponse> callSetView = VMServiceApi.setVideoViews(videoId);
            calls.add(callSetView);
            callSetView.enqueue(setVideoViewsCallback);
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the player only when the fragment itself ends; view re-creation only swaps it
        // in setUpExoPlayer.
        exoPlayer.release();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Captures the video's playback state so that the user can resume
        // the video playback after rotation changes.
        if (!TextUtils.isEmpty(videoUrl)) {
            // When videoUrl is empty, no snapshot is stored and the next view starts again from 0.
            VideoSavedState videoSavedState = new VideoSavedState();

            videoSavedState.setVideoUrl(videoUrl);
            // Position and volume are read while the player is still alive, before the listeners
            // are removed and the views unbound.
            videoSavedState.setCurrentPosition(exoPlayer.getCurrentPosition());
            videoSavedState.setCurrentVolume(exoPlayer.getVolume());
            videoSavedState.setPlaybackState(playbackState);

            setVideoSavedState(videoSavedState);
        }

        removeListeners();

        // Unbinding comes last because the snapshot and removeListeners still use the bound views.
        unbinder.unbind();
    }


    private TrackSelector createTrackSelector() {
        BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveVideoTrackSelection.Factory(bandwidthMeter);
        TrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);

        return trackSelector;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts as true so the share item is reported as consumed even when no video is set or no
        // app can take the share.
        boolean isHandled = true;

        switch (item.getItemId()) {
            case R.id.share:
                if (video != null) {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    // The shared text holds the video's short name and GUID name, separated by
                    // blank lines.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, String.format("I found this on NorraNo. Check it out.\n\n%s\n\n%s",
                            video.getVideoShortName(), video.getVideoGuidName()));

                    Intent chooser = Intent.createChooser(shareIntent, getResources().getString(R.string.share_this_video));
                    // Checks the plain send intent, not the chooser, so the chooser opens only if
                    // some app can take plain text.
                    if (shareIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                        startActivityForResult(chooser, VIDEO_SHARE_REQUEST_CODE);
                    }
                }
                break;
            default:
                isHandled = super.onOptionsItemSelected(item);
                break;
        }

        return isHandled;
    }

    @Override
    public void onPause() {
        super.onPause();
        // A locked video was already paused in onResume, so only an unlocked one needs pausing
        // here.
        if(!isVideoLocked) {
            pauseLocalVideo();
        }
        Log.e("Video Payment", "onPause: ");
    }

    @OnClick(R.id.exo_pause)
    public void onPauseButtonClicked() {
        // Records PAUSED so that a rotation restores the video paused.
        playbackState = PlaybackState.PAUSED;
        exoPlayButton.setVisibility(View.GONE);
        pauseLocalVideo();
    }

    @OnClick(R.id.tip_to_unlock)
    void onPayment(View view){
        // The dialog cannot be cancelled and reports back to this fragment under
        // FRAGMENT_REQUEST_CODE, so its result arrives in onActivityResult.
        TipToUnlockDialog tipToUnlockDialog = new TipToUnlockDialog();
        Bundle ibundle = new Bundle();
        ibundle.putInt("video_id",videoId);
        tipToUnlockDialog.setArguments(ibundle);
        tipToUnlockDialog.setCancelable(false);
        tipToUnlockDialog.setTargetFragment(this, FRAGMENT_REQUEST_CODE);
        tipToUnlockDialog.show(getFragmentManager(), "Payment");


    }

    @OnClick(R.id.exo_play)
    public void onPlayButtonClicked() {
        // Records PLAYING so that a rotation restores the video playing.
        playbackState = PlaybackState.PLAYING;
        exoPlayButton.setVisibility(View.GONE);
        resumeLocalVideo();

        if (location == PlaybackLocation.REMOTE) {
            // Needs castSession to be set whenever location is REMOTE.
            castInfoTextView.setText(String.format("Casting to %s", castSession.getCastDevice().getFriendlyName()));
        }
    }

    @OnClick(R.id.exo_replay)
    public void onReplayButtonClicked() {
        // Puts the controls back and seeks to 0. Play-when-ready is still true after the end, so
        // playback restarts.
        replayImageButton.setVisibility(View.GONE);
        exoButtonsFrameLayout.setVisibility(View.VISIBLE);
        updateLocalVideoPosition(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A locked video keeps the player hidden and paused each time the fragment resumes.
        // Otherwise playback continues.
        if (isVideoLocked) {
            viewClosedTextView.setVisibility(View.VISIBLE);
            videoUnlockButton.setVisibility(View.VISIBLE);
            simpleExoPlayerView.setVisibility(View.GONE);
            pauseLocalVideo();
        } else {
            resumeLocalVideo();
        }
        Log.e("Video Payment", "onResume: ");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        // Sets the custom toolbar as the action bar.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();

        // The title is blanked so the toolbar shows only the up arrow and the menu.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("");

        }

        // Clears the window fullscreen flag; the bars are controlled through system-UI flags
        // instead.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Set here, before onResume and the controller listener read it; video must be non-null at
        // this point.
        isVideoLocked = video.isLocked();
        Log.e("lock", "onViewCreated" + isVideoLocked);

        // Fills the tabs with the video's info, comments and related videos.
        if (viewPager != null) {
            // Position 0 shows the info tab, 1 the comments and 2 the related videos. Titles come
            // from a string array indexed by position, so it needs at least three entries.
            viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return position == 0 ? VideoDetailsInfoFragment.newInstance(getArguments())
                            : position == 1 ? VideoCommentsFragment.newInstance(getArguments())
                            : RelatedVideosFragment.newInstance(getArguments());
                }

                @Override
                public int getCount() {
                    return 3;
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return getResources().getStringArray(R.array.video_details_tabs)[position];
                }
            });
            tabLayout.setupWithViewPager(viewPager);
        }

        // Sets up the ExoPlayer to play videos locally on the device.
        if (video != null) {
            // The player is created only for a non-null video, yet both playback branches below
            // use it.
            setUpExoPlayer();
            setUpSimpleExoPlayerView();
            exoSeekBar.setOnSeekBarChangeListener(seekBarOnSeekBarChangeListener);
        }

        // Sets the first state of the unlock button and bars, before the controller listener takes
        // over.
        int orientation = view.getResources().getConfiguration().orientation;

        switch (orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                if (isVideoLocked) {
                    videoUnlockButton.setVisibility(View.VISIBLE);
                } else {
                    videoUnlockButton.setVisibility(View.GONE);
                }
                showPortraitSystemUI();
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                // Landscape hides the unlock button regardless of the lock flag.
                videoUnlockButton.setVisibility(View.GONE);
                showLandscapeSystemUI();
                break;
        }

        // Restores information from a saved video state.
        VideoSavedState videoSavedState = getVideoSavedState();

        // Restores only when a snapshot exists and holds a URL; otherwise playback starts fresh.
        if (videoSavedState != null && !TextUtils.isEmpty(videoSavedState.getVideoUrl())) {
            long playbackPosition = videoSavedState.getCurrentPosition();
            videoUrl = videoSavedState.getVideoUrl();
            playbackState = videoSavedState.getPlaybackState();
            castInfoTextView.setVisibility(View.VISIBLE);

            boolean resumeVideoPlayback = false;
            // BUFFERING and IDLE keep resumeVideoPlayback false, so they restore paused.
            switch (playbackState) {
                case PLAYING:
                    resumeVideoPlayback = true;
                    break;
                case PAUSED:
                    resumeVideoPlayback = false;
                    break;
            }
            // For example, a snapshot at 42000 ms in PAUSED state seeks to 42000, prepares, then
            // pauses.
            playLocalVideo(playbackPosition, resumeVideoPlayback);
            // Volume is applied after prepare, from the snapshot.
            updateLocalVideoVolume(videoSavedState.getCurrentVolume());
        } else {
            // First view, or no snapshot: starts from 0 and plays.
            playLocalVideo(0, true);
        }
    }

    public enum PlaybackLocation {
        LOCAL,
        REMOTE
    }

    /**
     * Only PLAYING and PAUSED are assigned in this class.
     */
    public enum PlaybackState {
        PLAYING,
        PAUSED,
        BUFFERING,
        IDLE
    }

    /**
     * Called from onDestroyView with each new snapshot; a later call replaces the earlier one.
     */
    public void setVideoSavedState(VideoSavedState videoSavedState) {
        this.videoSavedState = videoSavedState;
    }

    /**
     * Hides the navigation bar and lays the content out behind both bars. In immersive mode an
     * edge swipe brings the bars back.
     */
    private void hideLandscapeSystemUI() {
        getActivity().getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
        );
    }

    /**
     * Unlike the landscape version, this does not set the hide-navigation flags.
     */
    private void hidePortraitSystemUI() {
        getActivity().getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
        );
    }

    /**
     * Drops the hide and immersive flags so the navigation bar returns, while the content still
     * lays out behind the bars.
     */
    private void showLandscapeSystemUI() {
        getActivity().getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        );
    }

    /**
     * Shows the bars over content laid out full screen, with a stable layout so the video does not
     * jump as the bars toggle.
     */
    private void showPortraitSystemUI() {
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

}
