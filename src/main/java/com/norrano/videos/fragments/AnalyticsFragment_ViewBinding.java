/*
 * Connects AnalyticsFragment's annotated fields to views found by id in the inflated layout, and
 * routes clicks on the next and back views to the fragment's methods. unbind clears all of this
 * again, and it may run only once per binding.
 */
package com.norrano.videos.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.norrano.videos.R;
import com.norrano.videos.ui.LoadingImageView;

/**
 * A view binding to a Fragment and its views.
 */
public class AnalyticsFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is how a second unbind is detected.
   */
  private AnalyticsFragment target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View nextView;

  private View backView;

  @UiThread
  public AnalyticsFragment_ViewBinding(final AnalyticsFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field name if the layout lacks the id or has the
    // wrong view type.
    target.compactCalendarView = Utils.findRequiredViewAsType(source, R.id.compactcalendar_view, "field 'compactCalendarView'", CompactCalendarView.class);
    target.txt_month_name = Utils.findRequiredViewAsType(source, R.id.txt_month_name, "field 'txt_month_name'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.loadingImageView = Utils.findRequiredViewAsType(source, R.id.loading_iv, "field 'loadingImageView'", LoadingImageView.class);
    target.rv_show = Utils.findRequiredViewAsType(source, R.id.rv_show, "field 'rv_show'", RecyclerView.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'emptyTextView'", TextView.class);
    target.emptyView = Utils.findRequiredView(source, android.R.id.empty, "field 'emptyView'");
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.floatingActionButton = Utils.findRequiredViewAsType(source, R.id.floting_btn, "field 'floatingActionButton'", FloatingActionButton.class);
    view = Utils.findRequiredView(source, R.id.next, "method 'next'");
    nextView = view;
    // Debouncing drops rapid repeat clicks, so a double tap moves the calendar by only one month.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.next(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.back(clickedView);
      }
    });
  }

  /**
   * Nulls every bound field and click listener so the views can be released.
   */
  @Override
  @CallSuper
  public void unbind() {
    AnalyticsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.compactCalendarView = null;
    target.txt_month_name = null;
    target.toolbar = null;
    target.loadingImageView = null;
    target.rv_show = null;
    target.emptyTextView = null;
    target.emptyView = null;
    target.iv = null;
    target.floatingActionButton = null;

    nextView.setOnClickListener(null);
    nextView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
