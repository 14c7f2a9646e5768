/*
 * Finds the loading panel, error panel, loading image and reload button of a goal-list footer by
 * id and assigns them to the holder, then nulls them in unbind so the holder drops the views. A
 * binding object can be unbound only once; a second unbind throws IllegalStateException.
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

public class LongTermGoalAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the binding as already released.
   */
  private LongTermGoalAdapter.FooterViewHolder target;

  @UiThread
  public LongTermGoalAdapter$FooterViewHolder_ViewBinding(LongTermGoalAdapter.FooterViewHolder target,
      View source) {
    this.target = target;

    // Lookups are required: an id not found under source, or a view that is not of the given
    // class, makes ButterKnife throw, with the quoted text naming the field.
    target.loadingFrameLayout = Utils.findRequiredViewAsType(source, R.id.loading_fl, "field 'loadingFrameLayout'", FrameLayout.class);
    target.errorRelativeLayout = Utils.findRequiredViewAsType(source, R.id.error_rl, "field 'errorRelativeLayout'", RelativeLayout.class);
    target.loadingImageView = Utils.findRequiredViewAsType(source, R.id.loading_iv, "field 'loadingImageView'", LoadingImageView.class);
    target.reloadButton = Utils.findRequiredViewAsType(source, R.id.reload_btn, "field 'reloadButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local before nulling the field so the views can still be cleared below.
    LongTermGoalAdapter.FooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingFrameLayout = null;
    target.errorRelativeLayout = null;
    target.loadingImageView = null;
    target.reloadButton = null;
  }
}
