/*
 * Connects an AddInventoryFragment to its inflated layout. The constructor finds each required
 * view under the source view, stores it in the fragment's fields, and attaches listeners that
 * forward edits and clicks to fragment methods; unbind reverses all of it. Name, quantity and
 * price edits reach onNameChanged, onQuantityChanged and onPriceChanged. Three different views all
 * go to imagePick, and the cancel, delete and add views go to cancel, delete and add. The bound*
 * fields keep each view that has a listener, so unbind can still detach that listener after
 * nulling the fragment's own fields.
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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrano.videos.R;
import com.norrano.videos.ui.LoadingImageView;

public class AddInventoryFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled at the start of unbind; a null value is what marks the
   * binding as already cleared.
   */
  private AddInventoryFragment target;

  /**
   * Each bound*View keeps a view that owns a listener, and each TextWatcher field keeps the exact
   * listener instance. removeTextChangedListener needs the same object that was added, and the
   * fragment's fields are already null by the time unbind detaches.
   */
  private View boundNameView;
  private TextWatcher nameTextWatcher;
  private View boundImagePickView;
  private View boundImageAttachView;
  private View boundQuantityView;
  private TextWatcher quantityTextWatcher;
  private View boundPriceView;
  private TextWatcher priceTextWatcher;
  private View boundCancelView;
  private View boundDeleteView;
  private View boundAddView;
  private View boundPickerView;

  /**
   * Must run on the main thread, since it touches views and adds listeners. Each lookup throws if
   * the id is missing from source or the view has another type, using the quoted description in
   * its message, so a layout lacking any of these ids fails here rather than later.
   */
  @UiThread
  public AddInventoryFragment_ViewBinding(final AddInventoryFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.edt_name, "field 'edt_name' and method 'onNameChanged'");
    target.edt_name = Utils.castView(view, R.id.edt_name, "field 'edt_name'", EditText.class);
    boundNameView = view;
    // Only onTextChanged forwards anything, passing the full current text s on every edit;
    // beforeTextChanged and afterTextChanged do nothing. The anonymous class captures the final
    // target parameter, not the field, so it keeps calling the fragment until unbind removes it.
    nameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onNameChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(nameTextWatcher);
    target.error_name = Utils.findRequiredViewAsType(source, R.id.error_name, "field 'error_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_imagepick, "field 'btn_imagepick' and method 'imagePick'");
    target.btn_imagepick = Utils.castView(view, R.id.btn_imagepick, "field 'btn_imagepick'", Button.class);
    boundImagePickView = view;
    // DebouncingOnClickListener drops a click that arrives while a previous debounced click is
    // still being handled, so a fast double tap reaches imagePick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imagePick(v);
      }
    });
    // This is the second of three views routed to imagePick; v is the tapped view, so the handler
    // receives whichever one fired.
    view = Utils.findRequiredView(source, R.id.image_attach, "field 'image_attach' and method 'imagePick'");
    target.image_attach = Utils.castView(view, R.id.image_attach, "field 'image_attach'", ImageView.class);
    boundImageAttachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imagePick(v);
      }
    });
    target.error_image_null = Utils.findRequiredViewAsType(source, R.id.error_image_null, "field 'error_image_null'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edt_quantity, "field 'edt_quantity' and method 'onQuantityChanged'");
    target.edt_quantity = Utils.castView(view, R.id.edt_quantity, "field 'edt_quantity'", EditText.class);
    boundQuantityView = view;
    quantityTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onQuantityChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(quantityTextWatcher);
    target.error_quantity_null = Utils.findRequiredViewAsType(source, R.id.error_quantity_null, "field 'error_quantity_null'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edt_price, "field 'edt_price' and method 'onPriceChanged'");
    target.edt_price = Utils.castView(view, R.id.edt_price, "field 'edt_price'", EditText.class);
    boundPriceView = view;
    priceTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onPriceChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(priceTextWatcher);
    target.error_price_null = Utils.findRequiredViewAsType(source, R.id.error_price_null, "field 'error_price_null'", TextView.class);
    target.txt_toolbar = Utils.findRequiredViewAsType(source, R.id.txt_toolbar, "field 'txt_toolbar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel_action, "field 'cancel_action' and method 'cancel'");
    target.cancel_action = Utils.castView(view, R.id.cancel_action, "field 'cancel_action'", ImageView.class);
    boundCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel(v);
      }
    });
    target.loadingImageView = Utils.findRequiredViewAsType(source, R.id.loading_iv, "field 'loadingImageView'", LoadingImageView.class);
    view = Utils.findRequiredView(source, R.id.delete_img, "field 'delete_img' and method 'delete'");
    target.delete_img = Utils.castView(view, R.id.delete_img, "field 'delete_img'", ImageView.class);
    boundDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.delete(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_inventory_btn, "field 'add_inventory_btn' and method 'add'");
    target.add_inventory_btn = Utils.castView(view, R.id.add_inventory_btn, "field 'add_inventory_btn'", Button.class);
    boundAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.add(v);
      }
    });
    // txt_img_picker has no field on the fragment. Only boundPickerView holds it, and that is the
    // only way unbind can reach it to clear its listener.
    view = Utils.findRequiredView(source, R.id.txt_img_picker, "method 'imagePick'");
    boundPickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imagePick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddInventoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment no longer references any view of this layout.
    target.edt_name = null;
    target.error_name = null;
    target.btn_imagepick = null;
    target.image_attach = null;
    target.error_image_null = null;
    target.edt_quantity = null;
    target.error_quantity_null = null;
    target.edt_price = null;
    target.error_price_null = null;
    target.txt_toolbar = null;
    target.cancel_action = null;
    target.loadingImageView = null;
    target.delete_img = null;
    target.add_inventory_btn = null;

    ((TextView) boundNameView).removeTextChangedListener(nameTextWatcher);
    nameTextWatcher = null;
    boundNameView = null;
    boundImagePickView.setOnClickListener(null);
    boundImagePickView = null;
    boundImageAttachView.setOnClickListener(null);
    boundImageAttachView = null;
    ((TextView) boundQuantityView).removeTextChangedListener(quantityTextWatcher);
    quantityTextWatcher = null;
    boundQuantityView = null;
    ((TextView) boundPriceView).removeTextChangedListener(priceTextWatcher);
    priceTextWatcher = null;
    boundPriceView = null;
    boundCancelView.setOnClickListener(null);
    boundCancelView = null;
    boundDeleteView.setOnClickListener(null);
    boundDeleteView = null;
    boundAddView.setOnClickListener(null);
    boundAddView = null;
    boundPickerView.setOnClickListener(null);
    boundPickerView = null;
  }
}
