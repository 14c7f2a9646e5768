/*
 * Binds the registration screen's layout to its fragment. The constructor looks up each required
 * view in the source hierarchy and stores it on the fragment. It attaches text watchers to the
 * five input fields and debounced click listeners to the register and already-have-account views.
 * Each watcher forwards every text change to the fragment's matching change method, and each click
 * goes to a button method. The binder keeps its own reference to every view it put a listener on,
 * so unbind can detach those listeners after clearing the fragment's fields; unbind can succeed
 * only once.
 */
package com.norrano.videos.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hbb20.CountryCodePicker;
import com.norrano.videos.R;
import com.norrano.videos.ui.LoadingImageView;

public class RegisterFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled and whose methods receive events. It is set to null in
   * unbind, which is how a second unbind call is detected.
   */
  private RegisterFragment target;

  /**
   * Kept here as well as on the fragment because unbind nulls the fragment's fields before
   * removing the watchers and still needs this view to do it.
   */
  private View emailView;

  /**
   * The watcher object itself is stored so that removeTextChangedListener can be given the same
   * instance that was added.
   */
  private TextWatcher emailTextWatcher;

  private View passwordView;

  private TextWatcher passwordTextWatcher;

  private View mobileNoView;

  private TextWatcher mobileNoTextWatcher;

  private View confPasswordView;

  private TextWatcher confPasswordTextWatcher;

  private View fullNameView;

  private TextWatcher fullNameTextWatcher;

  /**
   * The register and already-account views have no fragment field, so this reference is unbind's
   * only handle for clearing their click listeners.
   */
  private View registerButtonView;

  private View alreadyAccountView;

  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener. Each value is copied into its
    // own binder field before the next lookup overwrites it.
    View view;
    target.loadingImageView = Utils.findRequiredViewAsType(source, R.id.loading_iv, "field 'loadingImageView'", LoadingImageView.class);
    view = Utils.findRequiredView(source, R.id.email_et, "field 'emailEditText' and method 'onEmailChanged'");
    // castView checks that the found view is an EditText, so a layout that uses another widget
    // type under this id fails here instead of later.
    target.emailEditText = Utils.castView(view, R.id.email_et, "field 'emailEditText'", EditText.class);
    emailView = view;
    emailTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s is the whole text after the edit. Typing "b" after "a" passes "ab", not only the
        // inserted character. The before and after callbacks are left empty.
        target.onEmailChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(emailTextWatcher);
    view = Utils.findRequiredView(source, R.id.password_et, "field 'passwordEditText' and method 'onPasswordChanged'");
    target.passwordEditText = Utils.castView(view, R.id.password_et, "field 'passwordEditText'", EditText.class);
    passwordView = view;
    passwordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onPasswordChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(passwordTextWatcher);
    target.errorEmailTextView = Utils.findRequiredViewAsType(source, R.id.error_email_tv, "field 'errorEmailTextView'", TextView.class);
    target.errorPasswordTextView = Utils.findRequiredViewAsType(source, R.id.error_password_tv, "field 'errorPasswordTextView'", TextView.class);
    target.error_conf_password_tv = Utils.findRequiredViewAsType(source, R.id.error_conf_password_tv, "field 'error_conf_password_tv'", TextView.class);
    target.parentFrameLayout = Utils.findRequiredViewAsType(source, R.id.login_fl, "field 'parentFrameLayout'", FrameLayout.class);
    // The picker is only stored; no listener is attached, so changing the country code does not
    // call any fragment method.
    target.countryCodePicker = Utils.findRequiredViewAsType(source, R.id.country_code, "field 'countryCodePicker'", CountryCodePicker.class);
    view = Utils.findRequiredView(source, R.id.mobile_no_tv, "field 'mobile_no_tv' and method 'onNumberChanged'");
    target.mobile_no_tv = Utils.castView(view, R.id.mobile_no_tv, "field 'mobile_no_tv'", EditText.class);
    mobileNoView = view;
    mobileNoTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onNumberChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(mobileNoTextWatcher);
    target.error_mobile_no_tv = Utils.findRequiredViewAsType(source, R.id.error_mobile_no_tv, "field 'error_mobile_no_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.conf_password_et, "field 'conf_password_et' and method 'onConfirmPasswordChanged'");
    target.conf_password_et = Utils.castView(view, R.id.conf_password_et, "field 'conf_password_et'", EditText.class);
    confPasswordView = view;
    confPasswordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onConfirmPasswordChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(confPasswordTextWatcher);
    view = Utils.findRequiredView(source, R.id.full_name_tv, "field 'full_name_tv' and method 'onNameChanged'");
    target.full_name_tv = Utils.castView(view, R.id.full_name_tv, "field 'full_name_tv'", EditText.class);
    fullNameView = view;
    fullNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onNameChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(fullNameTextWatcher);
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'errorTextView'", TextView.class);
    target.errorLinearLayout = Utils.findRequiredViewAsType(source, R.id.error_ll, "field 'errorLinearLayout'", LinearLayout.class);
    target.error_full_name_tv = Utils.findRequiredViewAsType(source, R.id.error_full_name_tv, "field 'error_full_name_tv'", TextView.class);
    target.relative_tool = Utils.findRequiredViewAsType(source, R.id.relative_tool, "field 'relative_tool'", RelativeLayout.class);
    // Looked up only for its click handler; no fragment field is set for this view.
    view = Utils.findRequiredView(source, R.id.register_btn, "method 'onRegisterButtonClicked'");
    registerButtonView = view;
    // A debouncing listener drops a click that arrives while an earlier one is still pending. A
    // quick double tap therefore calls onRegisterButtonClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRegisterButtonClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.already_account, "method 'onAlreadyAccountButtonClicked'");
    alreadyAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAlreadyAccountButtonClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterFragment target = this.target;
    // Because target is nulled on the next line, a second call finds null here and throws instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are cleared first. Listener removal below uses the binder's own
    // view references, which are still set.
    target.loadingImageView = null;
    target.emailEditText = null;
    target.passwordEditText = null;
    target.errorEmailTextView = null;
    target.errorPasswordTextView = null;
    target.error_conf_password_tv = null;
    target.parentFrameLayout = null;
    target.countryCodePicker = null;
    target.mobile_no_tv = null;
    target.error_mobile_no_tv = null;
    target.conf_password_et = null;
    target.full_name_tv = null;
    target.errorTextView = null;
    target.errorLinearLayout = null;
    target.error_full_name_tv = null;
    target.relative_tool = null;

    ((TextView) emailView).removeTextChangedListener(emailTextWatcher);
    // The watcher was detached just above before its reference is dropped; after that the email
    // field no longer calls onEmailChanged. The same sequence repeats for each text field.
    emailTextWatcher = null;
    emailView = null;
    ((TextView) passwordView).removeTextChangedListener(passwordTextWatcher);
    passwordTextWatcher = null;
    passwordView = null;
    ((TextView) mobileNoView).removeTextChangedListener(mobileNoTextWatcher);
    mobileNoTextWatcher = null;
    mobileNoView = null;
    ((TextView) confPasswordView).removeTextChangedListener(confPasswordTextWatcher);
    confPasswordTextWatcher = null;
    confPasswordView = null;
    ((TextView) fullNameView).removeTextChangedListener(fullNameTextWatcher);
    fullNameTextWatcher = null;
    fullNameView = null;
    // Clearing the listener stops the button from holding the anonymous listener, which captures
    // the fragment.
    registerButtonView.setOnClickListener(null);
    registerButtonView = null;
    alreadyAccountView.setOnClickListener(null);
    alreadyAccountView = null;
  }
}
