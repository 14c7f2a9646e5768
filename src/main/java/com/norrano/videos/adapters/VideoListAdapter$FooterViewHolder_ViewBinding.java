/*
 * Connects a footer row holder's four view fields to the views with matching ids in the footer
 * layout, and clears them again. The constructor looks up each view in the source view and assigns
 * it to the holder. unbind first drops its own reference to the holder, so a second call throws
 * instead of running again, and then nulls every field.
 */
package com.norrano.videos.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrano.videos.R;
import com.norrano.videos.ui.LoadingImageView;

public class VideoListAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private VideoListAdapter.FooterViewHolder target;

  @UiThread
  public VideoListAdapter$FooterViewHolder_ViewBinding(VideoListAdapter.FooterViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name goes into the error that is raised when the id is missing or the view
    // has another type, so a bad layout fails here instead of at first use.
    target.loadingFrameLayout = Utils.findRequiredViewAsType(source, R.id.loading_fl, "field 'loadingFrameLayout'", FrameLayout.class);
    target.errorRelativeLayout = Utils.findRequiredViewAsType(source, R.id.error_rl, "field 'errorRelativeLayout'", RelativeLayout.class);
    target.loadingImageView = Utils.findRequiredViewAsType(source, R.id.loading_iv, "field 'loadingImageView'", LoadingImageView.class);
    target.reloadButton = Utils.findRequiredViewAsType(source, R.id.reload_btn, "field 'reloadButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoListAdapter.FooterViewHolder target = this.target;
    // Calling unbind a second time lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingFrameLayout = null;
    target.errorRelativeLayout = null;
    target.loadingImageView = null;
    target.reloadButton = null;
  }
}
