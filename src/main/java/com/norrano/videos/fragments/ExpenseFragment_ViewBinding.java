/*
 * Connects ExpenseFragment's annotated fields and handlers to the views of its inflated layout.
 * The constructor looks each view up in source, casts it to the field type and assigns it to the
 * fragment, and for handler methods attaches a click listener or text watcher that forwards to the
 * fragment. The views carrying listeners, and the watchers themselves, are kept in fields so
 * unbind can detach exactly those instances and then null every fragment reference. unbind works
 * once; a second call throws.
 */
package com.norrano.videos.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

public class ExpenseFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private ExpenseFragment target;

  /**
   * The cancel_action view, held only so unbind can remove its click listener.
   */
  private View view2131296347;

  private View view2131296444;
  /**
   * The watcher instance is kept because removeTextChangedListener needs the same object that was
   * added.
   */
  private TextWatcher view2131296444TextWatcher;

  private View view2131296834;
  private TextWatcher view2131296834TextWatcher;

  private View view2131296832;
  private TextWatcher view2131296832TextWatcher;

  private View view2131296818;

  private View view2131296305;

  /**
   * Must run on the UI thread. The strings passed to the Utils helpers name the field and method
   * each view serves, for their error messages.
   */
  @UiThread
  public ExpenseFragment_ViewBinding(final ExpenseFragment target, View source) {
    this.target = target;

    View view;
    target.loadingImageView = Utils.findRequiredViewAsType(source, R.id.loading_iv, "field 'loadingImageView'", LoadingImageView.class);
    // cancel_action needs both a field and a click handler, so it is found once as a plain View,
    // then cast for the field and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.cancel_action, "field 'cancel_action' and method 'onCancel'");
    target.cancel_action = Utils.castView(view, R.id.cancel_action, "field 'cancel_action'", ImageView.class);
    view2131296347 = view;
    // DebouncingOnClickListener ignores a click arriving right after another, then calls onCancel.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel(p0);
      }
    });
    target.txt_toolbar = Utils.findRequiredViewAsType(source, R.id.txt_toolbar, "field 'txt_toolbar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edt_expense_name, "field 'edt_expense_name' and method 'onName'");
    target.edt_expense_name = Utils.castView(view, R.id.edt_expense_name, "field 'edt_expense_name'", EditText.class);
    view2131296444 = view;
    // Only onTextChanged forwards, matching the TEXT_CHANGED callback chosen on onName; the before
    // and after hooks do nothing.
    view2131296444TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onName(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296444TextWatcher);
    target.erroe_name = Utils.findRequiredViewAsType(source, R.id.erroe_name, "field 'erroe_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.total_quantity, "field 'total_quantity' and method 'onQuantity'");
    target.total_quantity = Utils.castView(view, R.id.total_quantity, "field 'total_quantity'", EditText.class);
    view2131296834 = view;
    view2131296834TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onQuantity(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296834TextWatcher);
    target.error_quantity = Utils.findRequiredViewAsType(source, R.id.error_quantity, "field 'error_quantity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.total_price, "field 'total_price' and method 'onPrice'");
    target.total_price = Utils.castView(view, R.id.total_price, "field 'total_price'", EditText.class);
    view2131296832 = view;
    view2131296832TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPrice(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296832TextWatcher);
    target.error_price = Utils.findRequiredViewAsType(source, R.id.error_price, "field 'error_price'", TextView.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.price_view = Utils.findRequiredViewAsType(source, R.id.price_view, "field 'price_view'", TextView.class);
    // ticket_total_btn and add_btn have no fields, only handlers, so their views are kept just for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.ticket_total_btn, "method 'btnSubmit'");
    view2131296818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSubmit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_btn, "method 'addBtn'");
    view2131296305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBtn(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpenseFragment target = this.target;
    // A second unbind finds target null and throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's view fields so they no longer point at the old layout.
    target.loadingImageView = null;
    target.cancel_action = null;
    target.txt_toolbar = null;
    target.edt_expense_name = null;
    target.erroe_name = null;
    target.total_quantity = null;
    target.error_quantity = null;
    target.total_price = null;
    target.error_price = null;
    target.recycle = null;
    target.price_view = null;

    // Listeners are removed from the same views and watchers saved in the constructor, and the
    // saved references are then dropped.
    view2131296347.setOnClickListener(null);
    view2131296347 = null;
    ((TextView) view2131296444).removeTextChangedListener(view2131296444TextWatcher);
    view2131296444TextWatcher = null;
    view2131296444 = null;
    ((TextView) view2131296834).removeTextChangedListener(view2131296834TextWatcher);
    view2131296834TextWatcher = null;
    view2131296834 = null;
    ((TextView) view2131296832).removeTextChangedListener(view2131296832TextWatcher);
    view2131296832TextWatcher = null;
    view2131296832 = null;
    view2131296818.setOnClickListener(null);
    view2131296818 = null;
    view2131296305.setOnClickListener(null);
    view2131296305 = null;
  }
}
