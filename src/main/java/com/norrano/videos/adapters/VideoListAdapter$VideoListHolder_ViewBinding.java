/*
 * Connects a video row holder's seven view fields (thumbnail, lock icon, duration, title, views,
 * upload time, description) to the views with matching ids in the row layout. The constructor
 * looks up each one in the source view and assigns it to the holder. unbind drops the holder
 * reference before nulling the fields, so repeated calls throw instead of clearing twice.
 */
package com.norrano.videos.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrano.videos.R;

public class VideoListAdapter$VideoListHolder_ViewBinding implements Unbinder {
  private VideoListAdapter.VideoListHolder target;

  @UiThread
  public VideoListAdapter$VideoListHolder_ViewBinding(VideoListAdapter.VideoListHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the row layout lacks the id or holds a view of another class.
    target.videoThumbnailImageView = Utils.findRequiredViewAsType(source, R.id.video_thumbnail_iv, "field 'videoThumbnailImageView'", ImageView.class);
    target.videoLockImageView = Utils.findRequiredViewAsType(source, R.id.video_lock_iv, "field 'videoLockImageView'", ImageView.class);
    target.durationTextView = Utils.findRequiredViewAsType(source, R.id.duration_tv, "field 'durationTextView'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTextView'", TextView.class);
    target.viewsTextView = Utils.findRequiredViewAsType(source, R.id.views_tv, "field 'viewsTextView'", TextView.class);
    target.uploadedOnTextView = Utils.findRequiredViewAsType(source, R.id.uploaded_on_tv, "field 'uploadedOnTextView'", TextView.class);
    target.desc_tv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'desc_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoListAdapter.VideoListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the state check above catches any later call.
    this.target = null;

    target.videoThumbnailImageView = null;
    target.videoLockImageView = null;
    target.durationTextView = null;
    target.titleTextView = null;
    target.viewsTextView = null;
    target.uploadedOnTextView = null;
    target.desc_tv = null;
  }
}
