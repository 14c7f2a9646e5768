/*
 * Wires ForgotpasswordFragment's annotated fields and handlers to views in the inflated layout and
 * undoes that on unbind. The constructor looks up each required view and casts it to its field's
 * type. It attaches a TextWatcher that forwards text changes to onEmailTextChanged, plus
 * debouncing click listeners for the OK and back handlers. Views that carry listeners are kept in
 * fields so unbind can detach exactly what was attached. unbind nulls the target first, so a
 * second call throws.
 */
package com.norrano.videos.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrano.videos.R;
import com.norrano.videos.ui.LoadingImageView;

public class ForgotpasswordFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and doubles as the flag that unbind has already run.
   */
  private ForgotpasswordFragment target;

  private View view2131296455;
  private TextWatcher view2131296455TextWatcher;
  private View view2131296662;
  private View view2131296328;

  @UiThread
  public ForgotpasswordFragment_ViewBinding(final ForgotpasswordFragment target, View source) {
    this.target = target;

    View view;
    target.loadingImageView = Utils.findRequiredViewAsType(source, R.id.loading_iv, "field 'loadingImageView'", LoadingImageView.class);
    // One lookup serves both the field and the text listener, so the view is stored for removing
    // the watcher later.
    view = Utils.findRequiredView(source, R.id.email_et, "field 'emailEditText' and method 'onEmailTextChanged'");
    target.emailEditText = Utils.castView(view, R.id.email_et, "field 'emailEditText'", EditText.class);
    view2131296455 = view;
    view2131296455TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onEmailTextChanged(s);
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296455TextWatcher);
    target.errorEmailTextView = Utils.findRequiredViewAsType(source, R.id.error_email_tv, "field 'errorEmailTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ok_forgot_password_btn, "field 'okForgotPasswordButton' and method 'onForgotPasswordButtonClicked'");
    target.okForgotPasswordButton = Utils.castView(view, R.id.ok_forgot_password_btn, "field 'okForgotPasswordButton'", Button.class);
    view2131296662 = view;
    // DebouncingOnClickListener ignores quick repeat clicks, which keeps a fast double tap on OK
    // from reaching the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onForgotPasswordButtonClicked(v);
      }
    });
    // The back link has a click method but no field, so only its view is kept, for clearing the
    // listener.
    view = Utils.findRequiredView(source, R.id.back_login_tv, "method 'backLoginOnclick'");
    view2131296328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backLoginOnclick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotpasswordFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingImageView = null;
    target.emailEditText = null;
    target.errorEmailTextView = null;
    target.okForgotPasswordButton = null;

    ((TextView) view2131296455).removeTextChangedListener(view2131296455TextWatcher);
    view2131296455TextWatcher = null;
    view2131296455 = null;
    // Clearing the listeners stops these views from keeping a reference to the fragment after its
    // view is destroyed.
    view2131296662.setOnClickListener(null);
    view2131296662 = null;
    view2131296328.setOnClickListener(null);
    view2131296328 = null;
  }
}
