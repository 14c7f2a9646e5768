/*
 * Looks up TutorialFragment's six bound views in the inflated layout and assigns them to its
 * fields, failing when any required view is missing. unbind sets those fields back to null and may
 * be called only once for each binding.
 */
package com.norrano.videos.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrano.videos.R;
import com.norrano.videos.ui.LoadingImageView;

public class TutorialFragment_ViewBinding implements Unbinder {
  private TutorialFragment target;

  @UiThread
  public TutorialFragment_ViewBinding(TutorialFragment target, View source) {
    this.target = target;

    // Each lookup is by id in the given root view, so the layout inflated in onCreateView must
    // contain all six ids.
    target.video_list_recycler = Utils.findRequiredViewAsType(source, R.id.rv, "field 'video_list_recycler'", RecyclerView.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'emptyTextView'", TextView.class);
    target.emptyView = Utils.findRequiredView(source, android.R.id.empty, "field 'emptyView'");
    target.loadingImageView = Utils.findRequiredViewAsType(source, R.id.loading_iv, "field 'loadingImageView'", LoadingImageView.class);
    target.errorLinearLayout = Utils.findRequiredViewAsType(source, R.id.error_ll, "field 'errorLinearLayout'", LinearLayout.class);
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'errorTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TutorialFragment target = this.target;
    // Clearing target first means a repeated unbind finds null and throws rather than nulling
    // fields of a fragment bound again later.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.video_list_recycler = null;
    target.emptyTextView = null;
    target.emptyView = null;
    target.loadingImageView = null;
    target.errorLinearLayout = null;
    target.errorTextView = null;
  }
}
