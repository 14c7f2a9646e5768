/*
 * Finds the six views of a goal row by id in the inflated row and assigns them to a
 * ShortTermGoalAdapter.GoalListHolder, so the adapter can set text and check state through plain
 * field access. unbind drops the holder and nulls every field it set, and a second unbind throws.
 */
package com.norrano.videos.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrano.videos.R;

public class ShortTermGoalAdapter$GoalListHolder_ViewBinding implements Unbinder {
  private ShortTermGoalAdapter.GoalListHolder target;

  @UiThread
  public ShortTermGoalAdapter$GoalListHolder_ViewBinding(ShortTermGoalAdapter.GoalListHolder target,
      View source) {
    this.target = target;

    // The string argument names the field in the error thrown when the id is missing from the row
    // layout or its view cannot be cast to the requested type; cb_isCompleted must be an
    // AppCompatCheckBox, so a plain CheckBox in the layout fails here.
    target.txt_goal_title = Utils.findRequiredViewAsType(source, R.id.txt_goal_title, "field 'txt_goal_title'", TextView.class);
    target.txt_goal_description = Utils.findRequiredViewAsType(source, R.id.txt_goal_description, "field 'txt_goal_description'", TextView.class);
    target.txt_goal_duration = Utils.findRequiredViewAsType(source, R.id.txt_goal_duration, "field 'txt_goal_duration'", TextView.class);
    target.txt_goal_duration_count = Utils.findRequiredViewAsType(source, R.id.txt_goal_duration_count, "field 'txt_goal_duration_count'", TextView.class);
    target.relative_row = Utils.findRequiredViewAsType(source, R.id.relative_row, "field 'relative_row'", RelativeLayout.class);
    target.cb_isCompleted = Utils.findRequiredViewAsType(source, R.id.cb_isCompleted, "field 'cb_isCompleted'", AppCompatCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortTermGoalAdapter.GoalListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes any later unbind fail at the null check
    // above.
    this.target = null;

    target.txt_goal_title = null;
    target.txt_goal_description = null;
    target.txt_goal_duration = null;
    target.txt_goal_duration_count = null;
    target.relative_row = null;
    target.cb_isCompleted = null;
  }
}
