/*
 * Connects an inventory-list footer holder to its loading container, error container, loading
 * image and reload button. The constructor looks each view up under the given root, and unbind()
 * clears them so the holder no longer keeps those views.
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

@SuppressWarnings("InnerClassFieldHidesOuterClassField")
public class EndOfShowInventoryAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private EndOfShowInventoryAdapter.FooterViewHolder target;

  @UiThread
  public EndOfShowInventoryAdapter$FooterViewHolder_ViewBinding(EndOfShowInventoryAdapter.FooterViewHolder target,
      View source) {
    this.target = target;

    // Required lookups fail at once with an exception when the footer layout lacks an id or holds
    // a different view class.
    target.loadingFrameLayout = Utils.findRequiredViewAsType(source, R.id.loading_fl, "field 'loadingFrameLayout'", FrameLayout.class);
    target.errorRelativeLayout = Utils.findRequiredViewAsType(source, R.id.error_rl, "field 'errorRelativeLayout'", RelativeLayout.class);
    target.loadingImageView = Utils.findRequiredViewAsType(source, R.id.loading_iv, "field 'loadingImageView'", LoadingImageView.class);
    target.reloadButton = Utils.findRequiredViewAsType(source, R.id.reload_btn, "field 'reloadButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EndOfShowInventoryAdapter.FooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own holder first, so any later unbind() call reaches the null check
    // above and throws.
    this.target = null;

    target.loadingFrameLayout = null;
    target.errorRelativeLayout = null;
    target.loadingImageView = null;
    target.reloadButton = null;
  }
}
