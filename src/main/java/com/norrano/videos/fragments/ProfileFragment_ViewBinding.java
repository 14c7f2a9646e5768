/*
 * Binds ProfileFragment's toolbar, its CircleImageView and eleven TextViews from the source view,
 * and routes clicks on txt_edt_profile to onEditProfileClicked through a debouncing listener.
 * Every lookup is required and runs in the constructor, so a layout lacking any of these ids fails
 * at bind time. unbind nulls all thirteen fields and removes the click listener, and it can run
 * only once per binding.
 */
package com.norrano.videos.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrano.videos.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  /**
   * Holds the edit-profile text view so unbind can detach the listener set on it.
   */
  private View view2131296850;

  @UiThread
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Looked up once as a plain View, then cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.txt_edt_profile, "field 'txt_edt_profile' and method 'onEditProfileClicked'");
    target.txt_edt_profile = Utils.castView(view, R.id.txt_edt_profile, "field 'txt_edt_profile'", TextView.class);
    view2131296850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditProfileClicked(p0);
      }
    });
    // Field names such as user_proflile and txt_pintrest are assigned exactly as declared in
    // ProfileFragment, so a rename there must also be made here.
    target.user_proflile = Utils.findRequiredViewAsType(source, R.id.user_proflile, "field 'user_proflile'", CircleImageView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.user_points = Utils.findRequiredViewAsType(source, R.id.user_points, "field 'user_points'", TextView.class);
    target.txt_following = Utils.findRequiredViewAsType(source, R.id.txt_following, "field 'txt_following'", TextView.class);
    target.txt_followers = Utils.findRequiredViewAsType(source, R.id.txt_followers, "field 'txt_followers'", TextView.class);
    target.txt_facebook = Utils.findRequiredViewAsType(source, R.id.txt_facebook, "field 'txt_facebook'", TextView.class);
    target.txt_instagram = Utils.findRequiredViewAsType(source, R.id.txt_instagram, "field 'txt_instagram'", TextView.class);
    target.txt_twitter = Utils.findRequiredViewAsType(source, R.id.txt_twitter, "field 'txt_twitter'", TextView.class);
    target.txt_linked_in = Utils.findRequiredViewAsType(source, R.id.txt_linked_in, "field 'txt_linked_in'", TextView.class);
    target.txt_pintrest = Utils.findRequiredViewAsType(source, R.id.txt_pintrest, "field 'txt_pintrest'", TextView.class);
    target.txt_behance = Utils.findRequiredViewAsType(source, R.id.txt_behance, "field 'txt_behance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    // A repeat call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.txt_edt_profile = null;
    target.user_proflile = null;
    target.user_name = null;
    target.user_points = null;
    target.txt_following = null;
    target.txt_followers = null;
    target.txt_facebook = null;
    target.txt_instagram = null;
    target.txt_twitter = null;
    target.txt_linked_in = null;
    target.txt_pintrest = null;
    target.txt_behance = null;

    // Removing the listener drops the anonymous listener's captured reference to the fragment.
    view2131296850.setOnClickListener(null);
    view2131296850 = null;
  }
}
