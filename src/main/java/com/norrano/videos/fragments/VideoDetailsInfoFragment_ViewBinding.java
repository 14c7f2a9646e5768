/*
 * Connects a VideoDetailsInfoFragment to its inflated layout. The constructor finds each view in
 * source, stores it in the fragment's fields, and gives four image views debounced click listeners
 * that call the fragment's like, watch-later, comments and info handlers. It also keeps those four
 * clickable views in its own fields so that unbind can detach their listeners. unbind clears every
 * binding once, and a second call throws.
 */
package com.norrano.videos.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.greenfrvr.hashtagview.HashtagView;
import com.norrano.videos.R;
import com.norrano.videos.ui.AvatarView;

public class VideoDetailsInfoFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind runs; null afterwards marks the bindings as cleared.
   */
  private VideoDetailsInfoFragment target;

  /**
   * Keeps the like view so unbind can remove its listener after the fragment's own field has been
   * nulled.
   */
  private View view2131296578;

  private View view2131296930;

  private View view2131296397;

  private View view2131296561;

  @UiThread
  public VideoDetailsInfoFragment_ViewBinding(final VideoDetailsInfoFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has the wrong type; the
    // quoted text names the field in that failure.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTextView'", TextView.class);
    target.subtitleTextView = Utils.findRequiredViewAsType(source, R.id.subtitle_tv, "field 'subtitleTextView'", TextView.class);
    target.userImageView = Utils.findRequiredViewAsType(source, R.id.user_iv, "field 'userImageView'", AvatarView.class);
    target.viewCountTextView = Utils.findRequiredViewAsType(source, R.id.view_count_tv, "field 'viewCountTextView'", TextView.class);
    target.uploadDateTextView = Utils.findRequiredViewAsType(source, R.id.upload_date_tv, "field 'uploadDateTextView'", TextView.class);
    // Finding and casting in two steps keeps the raw view for the listener, and the description
    // names both the field and the click method that need this id.
    view = Utils.findRequiredView(source, R.id.like_iv, "field 'likeImageView' and method 'onLikeImageViewClicked'");
    target.likeImageView = Utils.castView(view, R.id.like_iv, "field 'likeImageView'", ImageView.class);
    view2131296578 = view;
    // The debouncing listener drops rapid repeat clicks before they reach the fragment; the
    // anonymous class captures target, so the view refers to the fragment while the listener is
    // set.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLikeImageViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.watch_later_iv, "field 'watchLaterImageView' and method 'onWatchLaterImageViewClicked'");
    target.watchLaterImageView = Utils.castView(view, R.id.watch_later_iv, "field 'watchLaterImageView'", ImageView.class);
    view2131296930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWatchLaterImageViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comments_iv, "field 'commentsImageView' and method 'onCommentsImageViewClicked'");
    target.commentsImageView = Utils.castView(view, R.id.comments_iv, "field 'commentsImageView'", ImageView.class);
    view2131296397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentsImageViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_iv, "field 'infoImageView' and method 'onInfoImageViewClicked'");
    target.infoImageView = Utils.castView(view, R.id.info_iv, "field 'infoImageView'", ImageView.class);
    view2131296561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInfoImageViewClicked(p0);
      }
    });
    // The remaining views are bound without listeners, so unbind only nulls their fields.
    target.hashtagView = Utils.findRequiredViewAsType(source, R.id.htv, "field 'hashtagView'", HashtagView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.description_tv, "field 'descriptionTextView'", TextView.class);
    target.additionalInfoLinearLayout = Utils.findRequiredViewAsType(source, R.id.additional_info_ll, "field 'additionalInfoLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailsInfoFragment target = this.target;
    // A repeated unbind fails here rather than dereferencing the already-cleared view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.titleTextView = null;
    target.subtitleTextView = null;
    target.userImageView = null;
    target.viewCountTextView = null;
    target.uploadDateTextView = null;
    target.likeImageView = null;
    target.watchLaterImageView = null;
    target.commentsImageView = null;
    target.infoImageView = null;
    target.hashtagView = null;
    target.descriptionTextView = null;
    target.additionalInfoLinearLayout = null;

    // Removing each listener drops its captured reference to the fragment, so the views no longer
    // keep it reachable after unbinding.
    view2131296578.setOnClickListener(null);
    view2131296578 = null;
    view2131296930.setOnClickListener(null);
    view2131296930 = null;
    view2131296397.setOnClickListener(null);
    view2131296397 = null;
    view2131296561.setOnClickListener(null);
    view2131296561 = null;
  }
}
