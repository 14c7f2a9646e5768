/*
 * Finds the title and time text views of a show row by id in the inflated row and stores them in a
 * ShowListAdapter.ShowListHolder. unbind nulls both fields and the holder reference, and a second
 * unbind throws.
 */
package com.norrano.videos.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrano.videos.R;

public class ShowListAdapter$ShowListHolder_ViewBinding implements Unbinder {
  private ShowListAdapter.ShowListHolder target;

  @UiThread
  public ShowListAdapter$ShowListHolder_ViewBinding(ShowListAdapter.ShowListHolder target,
      View source) {
    this.target = target;

    // Throws, naming the field, if the row layout lacks the id or the view is not a TextView.
    target.txt_Show_title = Utils.findRequiredViewAsType(source, R.id.txt_Show_title, "field 'txt_Show_title'", TextView.class);
    target.txt_Show_time = Utils.findRequiredViewAsType(source, R.id.txt_Show_time, "field 'txt_Show_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowListAdapter.ShowListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind fail the check above.
    this.target = null;

    target.txt_Show_title = null;
    target.txt_Show_time = null;
  }
}
