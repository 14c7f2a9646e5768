/*
 * Connects EditProfileFragment's annotated fields and handlers to the views of an inflated layout.
 * The constructor looks up each view by id, casts it to the field's type and stores it on the
 * target. The email, mobile and full-name fields each get a TextWatcher that forwards new text to
 * the matching handler, and the register and cancel buttons get debouncing click listeners. Each
 * listened-to view is kept with its watcher so unbind() can detach them and null every field.
 */
package com.norrano.videos.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hbb20.CountryCodePicker;
import com.norrano.videos.R;
import com.norrano.videos.ui.LoadingImageView;

public class EditProfileFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second unbind call is detected.
   */
  private EditProfileFragment target;

  /**
   * Each view that gets a listener is stored next to its watcher, so unbind() removes exactly the
   * listener added here.
   */
  private View view2131296455;

  private TextWatcher view2131296455TextWatcher;

  private View view2131296609;

  private TextWatcher view2131296609TextWatcher;

  private View view2131296538;

  private TextWatcher view2131296538TextWatcher;

  private View view2131296705;

  private View view2131296347;

  @UiThread
  public EditProfileFragment_ViewBinding(final EditProfileFragment target, View source) {
    this.target = target;

    View view;
    target.loadingImageView = Utils.findRequiredViewAsType(source, R.id.loading_iv, "field 'loadingImageView'", LoadingImageView.class);
    view = Utils.findRequiredView(source, R.id.email_et, "field 'emailEditText' and method 'onEmailChanged'");
    target.emailEditText = Utils.castView(view, R.id.email_et, "field 'emailEditText'", EditText.class);
    view2131296455 = view;
    // Only onTextChanged forwards; the other two callbacks are empty. Because the watcher is
    // attached here, every later setText on the field, including those in onCreateView, reaches
    // onEmailChanged.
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
    // The password fields are bound even though the fragment hides them, so the layout must still
    // contain them.
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEditText'", EditText.class);
    target.errorEmailTextView = Utils.findRequiredViewAsType(source, R.id.error_email_tv, "field 'errorEmailTextView'", TextView.class);
    target.countryCodePicker = Utils.findRequiredViewAsType(source, R.id.country_code, "field 'countryCodePicker'", CountryCodePicker.class);
    view = Utils.findRequiredView(source, R.id.mobile_no_tv, "field 'mobile_no_tv' and method 'onNumberChanged'");
    target.mobile_no_tv = Utils.castView(view, R.id.mobile_no_tv, "field 'mobile_no_tv'", EditText.class);
    view2131296609 = view;
    view2131296609TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onNumberChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296609TextWatcher);
    target.error_mobile_no_tv = Utils.findRequiredViewAsType(source, R.id.error_mobile_no_tv, "field 'error_mobile_no_tv'", TextView.class);
    target.conf_password_et = Utils.findRequiredViewAsType(source, R.id.conf_password_et, "field 'conf_password_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.full_name_tv, "field 'full_name_tv' and method 'onNameChanged'");
    target.full_name_tv = Utils.castView(view, R.id.full_name_tv, "field 'full_name_tv'", EditText.class);
    view2131296538 = view;
    view2131296538TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onNameChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296538TextWatcher);
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'errorTextView'", TextView.class);
    target.errorLinearLayout = Utils.findRequiredViewAsType(source, R.id.error_ll, "field 'errorLinearLayout'", LinearLayout.class);
    target.error_full_name_tv = Utils.findRequiredViewAsType(source, R.id.error_full_name_tv, "field 'error_full_name_tv'", TextView.class);
    target.already_account = Utils.findRequiredViewAsType(source, R.id.already_account, "field 'already_account'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.register_btn, "field 'register_btn' and method 'onRegisterButtonClicked'");
    target.register_btn = Utils.castView(view, R.id.register_btn, "field 'register_btn'", Button.class);
    view2131296705 = view;
    // The debouncing listener limits how quickly repeated taps reach onRegisterButtonClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_action, "field 'cancel_action' and method 'onCancel'");
    target.cancel_action = Utils.castView(view, R.id.cancel_action, "field 'cancel_action'", ImageView.class);
    view2131296347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel(p0);
      }
    });
    target.txt_toolbar = Utils.findRequiredViewAsType(source, R.id.txt_toolbar, "field 'txt_toolbar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingImageView = null;
    target.emailEditText = null;
    target.passwordEditText = null;
    target.errorEmailTextView = null;
    target.countryCodePicker = null;
    target.mobile_no_tv = null;
    target.error_mobile_no_tv = null;
    target.conf_password_et = null;
    target.full_name_tv = null;
    target.errorTextView = null;
    target.errorLinearLayout = null;
    target.error_full_name_tv = null;
    target.already_account = null;
    target.register_btn = null;
    target.cancel_action = null;
    target.txt_toolbar = null;

    ((TextView) view2131296455).removeTextChangedListener(view2131296455TextWatcher);
    view2131296455TextWatcher = null;
    view2131296455 = null;
    ((TextView) view2131296609).removeTextChangedListener(view2131296609TextWatcher);
    view2131296609TextWatcher = null;
    view2131296609 = null;
    ((TextView) view2131296538).removeTextChangedListener(view2131296538TextWatcher);
    view2131296538TextWatcher = null;
    view2131296538 = null;
    view2131296705.setOnClickListener(null);
    view2131296705 = null;
    view2131296347.setOnClickListener(null);
    view2131296347 = null;
  }
}
