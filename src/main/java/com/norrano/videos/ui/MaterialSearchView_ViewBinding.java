/*
 * Binds the child views of a MaterialSearchView by resource id into its fields and routes their
 * clicks, focus changes and text edits to the view's handler methods. The constructor looks up
 * each id under a root view, casts it to the field's type and attaches listeners. For views that
 * get a listener it also keeps the view here, so that unbind can detach those listeners later and
 * clear the target's fields. Unbind may run only once per binding.
 */
package com.norrano.videos.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrano.videos.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MaterialSearchView_ViewBinding implements Unbinder {
  private MaterialSearchView target;

  /**
   * Only views that receive listeners are kept; views bound without one, such as the filter image
   * or the recycler, are not held here.
   */
  private View searchEditTextView;
  /**
   * Kept so that unbind can remove this exact watcher instance, since removeTextChangedListener
   * needs the same object.
   */
  private TextWatcher searchEditTextWatcher;
  private View microphoneImageViewView;
  private View clearImageViewView;
  private View leftDrawableImageViewView;
  private View backgroundCoverFrameLayoutView;

  @UiThread
  public MaterialSearchView_ViewBinding(MaterialSearchView target) {
    // Uses the search view itself as the root under which every id is looked up.
    this(target, target);
  }

  @UiThread
  public MaterialSearchView_ViewBinding(final MaterialSearchView target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing under source; the description string names the field and methods
    // for that error message.
    view = Utils.findRequiredView(source, R.id.search_et, "field 'searchEditText', method 'searchEditTextClicked', method 'onSearchEditTextFocusChanged', and method 'onSearchEditTextTextChanged'");
    // Throws if the found view is not an EditText, so a wrong layout fails here, not later.
    target.searchEditText = Utils.castView(view, R.id.search_et, "field 'searchEditText'", EditText.class);
    searchEditTextView = view;
    // The debouncing listener ignores further clicks that arrive in quick succession after one has
    // been delivered.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchEditTextClicked();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        // p1 is the new focus state: true when the edit text gains focus, false when it loses it.
        target.onSearchEditTextFocusChanged(p1);
      }
    });
    searchEditTextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only this callback forwards, and it passes the full current text rather than the changed
        // range.
        target.onSearchEditTextTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(searchEditTextWatcher);
    view = Utils.findRequiredView(source, R.id.microphone_iv, "field 'microphoneImageView' and method 'microphoneImageViewClicked'");
    target.microphoneImageView = Utils.castView(view, R.id.microphone_iv, "field 'microphoneImageView'", ImageView.class);
    microphoneImageViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.microphoneImageViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_iv, "field 'clearImageView' and method 'clearImageViewClicked'");
    target.clearImageView = Utils.castView(view, R.id.clear_iv, "field 'clearImageView'", ImageView.class);
    clearImageViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearImageViewClicked();
      }
    });
    // Lookup and cast in one call; no listener is attached, so no reference is kept for unbind.
    target.filterImageView = Utils.findRequiredViewAsType(source, R.id.filter_iv, "field 'filterImageView'", ImageView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cv, "field 'cardView'", CardView.class);
    view = Utils.findRequiredView(source, R.id.left_drawable_iv, "field 'leftDrawableImageView' and method 'leftDrawableImageViewClicked'");
    target.leftDrawableImageView = Utils.castView(view, R.id.left_drawable_iv, "field 'leftDrawableImageView'", ImageView.class);
    leftDrawableImageViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftDrawableImageViewClicked();
      }
    });
    target.leftDrawableRoundedImageView = Utils.findRequiredViewAsType(source, R.id.left_drawable_riv, "field 'leftDrawableRoundedImageView'", CircleImageView.class);
    // Left as a plain View, so no cast is applied.
    target.dividerView = Utils.findRequiredView(source, R.id.divider_v, "field 'dividerView'");
    view = Utils.findRequiredView(source, R.id.bg_cover_fl, "field 'backgroundCoverFrameLayout' and method 'backgroundCoverFrameLayoutClicked'");
    target.backgroundCoverFrameLayout = Utils.castView(view, R.id.bg_cover_fl, "field 'backgroundCoverFrameLayout'", FrameLayout.class);
    backgroundCoverFrameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backgroundCoverFrameLayoutClicked();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialSearchView target = this.target;
    // A second call fails here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the target drop its references to the bound views.
    target.searchEditText = null;
    target.microphoneImageView = null;
    target.clearImageView = null;
    target.filterImageView = null;
    target.cardView = null;
    target.leftDrawableImageView = null;
    target.leftDrawableRoundedImageView = null;
    target.dividerView = null;
    target.backgroundCoverFrameLayout = null;
    target.recyclerView = null;

    // Removing the listeners ensures the views no longer hold the anonymous listeners, which
    // reference the target.
    searchEditTextView.setOnClickListener(null);
    searchEditTextView.setOnFocusChangeListener(null);
    ((TextView) searchEditTextView).removeTextChangedListener(searchEditTextWatcher);
    // The watcher is removed from the view before the reference is dropped; clearing it first
    // would pass null to removeTextChangedListener.
    searchEditTextWatcher = null;
    searchEditTextView = null;
    microphoneImageViewView.setOnClickListener(null);
    microphoneImageViewView = null;
    clearImageViewView.setOnClickListener(null);
    clearImageViewView = null;
    leftDrawableImageViewView.setOnClickListener(null);
    leftDrawableImageViewView = null;
    backgroundCoverFrameLayoutView.setOnClickListener(null);
    backgroundCoverFrameLayoutView = null;
  }
}
