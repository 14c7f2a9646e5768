/*
 * Binds InStockInventoryFragment's list, spinner, empty-message views and floating button, and
 * routes the button's clicks to addFloting through a debouncing listener. The button view is kept
 * so unbind can remove that listener after nulling the target and every bound field. A second
 * unbind throws IllegalStateException.
 */
package com.norrano.videos.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrano.videos.R;
import com.norrano.videos.ui.LoadingImageView;

public class InStockInventoryFragment_ViewBinding implements Unbinder {
  private InStockInventoryFragment target;

  private View view2131296533;

  @UiThread
  public InStockInventoryFragment_ViewBinding(final InStockInventoryFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.loadingImageView = Utils.findRequiredViewAsType(source, R.id.loading_iv, "field 'loadingImageView'", LoadingImageView.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'emptyTextView'", TextView.class);
    // Needs no cast because the field is a plain View; its id comes from the platform's android.R
    // rather than the app's R.
    target.emptyView = Utils.findRequiredView(source, android.R.id.empty, "field 'emptyView'");
    // One lookup fills the button field and also attaches its click handler.
    view = Utils.findRequiredView(source, R.id.floting_btn, "field 'addInventoryFloatingButton' and method 'addFloting'");
    target.addInventoryFloatingButton = Utils.castView(view, R.id.floting_btn, "field 'addInventoryFloatingButton'", FloatingActionButton.class);
    view2131296533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addFloting(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InStockInventoryFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.loadingImageView = null;
    target.emptyTextView = null;
    target.emptyView = null;
    target.addInventoryFloatingButton = null;

    view2131296533.setOnClickListener(null);
    view2131296533 = null;
  }
}
