/*
 * Binds OutOfStockInventoryFragment's floating button, list, loading image and empty views from
 * the source view, and routes floating button clicks to addFloting through a debouncing listener.
 * Lookups run in the constructor and fail there if a required id is missing. unbind clears the
 * fields and detaches the listener, and it throws if called twice.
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

public class OutOfStockInventoryFragment_ViewBinding implements Unbinder {
  private OutOfStockInventoryFragment target;

  /**
   * Keeps the floating button so unbind can remove its click listener.
   */
  private View view2131296533;

  @UiThread
  public OutOfStockInventoryFragment_ViewBinding(final OutOfStockInventoryFragment target,
      View source) {
    this.target = target;

    View view;
    // One lookup supplies both the typed field and the view that gets the click listener.
    view = Utils.findRequiredView(source, R.id.floting_btn, "field 'addInventoryFloatingButton' and method 'addFloting'");
    target.addInventoryFloatingButton = Utils.castView(view, R.id.floting_btn, "field 'addInventoryFloatingButton'", FloatingActionButton.class);
    view2131296533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addFloting(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.loadingImageView = Utils.findRequiredViewAsType(source, R.id.loading_iv, "field 'loadingImageView'", LoadingImageView.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'emptyTextView'", TextView.class);
    target.emptyView = Utils.findRequiredView(source, android.R.id.empty, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OutOfStockInventoryFragment target = this.target;
    // Nulling target first makes any second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addInventoryFloatingButton = null;
    target.recyclerView = null;
    target.loadingImageView = null;
    target.emptyTextView = null;
    target.emptyView = null;

    view2131296533.setOnClickListener(null);
    view2131296533 = null;
  }
}
