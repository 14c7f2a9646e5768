/*
 * Binds a MyFeedFragment's view fields to views found by id in the given source view, and routes
 * reload button clicks to onReloadButtonClicked through a debouncing click listener. All lookups
 * run in the constructor, so a layout missing any required id fails at bind time. unbind nulls
 * every bound field and detaches the listener, and it may run only once.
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

public class MyFeedFragment_ViewBinding implements Unbinder {
  private MyFeedFragment target;

  /**
   * Holds the reload button so unbind can remove its click listener after the target's fields are
   * cleared.
   */
  private View view2131296709;

  @UiThread
  public MyFeedFragment_ViewBinding(final MyFeedFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, android.R.id.empty, "field 'emptyView'");
    target.loadingImageView = Utils.findRequiredViewAsType(source, R.id.loading_iv, "field 'loadingImageView'", LoadingImageView.class);
    target.errorLinearLayout = Utils.findRequiredViewAsType(source, R.id.error_ll, "field 'errorLinearLayout'", LinearLayout.class);
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'errorTextView'", TextView.class);
    // The reload button is looked up once as a plain View, so the same reference serves both the
    // typed field and the listener registration.
    view = Utils.findRequiredView(source, R.id.reload_btn, "field 'reloadButton' and method 'onReloadButtonClicked'");
    target.reloadButton = Utils.castView(view, R.id.reload_btn, "field 'reloadButton'", Button.class);
    view2131296709 = view;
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
    MyFeedFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyView = null;
    target.loadingImageView = null;
    target.errorLinearLayout = null;
    target.errorTextView = null;
    target.reloadButton = null;

    view2131296709.setOnClickListener(null);
    view2131296709 = null;
  }
}
