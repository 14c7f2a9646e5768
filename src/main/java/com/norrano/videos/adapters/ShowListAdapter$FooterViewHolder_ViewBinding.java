/*
 * Wires the four footer views of a ShowListAdapter.FooterViewHolder by finding each one by id in
 * the inflated footer view and assigning it to the holder's fields, and unbind clears them again.
 * The constructor must run before the holder's views are used, and a binding can be unbound only
 * once.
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

public class ShowListAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind nulls it, so a repeated unbind can be detected.
   */
  private ShowListAdapter.FooterViewHolder target;

  @UiThread
  public ShowListAdapter$FooterViewHolder_ViewBinding(ShowListAdapter.FooterViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws an exception naming the field, so a layout
    // change shows up as soon as the footer holder is created.
    target.loadingFrameLayout = Utils.findRequiredViewAsType(source, R.id.loading_fl, "field 'loadingFrameLayout'", FrameLayout.class);
    target.errorRelativeLayout = Utils.findRequiredViewAsType(source, R.id.error_rl, "field 'errorRelativeLayout'", RelativeLayout.class);
    target.loadingImageView = Utils.findRequiredViewAsType(source, R.id.loading_iv, "field 'loadingImageView'", LoadingImageView.class);
    target.reloadButton = Utils.findRequiredViewAsType(source, R.id.reload_btn, "field 'reloadButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowListAdapter.FooterViewHolder target = this.target;
    // Unbinding twice throws rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingFrameLayout = null;
    target.errorRelativeLayout = null;
    target.loadingImageView = null;
    target.reloadButton = null;
  }
}
