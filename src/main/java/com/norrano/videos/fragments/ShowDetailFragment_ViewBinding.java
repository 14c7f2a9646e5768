/*
 * Connects ShowDetailFragment's text views and back control to its layout and routes taps on the
 * back control to the fragment's onClick. The constructor looks up each view by id in source;
 * unbind nulls those fields, detaches the click listener and may run only once.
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

import com.norrano.videos.R;

public class ShowDetailFragment_ViewBinding implements Unbinder {
  private ShowDetailFragment target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View cancelActionView;

  @UiThread
  public ShowDetailFragment_ViewBinding(final ShowDetailFragment target, View source) {
    this.target = target;

    View view;
    target.txt_show_name = Utils.findRequiredViewAsType(source, R.id.txt_show_name, "field 'txt_show_name'", TextView.class);
    target.txt_show_descriprion = Utils.findRequiredViewAsType(source, R.id.txt_show_descriprion, "field 'txt_show_descriprion'", TextView.class);
    target.txt_show_city = Utils.findRequiredViewAsType(source, R.id.txt_show_city, "field 'txt_show_city'", TextView.class);
    target.txt_show_state = Utils.findRequiredViewAsType(source, R.id.txt_show_state, "field 'txt_show_state'", TextView.class);
    target.txt_show_venue = Utils.findRequiredViewAsType(source, R.id.txt_show_venue, "field 'txt_show_venue'", TextView.class);
    target.txt_show_capacity = Utils.findRequiredViewAsType(source, R.id.txt_show_capacity, "field 'txt_show_capacity'", TextView.class);
    // One view serves as both the cancel_action field and the click source; a missing id, or a
    // view that is not an ImageView, throws IllegalStateException naming the field.
    view = Utils.findRequiredView(source, R.id.cancel_action, "field 'cancel_action' and method 'onClick'");
    target.cancel_action = Utils.castView(view, R.id.cancel_action, "field 'cancel_action'", ImageView.class);
    cancelActionView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.txt_toolbar = Utils.findRequiredViewAsType(source, R.id.txt_toolbar, "field 'txt_toolbar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowDetailFragment target = this.target;
    // Clearing target before the fields makes a second unbind fail with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_show_name = null;
    target.txt_show_descriprion = null;
    target.txt_show_city = null;
    target.txt_show_state = null;
    target.txt_show_venue = null;
    target.txt_show_capacity = null;
    target.cancel_action = null;
    target.txt_toolbar = null;

    // Removing the listener drops its reference to the fragment, which the view would otherwise
    // keep.
    cancelActionView.setOnClickListener(null);
    cancelActionView = null;
  }
}
