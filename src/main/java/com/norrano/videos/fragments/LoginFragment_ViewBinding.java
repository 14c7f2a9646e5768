/*
 * Connects LoginFragment's annotated fields and handlers to the views in its inflated layout. The
 * constructor looks up each required view by id and assigns it to the fragment's field. It
 * attaches text watchers to the email and password fields and debounced click listeners to the
 * login, sign-up and forgot-password views. Each view that gets a listener is also kept in a field
 * here, so unbind can later detach exactly that listener. unbind nulls the fragment's view fields
 * and detaches every listener, and it may run only once.
 */
package com.norrano.videos.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrano.videos.R;
import com.norrano.videos.ui.LoadingImageView;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private LoginFragment target;

  /**
   * The email field's view and its watcher are kept together so that the same watcher instance can
   * be removed in unbind.
   */
  private View view2131296455;

  private TextWatcher view2131296455TextWatcher;

  private View view2131296673;

  private TextWatcher view2131296673TextWatcher;

  private View view2131296594;

  private View view2131296652;

  private View view2131296535;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    target.loadingImageView = Utils.findRequiredViewAsType(source, R.id.loading_iv, "field 'loadingImageView'", LoadingImageView.class);
    view = Utils.findRequiredView(source, R.id.email_et, "field 'emailEditText' and method 'onEmailChanged'");
    target.emailEditText = Utils.castView(view, R.id.email_et, "field 'emailEditText'", EditText.class);
    view2131296455 = view;
    // Only onTextChanged forwards to the fragment, passing the field's full current text; the
    // before and after callbacks do nothing.
    view2131296455TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onEmailChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296455TextWatcher);
    view = Utils.findRequiredView(source, R.id.password_et, "field 'passwordEditText' and method 'onPasswordChanged'");
    target.passwordEditText = Utils.castView(view, R.id.password_et, "field 'passwordEditText'", EditText.class);
    view2131296673 = view;
    view2131296673TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPasswordChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296673TextWatcher);
    target.errorEmailTextView = Utils.findRequiredViewAsType(source, R.id.error_email_tv, "field 'errorEmailTextView'", TextView.class);
    target.errorPasswordTextView = Utils.findRequiredViewAsType(source, R.id.error_password_tv, "field 'errorPasswordTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginButton' and method 'onLoginButtonClicked'");
    target.loginButton = Utils.castView(view, R.id.login_btn, "field 'loginButton'", Button.class);
    view2131296594 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap does not call
    // onLoginButtonClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginButtonClicked(p0);
      }
    });
    target.parentFrameLayout = Utils.findRequiredViewAsType(source, R.id.login_fl, "field 'parentFrameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.no_account_signup_tv, "field 'noAccountSignUpImageView' and method 'onNoAccountSignUpButtonClicked'");
    target.noAccountSignUpImageView = Utils.castView(view, R.id.no_account_signup_tv, "field 'noAccountSignUpImageView'", ImageView.class);
    view2131296652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoAccountSignUpButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgot_password_tv, "field 'forgotPasswordTextView' and method 'onForgotPasswordButtonClicked'");
    target.forgotPasswordTextView = Utils.castView(view, R.id.forgot_password_tv, "field 'forgotPasswordTextView'", TextView.class);
    view2131296535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotPasswordButtonClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind throws here instead of failing later on view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are cleared first; then each stored view loses its listener, so later
    // edits or clicks cannot reach the fragment.
    target.loadingImageView = null;
    target.emailEditText = null;
    target.passwordEditText = null;
    target.errorEmailTextView = null;
    target.errorPasswordTextView = null;
    target.loginButton = null;
    target.parentFrameLayout = null;
    target.noAccountSignUpImageView = null;
    target.forgotPasswordTextView = null;

    ((TextView) view2131296455).removeTextChangedListener(view2131296455TextWatcher);
    view2131296455TextWatcher = null;
    view2131296455 = null;
    ((TextView) view2131296673).removeTextChangedListener(view2131296673TextWatcher);
    view2131296673TextWatcher = null;
    view2131296673 = null;
    // Setting the click listener to null drops the view's reference to the listener, which holds
    // the fragment.
    view2131296594.setOnClickListener(null);
    view2131296594 = null;
    view2131296652.setOnClickListener(null);
    view2131296652 = null;
    view2131296535.setOnClickListener(null);
    view2131296535 = null;
  }
}
