/*
 * Binds the related-videos screen's list, empty, loading and error views to fields on its
 * fragment. Clicks on the reload button go through a debounced listener to the fragment's reload
 * handler. unbind clears those fields, detaches the click listener, and can succeed only once.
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

public class RelatedVideosFragment_ViewBinding implements Unbinder {
  private RelatedVideosFragment target;

  private View reloadButtonView;

  @UiThread
  public RelatedVideosFragment_ViewBinding(final RelatedVideosFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    // Uses the framework's empty id rather than an app id and keeps the result as a plain View
    // with no type check.
    target.emptyView = Utils.findRequiredView(source, android.R.id.empty, "field 'emptyView'");
    target.loadingImageView = Utils.findRequiredViewAsType(source, R.id.loading_iv, "field 'loadingImageView'", LoadingImageView.class);
    target.errorLinearLayout = Utils.findRequiredViewAsType(source, R.id.error_ll, "field 'errorLinearLayout'", LinearLayout.class);
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'errorTextView'", TextView.class);
    // The reload button is both a fragment field and a click source, so the view is also kept in
    // reloadButtonView for unbind.
    view = Utils.findRequiredView(source, R.id.reload_btn, "field 'reloadButton' and method 'onReloadButtonClicked'");
    target.reloadButton = Utils.castView(view, R.id.reload_btn, "field 'reloadButton'", Button.class);
    reloadButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The click handler takes no argument; the clicked view is not passed on.
        target.onReloadButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RelatedVideosFragment target = this.target;
    // target is nulled right after this check, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyView = null;
    target.loadingImageView = null;
    target.errorLinearLayout = null;
    target.errorTextView = null;
    target.reloadButton = null;

    // Uses the binder's own reference because target.reloadButton was already set to null above.
    reloadButtonView.setOnClickListener(null);
    reloadButtonView = null;
  }
}
