/*
 * Binds a SearchableFragment's view fields to views looked up by id under a given root view, and
 * routes reload-button clicks to the fragment's onReloadButtonClicked. The constructor does all
 * lookups at once; unbind reverses them and may run only once per binding.
 */
package com.norrano.videos.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrano.videos.R;
import com.norrano.videos.ui.LoadingImageView;
import com.norrano.videos.ui.MaterialSearchView;

public class SearchableFragment_ViewBinding implements Unbinder {
  private SearchableFragment target;

  /**
   * Kept so unbind can detach the reload button's click listener after the fragment's fields are
   * cleared.
   */
  private View view7f0901c5;

  @UiThread
  public SearchableFragment_ViewBinding(final SearchableFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has the wrong type, so a
    // layout mismatch fails here instead of leaving a null field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, android.R.id.empty, "field 'emptyView'");
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'emptyTextView'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv, "field 'imageView'", ImageView.class);
    target.loadingImageView = Utils.findRequiredViewAsType(source, R.id.loading_iv, "field 'loadingImageView'", LoadingImageView.class);
    target.errorLinearLayout = Utils.findRequiredViewAsType(source, R.id.error_ll, "field 'errorLinearLayout'", LinearLayout.class);
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'errorTextView'", TextView.class);
    target.materialSearchView = Utils.findRequiredViewAsType(source, R.id.material_sv, "field 'materialSearchView'", MaterialSearchView.class);
    view = Utils.findRequiredView(source, R.id.reload_btn, "method 'onReloadButtonClicked'");
    view7f0901c5 = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so rapid taps
    // trigger one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReloadButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchableFragment target = this.target;
    // Since target is nulled right after this check, a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyView = null;
    target.emptyTextView = null;
    target.imageView = null;
    target.loadingImageView = null;
    target.errorLinearLayout = null;
    target.errorTextView = null;
    target.materialSearchView = null;

    // Removing the listener drops the anonymous listener's reference to the fragment held by the
    // button.
    view7f0901c5.setOnClickListener(null);
    view7f0901c5 = null;
  }
}
