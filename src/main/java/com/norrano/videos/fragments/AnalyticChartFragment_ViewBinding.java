/*
 * Connects an AnalyticChartFragment to its layout. Five PieCharts, the toolbar and show labels,
 * the empty-state views and a loading view are assigned to the fragment's fields. Two icons get
 * click listeners that forward to cancel and onDetail. unbind nulls every field and clears those
 * two listeners, which is why only they need bound* references.
 */
package com.norrano.videos.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.norrano.videos.R;
import com.norrano.videos.ui.LoadingImageView;

public class AnalyticChartFragment_ViewBinding implements Unbinder {
  private AnalyticChartFragment target;

  /**
   * Kept so unbind can clear the click listeners after the fragment's fields are nulled.
   */
  private View boundCancelView;
  private View boundDetailView;

  /**
   * Must run on the main thread. Each lookup throws, naming the field, if its id is missing or the
   * view is of the wrong type.
   */
  @UiThread
  public AnalyticChartFragment_ViewBinding(final AnalyticChartFragment target, View source) {
    this.target = target;

    View view;
    target.chart_attend_count = Utils.findRequiredViewAsType(source, R.id.chart_attend_count, "field 'chart_attend_count'", PieChart.class);
    target.chart_tickets = Utils.findRequiredViewAsType(source, R.id.chart_tickets, "field 'chart_tickets'", PieChart.class);
    target.chart_expense = Utils.findRequiredViewAsType(source, R.id.chart_expense, "field 'chart_expense'", PieChart.class);
    target.chart_inventory = Utils.findRequiredViewAsType(source, R.id.chart_inventory, "field 'chart_inventory'", PieChart.class);
    target.txt_toolbar = Utils.findRequiredViewAsType(source, R.id.txt_toolbar, "field 'txt_toolbar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel_action, "field 'cancel_action' and method 'cancel'");
    target.cancel_action = Utils.castView(view, R.id.cancel_action, "field 'cancel_action'", ImageView.class);
    boundCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel(v);
      }
    });
    target.loadingImageView = Utils.findRequiredViewAsType(source, R.id.loading_iv, "field 'loadingImageView'", LoadingImageView.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'emptyTextView'", TextView.class);
    target.noProfitTextView = Utils.findRequiredViewAsType(source, R.id.no_profile_tv, "field 'noProfitTextView'", TextView.class);
    // emptyView uses the platform id android.R.id.empty rather than an app id. Like the four
    // view_* containers below, it is bound as a plain View with no cast.
    target.emptyView = Utils.findRequiredView(source, android.R.id.empty, "field 'emptyView'");
    target.view_attend = Utils.findRequiredView(source, R.id.view_attend, "field 'view_attend'");
    target.view_tickets = Utils.findRequiredView(source, R.id.view_tickets, "field 'view_tickets'");
    target.view_expense = Utils.findRequiredView(source, R.id.view_expense, "field 'view_expense'");
    target.view_inventory = Utils.findRequiredView(source, R.id.view_inventory, "field 'view_inventory'");
    target.chart_income = Utils.findRequiredViewAsType(source, R.id.chart_income, "field 'chart_income'", PieChart.class);
    // img_detail is looked up under R.id.delete_img, so the layout must contain that id; taps on
    // it go to onDetail.
    view = Utils.findRequiredView(source, R.id.delete_img, "field 'img_detail' and method 'onDetail'");
    target.img_detail = Utils.castView(view, R.id.delete_img, "field 'img_detail'", ImageView.class);
    boundDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDetail(v);
      }
    });
    target.show_time = Utils.findRequiredViewAsType(source, R.id.show_time, "field 'show_time'", TextView.class);
    target.show_name = Utils.findRequiredViewAsType(source, R.id.show_name, "field 'show_name'", TextView.class);
    target.show_date = Utils.findRequiredViewAsType(source, R.id.show_date, "field 'show_date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalyticChartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chart_attend_count = null;
    target.chart_tickets = null;
    target.chart_expense = null;
    target.chart_inventory = null;
    target.txt_toolbar = null;
    target.cancel_action = null;
    target.loadingImageView = null;
    target.emptyTextView = null;
    target.noProfitTextView = null;
    target.emptyView = null;
    target.view_attend = null;
    target.view_tickets = null;
    target.view_expense = null;
    target.view_inventory = null;
    target.chart_income = null;
    target.img_detail = null;
    target.show_time = null;
    target.show_name = null;
    target.show_date = null;

    // Clearing the click listeners drops their hold on the fragment captured at construction, so
    // later taps no longer reach cancel or onDetail.
    boundCancelView.setOnClickListener(null);
    boundCancelView = null;
    boundDetailView.setOnClickListener(null);
    boundDetailView = null;
  }
}
