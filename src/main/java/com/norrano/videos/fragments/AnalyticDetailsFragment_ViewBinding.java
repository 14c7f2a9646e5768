/*
 * Attaches the fragment's annotated view fields to views in its inflated layout, routes clicks on
 * the cancel button to the fragment's cancel method, and undoes both on unbind. ButterKnife.bind
 * in onCreateView builds this object with the fragment and its root view and returns it as the
 * fragment's Unbinder. Calling unbind from onDestroyView nulls every view field, so the fragment
 * keeps no views after its view is destroyed.
 */
package com.norrano.videos.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrano.videos.R;

public class AnalyticDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses null to detect a repeated call.
   */
  private AnalyticDetailsFragment target;

  /**
   * Kept only so unbind can remove the click listener it installed.
   */
  private View cancelActionView;

  @UiThread
  public AnalyticDetailsFragment_ViewBinding(final AnalyticDetailsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has the wrong
    // type; the quoted description names the field in that error.
    target.venue_capacity = Utils.findRequiredViewAsType(source, R.id.venue_capacity, "field 'venue_capacity'", TextView.class);
    target.attendee_count = Utils.findRequiredViewAsType(source, R.id.attendee_count, "field 'attendee_count'", TextView.class);
    target.unattendee_count = Utils.findRequiredViewAsType(source, R.id.unattendee_count, "field 'unattendee_count'", TextView.class);
    target.ticket_sold_count = Utils.findRequiredViewAsType(source, R.id.ticket_sold_count, "field 'ticket_sold_count'", TextView.class);
    target.ticket_unsold_count = Utils.findRequiredViewAsType(source, R.id.ticket_unsold_count, "field 'ticket_unsold_count'", TextView.class);
    target.profite_count = Utils.findRequiredViewAsType(source, R.id.profite_count, "field 'profite_count'", TextView.class);
    target.expense_count = Utils.findRequiredViewAsType(source, R.id.expense_count, "field 'expense_count'", TextView.class);
    target.expense_price_count = Utils.findRequiredViewAsType(source, R.id.expense_price_count, "field 'expense_price_count'", TextView.class);
    target.inventory_price_count = Utils.findRequiredViewAsType(source, R.id.inventory_price_count, "field 'inventory_price_count'", TextView.class);
    target.expenseList = Utils.findRequiredViewAsType(source, R.id.rv, "field 'expenseList'", RecyclerView.class);
    target.inventoryList = Utils.findRequiredViewAsType(source, R.id.rv_inventory, "field 'inventoryList'", RecyclerView.class);
    target.txt_toolbar = Utils.findRequiredViewAsType(source, R.id.txt_toolbar, "field 'txt_toolbar'", TextView.class);
    // The cancel view is looked up once, and the same view is cast for the field and given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.cancel_action, "field 'cancel_action' and method 'cancel'");
    target.cancel_action = Utils.castView(view, R.id.cancel_action, "field 'cancel_action'", ImageView.class);
    cancelActionView = view;
    // DebouncingOnClickListener drops rapid repeated taps, so a double tap calls cancel, and
    // therefore finish, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.cancel(clickedView);
      }
    });
    target.show_time = Utils.findRequiredViewAsType(source, R.id.show_time, "field 'show_time'", TextView.class);
    target.show_name = Utils.findRequiredViewAsType(source, R.id.show_name, "field 'show_name'", TextView.class);
    target.show_date = Utils.findRequiredViewAsType(source, R.id.show_date, "field 'show_date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalyticDetailsFragment target = this.target;
    // A second unbind throws IllegalStateException rather than silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field releases the view hierarchy; the fragment must not touch these
    // fields after onDestroyView.
    target.venue_capacity = null;
    target.attendee_count = null;
    target.unattendee_count = null;
    target.ticket_sold_count = null;
    target.ticket_unsold_count = null;
    target.profite_count = null;
    target.expense_count = null;
    target.expense_price_count = null;
    target.inventory_price_count = null;
    target.expenseList = null;
    target.inventoryList = null;
    target.txt_toolbar = null;
    target.cancel_action = null;
    target.show_time = null;
    target.show_name = null;
    target.show_date = null;

    // Removing the listener keeps the cancel view from calling back into the fragment after
    // unbinding.
    cancelActionView.setOnClickListener(null);
    cancelActionView = null;
  }
}
