/*
 * Connects the fragment's fields to the views in its layout and routes widget events to its
 * handlers, then undoes both in unbind. The constructor looks up each view by id, assigns it to
 * the fragment, and attaches click, focus and text-change listeners that forward to the matching
 * fragment methods. Each view with a listener is kept in a field, along with any watcher, so
 * unbind can detach exactly those listeners. A binding can be cleared only once.
 */
package com.norrano.videos.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrano.videos.R;
import com.norrano.videos.ui.LoadingImageView;

public class EndOfShowDetailFragment_ViewBinding implements Unbinder {
  private EndOfShowDetailFragment target;

  private View view2131296347;

  private TextWatcher view2131296440TextWatcher;

  private View view2131296440;

  private View view2131296454;

  private TextWatcher view2131296454TextWatcher;

  private View view2131296448;

  private TextWatcher view2131296448TextWatcher;

  private View view2131296818;

  /**
   * Must run on the UI thread. The watchers attached here fire for later setText calls too,
   * including the server fill in the fragment.
   */
  @UiThread
  public EndOfShowDetailFragment_ViewBinding(final EndOfShowDetailFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method that need this view, for the error
    // reported when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.cancel_action, "field 'cancel_action' and method 'onCancel'");
    target.cancel_action = Utils.castView(view, R.id.cancel_action, "field 'cancel_action'", ImageView.class);
    view2131296347 = view;
    // The debouncing wrapper drops clicks that arrive in quick succession, so a double tap does
    // not run onCancel twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCancel(clicked);
      }
    });
    target.txt_toolbar = Utils.findRequiredViewAsType(source, R.id.txt_toolbar, "field 'txt_toolbar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edt_attend_count, "field 'edt_attend_count' and method 'count'");
    target.edt_attend_count = Utils.castView(view, R.id.edt_attend_count, "field 'edt_attend_count'", EditText.class);
    view2131296440 = view;
    // Only onTextChanged forwards to the fragment; the before and after hooks are left empty.
    view2131296440TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int changed) {
        target.count(text);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int changed, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296440TextWatcher);
    target.error_attend = Utils.findRequiredViewAsType(source, R.id.error_attend, "field 'error_attend'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edt_ticket, "field 'edt_ticket', method 'ticketFocus', and method 'onTicket'");
    target.edt_ticket = Utils.castView(view, R.id.edt_ticket, "field 'edt_ticket'", EditText.class);
    view2131296454 = view;
    // Feeds the ticketFocused flag that onTicket checks before storing a count.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        target.ticketFocus(focused, hasFocus);
      }
    });
    view2131296454TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int changed) {
        target.onTicket(text);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int changed, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296454TextWatcher);
    view = Utils.findRequiredView(source, R.id.edt_price, "field 'edt_price', method 'amountFocus', and method 'onPrice'");
    target.edt_price = Utils.castView(view, R.id.edt_price, "field 'edt_price'", EditText.class);
    view2131296448 = view;
    // Feeds the amountFocused flag that onPrice checks before accepting a price.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        target.amountFocus(focused, hasFocus);
      }
    });
    view2131296448TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int changed) {
        target.onPrice(text);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int changed, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296448TextWatcher);
    target.error_ticket = Utils.findRequiredViewAsType(source, R.id.error_ticket, "field 'error_ticket'", TextView.class);
    target.error_price = Utils.findRequiredViewAsType(source, R.id.error_price, "field 'error_price'", TextView.class);
    target.total_price = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'total_price'", TextView.class);
    target.loadingImageView = Utils.findRequiredViewAsType(source, R.id.loading_iv, "field 'loadingImageView'", LoadingImageView.class);
    // The submit button is not a fragment field; it is kept here only so unbind can remove its
    // click listener.
    view = Utils.findRequiredView(source, R.id.ticket_total_btn, "method 'onNext'");
    view2131296818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNext(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EndOfShowDetailFragment target = this.target;
    // A second call throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields leaves no view references behind on the fragment after
    // unbinding.
    target.cancel_action = null;
    target.txt_toolbar = null;
    target.edt_attend_count = null;
    target.error_attend = null;
    target.edt_ticket = null;
    target.edt_price = null;
    target.error_ticket = null;
    target.error_price = null;
    target.total_price = null;
    target.loadingImageView = null;

    // Each listener and watcher is detached from its view so the views no longer call into the
    // fragment.
    view2131296347.setOnClickListener(null);
    view2131296347 = null;
    ((TextView) view2131296440).removeTextChangedListener(view2131296440TextWatcher);
    view2131296440TextWatcher = null;
    view2131296440 = null;
    view2131296454.setOnFocusChangeListener(null);
    ((TextView) view2131296454).removeTextChangedListener(view2131296454TextWatcher);
    view2131296454TextWatcher = null;
    view2131296454 = null;
    view2131296448.setOnFocusChangeListener(null);
    ((TextView) view2131296448).removeTextChangedListener(view2131296448TextWatcher);
    view2131296448TextWatcher = null;
    view2131296448 = null;
    view2131296818.setOnClickListener(null);
    view2131296818 = null;
  }
}
