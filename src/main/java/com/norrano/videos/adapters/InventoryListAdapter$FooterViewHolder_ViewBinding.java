/*
 * Looks up the four footer views by id inside the given root view and writes them into the
 * holder's fields; unbind clears those fields again so the holder stops referring to the views.
 * Unbind works once per binding object, and a second call throws IllegalStateException.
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

public class InventoryListAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; it is nulled by unbind, which is how a repeated unbind
   * is detected.
   */
  private InventoryListAdapter.FooterViewHolder target;

  @UiThread
  public InventoryListAdapter$FooterViewHolder_ViewBinding(InventoryListAdapter.FooterViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: if the id is absent under source or the view has another type,
    // ButterKnife throws, and the quoted text names the field in that error.
    target.loadingFrameLayout = Utils.findRequiredViewAsType(source, R.id.loading_fl, "field 'loadingFrameLayout'", FrameLayout.class);
    target.errorRelativeLayout = Utils.findRequiredViewAsType(source, R.id.error_rl, "field 'errorRelativeLayout'", RelativeLayout.class);
    target.loadingImageView = Utils.findRequiredViewAsType(source, R.id.loading_iv, "field 'loadingImageView'", LoadingImageView.class);
    target.reloadButton = Utils.findRequiredViewAsType(source, R.id.reload_btn, "field 'reloadButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the holder's views can still be nulled
    // below.
    InventoryListAdapter.FooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingFrameLayout = null;
    target.errorRelativeLayout = null;
    target.loadingImageView = null;
    target.reloadButton = null;
  }
}
