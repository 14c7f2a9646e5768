/*
 * Binds GoalsFragment's toolbar, tab layout and view pager fields, and routes floting_btn clicks
 * to addFloting through a debouncing listener. Only the button view is kept, since it is the only
 * one with a listener to clear. unbind nulls the target and the three fields, then detaches that
 * listener, and throws if called again.
 */
package com.norrano.videos.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrano.videos.R;

public class GoalsFragment_ViewBinding implements Unbinder {
  private GoalsFragment target;

  private View view2131296533;

  @UiThread
  public GoalsFragment_ViewBinding(final GoalsFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks the id, so the layout must contain all four
    // views.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.goal_tab = Utils.findRequiredViewAsType(source, R.id.goal_tab, "field 'goal_tab'", TabLayout.class);
    target.goals_viewager = Utils.findRequiredViewAsType(source, R.id.goals_viewager, "field 'goals_viewager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.floting_btn, "method 'addFloting'");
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
    GoalsFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.goal_tab = null;
    target.goals_viewager = null;

    view2131296533.setOnClickListener(null);
    view2131296533 = null;
  }
}
