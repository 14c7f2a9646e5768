/*
 * Looks up the views a VideoCommentsFragment needs inside a root view, stores them in the
 * fragment's fields, and attaches debounced click handlers to two of those views, using
 * ButterKnife's Utils helpers. The constructor does all of the binding; unbind clears those fields
 * and detaches the listeners. Only one unbind call is allowed per binding.
 */
package com.norrano.videos.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrano.videos.R;
import com.norrano.videos.ui.LoadingImageView;

public class VideoCommentsFragment_ViewBinding implements Unbinder {
  /**
   * Set only until unbind runs; a null value means the binding has already been cleared.
   */
  private VideoCommentsFragment target;

  /**
   * This view is the sumbit_comment_fl view, kept here so unbind can remove its click listener
   * later.
   */
  private View view2131296787;

  private View view2131296709;

  @UiThread
  public VideoCommentsFragment_ViewBinding(final VideoCommentsFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the quoted field if the id is missing or the
    // view has a different type, so a layout without one of these views fails here at bind time.
    target.commentEditText = Utils.findRequiredViewAsType(source, R.id.comment_et, "field 'commentEditText'", EditText.class);
    target.submitCommentImageView = Utils.findRequiredViewAsType(source, R.id.sumbit_comment_iv, "field 'submitCommentImageView'", ImageView.class);
    target.submitCommentProgressBar = Utils.findRequiredViewAsType(source, R.id.sumbit_comment_pb, "field 'submitCommentProgressBar'", ProgressBar.class);
    // Found as a plain View first because it is used both as a field and as the click source for
    // submitComment.
    view = Utils.findRequiredView(source, R.id.sumbit_comment_fl, "field 'submitCommentFrameLayout' and method 'submitComment'");
    target.submitCommentFrameLayout = Utils.castView(view, R.id.sumbit_comment_fl, "field 'submitCommentFrameLayout'", FrameLayout.class);
    view2131296787 = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself, so a quick
    // double tap does not call submitComment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitComment();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.loadingImageView = Utils.findRequiredViewAsType(source, R.id.loading_iv, "field 'loadingImageView'", LoadingImageView.class);
    target.errorLinearLayout = Utils.findRequiredViewAsType(source, R.id.error_ll, "field 'errorLinearLayout'", LinearLayout.class);
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'errorTextView'", TextView.class);
    // Only the listener is bound here; the reload button has no matching field on the target.
    view = Utils.findRequiredView(source, R.id.reload_btn, "method 'onReloadButtonClicked'");
    view2131296709 = view;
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
    VideoCommentsFragment target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentEditText = null;
    target.submitCommentImageView = null;
    target.submitCommentProgressBar = null;
    target.submitCommentFrameLayout = null;
    target.recyclerView = null;
    target.toolbar = null;
    target.loadingImageView = null;
    target.errorLinearLayout = null;
    target.errorTextView = null;

    // Removing the listeners drops their anonymous classes' reference to the target.
    view2131296787.setOnClickListener(null);
    view2131296787 = null;
    view2131296709.setOnClickListener(null);
    view2131296709 = null;
  }
}
