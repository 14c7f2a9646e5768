/*
 * Binds views from a VideoDetailsFragment's inflated layout to fields on that fragment and wires
 * four click listeners that forward to its handler methods. The constructor looks up each view by
 * resource id and assigns it to the target. unbind nulls those fields, detaches the listeners and
 * drops its own references. The constructor runs on the UI thread before unbind, and unbind may
 * run only once, since a second call finds target null and throws. The four clickable views are
 * kept in private fields so unbind can clear their listeners.
 */
package com.norrano.videos.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.MediaRouteButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.norrano.videos.R;
import com.norrano.videos.ui.LoadingImageView;

public class VideoDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so a null value marks the binding as cleared.
   */
  private VideoDetailsFragment target;

  private View videoUnlockView;

  private View exoPlayView;

  private View exoReplayView;

  /**
   * The pause view has no field on the target, so this is the only reference unbind has to reach
   * its listener.
   */
  private View exoPauseView;

  @UiThread
  public VideoDetailsFragment_ViewBinding(final VideoDetailsFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, so the raw View is kept for the
    // listener after the cast.
    View view;
    // A required lookup throws if the id is missing from source or the view is not a Toolbar, so a
    // layout mismatch fails here at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // These two optional lookups leave viewPager and tabLayout null when the layout lacks the id,
    // so the fragment must null-check them.
    target.viewPager = Utils.findOptionalViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findOptionalViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.simpleExoPlayerView = Utils.findRequiredViewAsType(source, R.id.sepv, "field 'simpleExoPlayerView'", SimpleExoPlayerView.class);
    // The description names both the field and the method, so a missing view reports everything
    // that depended on it.
    view = Utils.findRequiredView(source, R.id.video_unlock, "field 'videoUnlockButton' and method 'onPayment'");
    target.videoUnlockButton = Utils.castView(view, R.id.video_unlock, "field 'videoUnlockButton'", Button.class);
    videoUnlockView = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap does not run
    // onPayment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Only this handler receives the clicked view; the other three take no arguments.
        target.onPayment(v);
      }
    });
    target.viewClosedTextView = Utils.findRequiredViewAsType(source, R.id.viewClosed, "field 'viewClosedTextView'", TextView.class);
    target.thumbnailImageView = Utils.findRequiredViewAsType(source, R.id.exo_thumbnail, "field 'thumbnailImageView'", ImageView.class);
    target.castInfoTextView = Utils.findRequiredViewAsType(source, R.id.cast_info_tv, "field 'castInfoTextView'", TextView.class);
    // Assigned as a plain View with no cast, so any view type under this id is accepted.
    target.shutterView = Utils.findRequiredView(source, R.id.exo_shutter, "field 'shutterView'");
    target.exoSeekBar = Utils.findRequiredViewAsType(source, R.id.exo_progress, "field 'exoSeekBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.exo_play, "field 'exoPlayButton' and method 'onPlayButtonClicked'");
    target.exoPlayButton = Utils.castView(view, R.id.exo_play, "field 'exoPlayButton'", ImageButton.class);
    exoPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.exo_replay, "field 'replayImageButton' and method 'onReplayButtonClicked'");
    target.replayImageButton = Utils.castView(view, R.id.exo_replay, "field 'replayImageButton'", ImageButton.class);
    exoReplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReplayButtonClicked();
      }
    });
    target.exoButtonsFrameLayout = Utils.findRequiredViewAsType(source, R.id.exo_btns_fl, "field 'exoButtonsFrameLayout'", FrameLayout.class);
    target.controlViewLinearLayout = Utils.findRequiredViewAsType(source, R.id.control_view_ll, "field 'controlViewLinearLayout'", LinearLayout.class);
    target.mediaRouteButton = Utils.findRequiredViewAsType(source, R.id.mrb, "field 'mediaRouteButton'", MediaRouteButton.class);
    target.aspectRatioFrameLayout = Utils.findRequiredViewAsType(source, R.id.exo_content_frame, "field 'aspectRatioFrameLayout'", AspectRatioFrameLayout.class);
    target.loadingImageView = Utils.findRequiredViewAsType(source, R.id.loading_iv, "field 'loadingImageView'", LoadingImageView.class);
    // Bound only for its click handler; no target field receives the pause button.
    view = Utils.findRequiredView(source, R.id.exo_pause, "method 'onPauseButtonClicked'");
    exoPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPauseButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailsFragment target = this.target;
    // Makes unbind one-shot: a second call throws instead of acting on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the binding counts as cleared from this point on.
    this.target = null;

    target.toolbar = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.simpleExoPlayerView = null;
    target.videoUnlockButton = null;
    target.viewClosedTextView = null;
    target.thumbnailImageView = null;
    target.castInfoTextView = null;
    target.shutterView = null;
    target.exoSeekBar = null;
    target.exoPlayButton = null;
    target.replayImageButton = null;
    target.exoButtonsFrameLayout = null;
    target.controlViewLinearLayout = null;
    target.mediaRouteButton = null;
    target.aspectRatioFrameLayout = null;
    target.loadingImageView = null;

    // Removing each listener stops the views from holding listeners that capture the fragment
    // after unbinding.
    videoUnlockView.setOnClickListener(null);
    videoUnlockView = null;
    exoPlayView.setOnClickListener(null);
    exoPlayView = null;
    exoReplayView.setOnClickListener(null);
    exoReplayView = null;
    exoPauseView.setOnClickListener(null);
    exoPauseView = null;
  }
}
