/*
 * Connects CalenderShowFragment to its inflated layout. The constructor finds each bound view by
 * id in the given root, casts it and stores it in the fragment's field. It then attaches debounced
 * click listeners that forward taps on next, back and floting_btn to the fragment's methods.
 * unbind reverses this by clearing the fields and detaching the listeners, and it may run only
 * once per binding.
 */
package com.norrano.videos.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class CalenderShowFragment_ViewBinding implements Unbinder {
  private CalenderShowFragment target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners.
   */
  private View view2131296651;

  private View view2131296327;

  private View view2131296533;

  @UiThread
  public CalenderShowFragment_ViewBinding(final CalenderShowFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a missing or wrongly typed view makes binding fail at once, with
    // the field named in the message.
    target.compactCalendarView = Utils.findRequiredViewAsType(source, R.id.compactcalendar_view, "field 'compactCalendarView'", CompactCalendarView.class);
    target.txt_month_name = Utils.findRequiredViewAsType(source, R.id.txt_month_name, "field 'txt_month_name'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.loadingImageView = Utils.findRequiredViewAsType(source, R.id.loading_iv, "field 'loadingImageView'", LoadingImageView.class);
    target.rv_show = Utils.findRequiredViewAsType(source, R.id.rv_show, "field 'rv_show'", RecyclerView.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'emptyTextView'", TextView.class);
    target.emptyView = Utils.findRequiredView(source, android.R.id.empty, "field 'emptyView'");
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.next, "method 'next'");
    view2131296651 = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // been handled, so a fast double tap pages the calendar only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    view2131296327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.floting_btn, "method 'addFloting'");
    view2131296533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addFloting(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CalenderShowFragment target = this.target;
    // A second call throws; target is set to null first so that this check holds afterwards.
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

    // Detaching listeners leaves the views with no path back to the fragment.
    view2131296651.setOnClickListener(null);
    view2131296651 = null;
    view2131296327.setOnClickListener(null);
    view2131296327 = null;
    view2131296533.setOnClickListener(null);
    view2131296533 = null;
  }
}
