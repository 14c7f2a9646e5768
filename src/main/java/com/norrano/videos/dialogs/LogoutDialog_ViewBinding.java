/*
 * Connects LogoutDialog's two button views to its fields and click methods, and undoes that in
 * unbind. The constructor finds each required view, stores it in the dialog's field and in a field
 * here, and sets a click listener. unbind clears those fields and listeners, so it must follow
 * construction exactly once.
 */
package com.norrano.videos.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrano.videos.R;

public class LogoutDialog_ViewBinding implements Unbinder {
  private LogoutDialog target;

  private View cancelButtonView;
  private View okButtonView;

  @UiThread
  public LogoutDialog_ViewBinding(final LogoutDialog target, View source) {
    this.target = target;

    View cancelB;
    // findRequiredView throws if the layout lacks this id. The description string names the field
    // and method that depend on it.
    cancelB = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancelTextView' and method 'onCancelButtonClicked'");
    target.cancelTextView = Utils.castView(cancelB, R.id.cancel_btn, "field 'cancelTextView'", TextView.class);
    cancelButtonView = cancelB;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap reaches onCancelButtonClicked once.
    cancelB.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCancelButtonClicked(clickedView);
      }
    });
    View okB;
    okB = Utils.findRequiredView(source, R.id.ok_btn, "field 'okTextView' and method 'onOkButtonClicked'");
    target.okTextView = Utils.castView(okB, R.id.ok_btn, "field 'okTextView'", TextView.class);
    okButtonView = okB;
    // The same debouncing guards OK, which limits duplicate logout requests from one quick double
    // tap.
    okB.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onOkButtonClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LogoutDialog target = this.target;
    // target is nulled at the end of the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cancelTextView = null;
    target.okTextView = null;

    // Listeners are removed so the views stop referencing the dialog through these callbacks.
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    okButtonView.setOnClickListener(null);
    okButtonView = null;

    this.target = null;
  }
}
