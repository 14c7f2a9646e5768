/*
 * Binds a VideosFragment to its layout: the constructor finds six child views inside the given
 * source view, stores them in the fragment's fields, and routes reload-button clicks to
 * onReloadButtonClicked. unbind reverses this by clearing those fields and the listener, and
 * throws if called again.
 */
package com.norrano.videos.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrano.videos.R;
import com.norrano.videos.ui.LoadingImageView;

public class VideosFragment_ViewBinding implements Unbinder {
  private VideosFragment target;

  /**
   * Holds the reload button so unbind can detach its listener after the fragment's field is
   * cleared.
   */
  private View view7f0901c5;

  @UiThread
  public VideosFragment_ViewBinding(final VideosFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, so a layout missing any of these views fails
    // here instead of leaving a null field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, android.R.id.empty, "field 'emptyView'");
    target.loadingImageView = Utils.findRequiredViewAsType(source, R.id.loading_iv, "field 'loadingImageView'", LoadingImageView.class);
    target.errorLinearLayout = Utils.findRequiredViewAsType(source, R.id.error_ll, "field 'errorLinearLayout'", LinearLayout.class);
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'errorTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reload_btn, "field 'reloadButton' and method 'onReloadButtonClicked'");
    target.reloadButton = Utils.castView(view, R.id.reload_btn, "field 'reloadButton'", Button.class);
    view7f0901c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReloadButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideosFragment target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyView = null;
    target.loadingImageView = null;
    target.errorLinearLayout = null;
    target.errorTextView = null;
    target.reloadButton = null;

    // Removing the listener drops the anonymous listener's captured reference to the fragment.
    view7f0901c5.setOnClickListener(null);
    view7f0901c5 = null;
  }
}
