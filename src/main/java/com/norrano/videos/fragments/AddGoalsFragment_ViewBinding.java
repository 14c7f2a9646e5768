/*
 * Connects AddGoalsFragment to its inflated layout. The constructor looks up each required view by
 * id and casts it into the fragment's field. It forwards text changes on the three edit fields to
 * onNameChanged, onDescriptionChanged and onDurationChanged, and clicks on cancel_action and
 * add_goal_btn to onClick and onsubmit. Every view given a listener, and each TextWatcher, is kept
 * in a field so unbind() can detach exactly those listeners and null the fragment's view fields.
 * unbind() works once; a second call throws IllegalStateException.
 */
package com.norrano.videos.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrano.videos.R;
import com.norrano.videos.ui.LoadingImageView;

public class AddGoalsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private AddGoalsFragment target;

  /**
   * Holds the cancel_action view so unbind can clear its click listener.
   */
  private View view2131296347;

  /**
   * Each watcher is stored with its view because removeTextChangedListener needs the same instance
   * that was added.
   */
  private TextWatcher view2131296445TextWatcher;

  private View view2131296445;

  private TextWatcher view2131296442TextWatcher;

  private View view2131296442;

  private TextWatcher view2131296443TextWatcher;

  private View view2131296443;

  private View view2131296306;

  @UiThread
  public AddGoalsFragment_ViewBinding(final AddGoalsFragment target, View source) {
    this.target = target;

    View view;
    // Fails with this description if the layout lacks the id, so a missing view shows up at bind
    // time rather than later.
    view = Utils.findRequiredView(source, R.id.edt_goal, "field 'edt_goal' and method 'onNameChanged'");
    target.edt_goal = Utils.castView(view, R.id.edt_goal, "field 'edt_goal'", EditText.class);
    view2131296445 = view;
    // Only onTextChanged forwards to the fragment; the other two callbacks do nothing. The handler
    // therefore runs once per edit, with the new text.
    view2131296445TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onNameChanged(s);
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296445TextWatcher);
    view = Utils.findRequiredView(source, R.id.edt_descriptoin, "field 'edt_descriptoin' and method 'onDescriptionChanged'");
    target.edt_descriptoin = Utils.castView(view, R.id.edt_descriptoin, "field 'edt_descriptoin'", EditText.class);
    view2131296442 = view;
    view2131296442TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onDescriptionChanged(s);
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296442TextWatcher);
    view = Utils.findRequiredView(source, R.id.edt_duration_number, "field 'edt_duration_number' and method 'onDurationChanged'");
    target.edt_duration_number = Utils.castView(view, R.id.edt_duration_number, "field 'edt_duration_number'", EditText.class);
    view2131296443 = view;
    view2131296443TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onDurationChanged(s);
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296443TextWatcher);
    // Views without listeners are found and cast in one step and are not stored here, because
    // unbind only nulls their fragment fields.
    target.durationRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup_duration, "field 'durationRadioGroup'", RadioGroup.class);
    target.txt_days = Utils.findRequiredViewAsType(source, R.id.txt_days, "field 'txt_days'", TextView.class);
    target.txt_toolbar = Utils.findRequiredViewAsType(source, R.id.txt_toolbar, "field 'txt_toolbar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel_action, "field 'cancel_action' and method 'onClick'");
    target.cancel_action = Utils.castView(view, R.id.cancel_action, "field 'cancel_action'", ImageView.class);
    view2131296347 = view;
    // Repeat clicks in the same main-thread pass are dropped, so a burst of taps calls the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.error_goal_name = Utils.findRequiredViewAsType(source, R.id.error_goal_name, "field 'error_goal_name'", TextView.class);
    target.error_goal_descripion = Utils.findRequiredViewAsType(source, R.id.error_goal_descripion, "field 'error_goal_descripion'", TextView.class);
    target.error_goal_duration = Utils.findRequiredViewAsType(source, R.id.error_goal_duration, "field 'error_goal_duration'", TextView.class);
    target.typeRadioGroup = Utils.findRequiredViewAsType(source, R.id.radiogroup_type, "field 'typeRadioGroup'", RadioGroup.class);
    target.loding_iv = Utils.findRequiredViewAsType(source, R.id.loading_iv, "field 'loding_iv'", LoadingImageView.class);
    // add_goal_btn has no fragment field; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.add_goal_btn, "method 'onsubmit'");
    view2131296306 = view;
    // Each debounced click on the submit button reaches onsubmit, which may enqueue a request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onsubmit(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddGoalsFragment target = this.target;
    // Guards against a second unbind, since the stored views below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any cleanup, so a re-entrant call also hits the guard above.
    this.target = null;

    // Nulling the fragment's fields lets the destroyed view hierarchy be released while the
    // fragment lives on.
    target.edt_goal = null;
    target.edt_descriptoin = null;
    target.edt_duration_number = null;
    target.durationRadioGroup = null;
    target.txt_days = null;
    target.txt_toolbar = null;
    target.cancel_action = null;
    target.error_goal_name = null;
    target.error_goal_descripion = null;
    target.error_goal_duration = null;
    target.typeRadioGroup = null;
    target.loding_iv = null;

    ((TextView) view2131296445).removeTextChangedListener(view2131296445TextWatcher);
    // The watcher was removed from its view just above; both references are then dropped.
    view2131296445TextWatcher = null;
    view2131296445 = null;
    ((TextView) view2131296442).removeTextChangedListener(view2131296442TextWatcher);
    view2131296442TextWatcher = null;
    view2131296442 = null;
    ((TextView) view2131296443).removeTextChangedListener(view2131296443TextWatcher);
    view2131296443TextWatcher = null;
    view2131296443 = null;

    // Setting a null listener detaches the debounced click handler from the cancel view before the
    // reference is dropped.
    view2131296347.setOnClickListener(null);
    view2131296347 = null;
    view2131296306.setOnClickListener(null);
    view2131296306 = null;
  }
}
