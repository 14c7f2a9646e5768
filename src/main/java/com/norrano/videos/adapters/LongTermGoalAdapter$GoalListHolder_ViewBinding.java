/*
 * Binds one goal row: the constructor finds the title, description, two duration text views, the
 * row layout and the completion checkbox by id in the row view and assigns them to the holder, and
 * unbind sets all six back to null. Unbind may run once; calling it again throws
 * IllegalStateException.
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

public class LongTermGoalAdapter$GoalListHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound row until unbind, which sets it to null to mark the binding as cleared.
   */
  private LongTermGoalAdapter.GoalListHolder target;

  @UiThread
  public LongTermGoalAdapter$GoalListHolder_ViewBinding(LongTermGoalAdapter.GoalListHolder target,
      View source) {
    this.target = target;

    // Any id missing under source, or a view whose class does not match, makes ButterKnife throw,
    // with the quoted text naming the field.
    target.txt_goal_title = Utils.findRequiredViewAsType(source, R.id.txt_goal_title, "field 'txt_goal_title'", TextView.class);
    target.txt_goal_description = Utils.findRequiredViewAsType(source, R.id.txt_goal_description, "field 'txt_goal_description'", TextView.class);
    target.txt_goal_duration = Utils.findRequiredViewAsType(source, R.id.txt_goal_duration, "field 'txt_goal_duration'", TextView.class);
    target.txt_goal_duration_count = Utils.findRequiredViewAsType(source, R.id.txt_goal_duration_count, "field 'txt_goal_duration_count'", TextView.class);
    target.relative_row = Utils.findRequiredViewAsType(source, R.id.relative_row, "field 'relative_row'", RelativeLayout.class);
    // The checkbox is looked up as AppCompatCheckBox, so a view of another class with this id
    // makes binding fail.
    target.cb_isCompleted = Utils.findRequiredViewAsType(source, R.id.cb_isCompleted, "field 'cb_isCompleted'", AppCompatCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taken into a local first so the holder can still be cleared after the field is nulled.
    LongTermGoalAdapter.GoalListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_goal_title = null;
    target.txt_goal_description = null;
    target.txt_goal_duration = null;
    target.txt_goal_duration_count = null;
    target.relative_row = null;
    target.cb_isCompleted = null;
  }
}
