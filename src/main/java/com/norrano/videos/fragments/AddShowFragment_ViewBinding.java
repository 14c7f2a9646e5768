/*
 * Connects an AddShowFragment to its layout. The constructor looks up each required view in
 * source, assigns it to the fragment's fields, and hooks text, click and focus listeners that
 * forward to fragment methods; unbind clears the fields and detaches every listener. Five
 * EditTexts (name, description, city, state, venue capacity) and the venue AutoCompleteTextView
 * report each text change. The cancel icon, date field, delete icon and add button report clicks
 * to onCancel, onCLick, onDelete and addShow. The venue text view is the only view carrying two
 * listeners, and the error labels, toolbar title, loading view and spinner get none.
 */
package com.norrano.videos.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrano.videos.R;
import com.norrano.videos.ui.LoadingImageView;

public class AddShowFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind's guard relies on this field becoming null.
   */
  private AddShowFragment target;

  /**
   * Each text view is kept together with its watcher, because removal needs the very watcher
   * instance that was added. The fragment fields holding these views are nulled before the
   * detaching starts.
   */
  private View boundNameView;
  private TextWatcher nameTextWatcher;
  private View boundDescriptionView;
  private TextWatcher descriptionTextWatcher;
  private View boundCityView;
  private TextWatcher cityTextWatcher;
  private View boundStateView;
  private TextWatcher stateTextWatcher;
  private View boundVenueCapacityView;
  private TextWatcher venueCapacityTextWatcher;
  /**
   * Click-only views need just the view reference, since setOnClickListener(null) clears whatever
   * listener is set.
   */
  private View boundCancelView;
  private View boundVenueDateView;
  private View boundDeleteView;
  private View boundAddShowView;
  private View boundVenueView;
  private TextWatcher venueTextWatcher;

  /**
   * Runs on the main thread, with lookups in statement order. The first missing id or wrongly
   * typed view throws, with the quoted description naming the field and method it was wanted for,
   * and every view after it stays unbound.
   */
  @UiThread
  public AddShowFragment_ViewBinding(final AddShowFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.edt_show_name, "field 'edt_show_name' and method 'onNameChanged'");
    target.edt_show_name = Utils.castView(view, R.id.edt_show_name, "field 'edt_show_name'", EditText.class);
    boundNameView = view;
    // Forwards the whole current text on each change through onTextChanged; the other two
    // callbacks are empty. The same pattern repeats for the description, city, state, capacity and
    // venue watchers below.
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
    view = Utils.findRequiredView(source, R.id.edt_descriptoin, "field 'edt_descriptoin' and method 'onDescriptionChanged'");
    target.edt_descriptoin = Utils.castView(view, R.id.edt_descriptoin, "field 'edt_descriptoin'", EditText.class);
    boundDescriptionView = view;
    descriptionTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onDescriptionChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(descriptionTextWatcher);
    view = Utils.findRequiredView(source, R.id.edt_city, "field 'edt_city' and method 'onCityChanged'");
    target.edt_city = Utils.castView(view, R.id.edt_city, "field 'edt_city'", EditText.class);
    boundCityView = view;
    cityTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onCityChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(cityTextWatcher);
    view = Utils.findRequiredView(source, R.id.edt_state, "field 'edt_state' and method 'onStateChanged'");
    target.edt_state = Utils.castView(view, R.id.edt_state, "field 'edt_state'", EditText.class);
    boundStateView = view;
    stateTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onStateChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(stateTextWatcher);
    // No parsing happens here: the raw CharSequence goes to onVenueCapacityChanged, so cleared
    // text arrives as an empty sequence.
    view = Utils.findRequiredView(source, R.id.edt_show_venue_capacity, "field 'edt_show_venue_capacity' and method 'onVenueCapacityChanged'");
    target.edt_show_venue_capacity = Utils.castView(view, R.id.edt_show_venue_capacity, "field 'edt_show_venue_capacity'", EditText.class);
    boundVenueCapacityView = view;
    venueCapacityTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onVenueCapacityChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(venueCapacityTextWatcher);
    // These labels and the loading view are only looked up. They get no listeners, so unbind only
    // nulls their fields.
    target.error_show_name = Utils.findRequiredViewAsType(source, R.id.error_show_name, "field 'error_show_name'", TextView.class);
    target.error_show_description = Utils.findRequiredViewAsType(source, R.id.error_show_description, "field 'error_show_description'", TextView.class);
    target.error_show_city = Utils.findRequiredViewAsType(source, R.id.error_show_city, "field 'error_show_city'", TextView.class);
    target.error_show_state = Utils.findRequiredViewAsType(source, R.id.error_show_state, "field 'error_show_state'", TextView.class);
    target.error_show_venue_detail = Utils.findRequiredViewAsType(source, R.id.error_show_venue_detail, "field 'error_show_venue_detail'", TextView.class);
    target.error_show_venue_capacity = Utils.findRequiredViewAsType(source, R.id.error_show_venue_capacity, "field 'error_show_venue_capacity'", TextView.class);
    target.loadingImageView = Utils.findRequiredViewAsType(source, R.id.loading_iv, "field 'loadingImageView'", LoadingImageView.class);
    view = Utils.findRequiredView(source, R.id.cancel_action, "field 'cancel_action' and method 'onCancel'");
    target.cancel_action = Utils.castView(view, R.id.cancel_action, "field 'cancel_action'", ImageView.class);
    boundCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancel(v);
      }
    });
    target.txt_toolbar = Utils.findRequiredViewAsType(source, R.id.txt_toolbar, "field 'txt_toolbar'", TextView.class);
    // The date EditText is wired for clicks, not text changes, so typing in it reaches no handler
    // in this binding; taps go to onCLick.
    view = Utils.findRequiredView(source, R.id.edt_show_venue_date, "field 'edt_show_venue_date' and method 'onCLick'");
    target.edt_show_venue_date = Utils.castView(view, R.id.edt_show_venue_date, "field 'edt_show_venue_date'", EditText.class);
    boundVenueDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCLick(v);
      }
    });
    target.error_show_venue_date = Utils.findRequiredViewAsType(source, R.id.error_show_venue_date, "field 'error_show_venue_date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.delete_img, "field 'delete_img' and method 'onDelete'");
    target.delete_img = Utils.castView(view, R.id.delete_img, "field 'delete_img'", ImageView.class);
    boundDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDelete(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_show_btn, "field 'add_show_btn' and method 'addShow'");
    target.add_show_btn = Utils.castView(view, R.id.add_show_btn, "field 'add_show_btn'", Button.class);
    boundAddShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addShow(v);
      }
    });
    // The spinner is only assigned; no selection listener is attached here.
    target.spinner_venue = Utils.findRequiredViewAsType(source, R.id.spinner_venue, "field 'spinner_venue'", AppCompatSpinner.class);
    // text_venue gets a focus listener that passes only the hasFocus flag, not the view, plus a
    // text watcher calling onVenueChanged. Both are removed in unbind.
    view = Utils.findRequiredView(source, R.id.text_venue, "field 'text_venue', method 'onFocusChange', and method 'onVenueChanged'");
    target.text_venue = Utils.castView(view, R.id.text_venue, "field 'text_venue'", AutoCompleteTextView.class);
    boundVenueView = view;
    // This listener is not debounced, so every focus gain and every focus loss reaches
    // onFocusChange.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(hasFocus);
      }
    });
    venueTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onVenueChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(venueTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddShowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the fragment holds no references to views of this layout.
    target.edt_show_name = null;
    target.edt_descriptoin = null;
    target.edt_city = null;
    target.edt_state = null;
    target.edt_show_venue_capacity = null;
    target.error_show_name = null;
    target.error_show_description = null;
    target.error_show_city = null;
    target.error_show_state = null;
    target.error_show_venue_detail = null;
    target.error_show_venue_capacity = null;
    target.loadingImageView = null;
    target.cancel_action = null;
    target.txt_toolbar = null;
    target.edt_show_venue_date = null;
    target.error_show_venue_date = null;
    target.delete_img = null;
    target.add_show_btn = null;
    target.spinner_venue = null;
    target.text_venue = null;

    ((TextView) boundNameView).removeTextChangedListener(nameTextWatcher);
    nameTextWatcher = null;
    boundNameView = null;
    ((TextView) boundDescriptionView).removeTextChangedListener(descriptionTextWatcher);
    descriptionTextWatcher = null;
    boundDescriptionView = null;
    ((TextView) boundCityView).removeTextChangedListener(cityTextWatcher);
    cityTextWatcher = null;
    boundCityView = null;
    ((TextView) boundStateView).removeTextChangedListener(stateTextWatcher);
    stateTextWatcher = null;
    boundStateView = null;
    ((TextView) boundVenueCapacityView).removeTextChangedListener(venueCapacityTextWatcher);
    venueCapacityTextWatcher = null;
    boundVenueCapacityView = null;
    boundCancelView.setOnClickListener(null);
    boundCancelView = null;
    boundVenueDateView.setOnClickListener(null);
    boundVenueDateView = null;
    boundDeleteView.setOnClickListener(null);
    boundDeleteView = null;
    boundAddShowView.setOnClickListener(null);
    boundAddShowView = null;
    // Venue is detached in two steps, focus listener then watcher, matching the two listeners
    // added in the constructor.
    boundVenueView.setOnFocusChangeListener(null);
    ((TextView) boundVenueView).removeTextChangedListener(venueTextWatcher);
    venueTextWatcher = null;
    boundVenueView = null;
  }
}
