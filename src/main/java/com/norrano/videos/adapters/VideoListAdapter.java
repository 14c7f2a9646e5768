/*
 * Feeds a RecyclerView with video rows and an optional footer row that shows either a loading pane
 * or an error pane with a reload button. The footer is an empty DataBean appended to the item list
 * by addFooter and removed by removeFooter. getItemViewType gives the last position the footer
 * type while hasFooter is set. The footer holder is remembered when it is bound, so
 * showFooterLoading and showFooterError can switch its panes, and they do nothing before that. Row
 * clicks report the adapter position to onItemClickListener, and the reload button calls
 * onReloadClickListener.
 */
package com.norrano.videos.adapters;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norrano.videos.R;
import com.norrano.videos.network.VMService;
import com.norrano.videos.network.models.response.VideoListObject;
import com.norrano.videos.ui.LoadingImageView;

public class VideoListAdapter extends BaseAdapter<VideoListObject.DataBean> {


    /**
     * Null until a footer is bound. After that it holds the most recently bound footer holder.
     */
    public FooterViewHolder footerViewHolder;

    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        // This adapter has no header, so it never builds a header holder.
        return null;
    }

    @Override
    protected void showFooterLoading() {
        // Loading and error panes are kept mutually exclusive; before the footer is bound the call
        // is a no-op.
        if (footerViewHolder != null) {
            footerViewHolder.errorRelativeLayout.setVisibility(View.GONE);
            footerViewHolder.loadingFrameLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void bindHeaderViewHolder(RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        VideoListHolder holder = (VideoListHolder) viewHolder;
        VideoListObject.DataBean dataBean = getItem(position);
        // If getItem gives null, the holder is left unchanged and keeps whatever it showed before.
        if (dataBean != null) {
            holder.bind(dataBean);
        }

    }

    @Override
    public void addFooter() {
        // The flag is set first, so the placeholder's position already reads as the footer in
        // getItemViewType.
        hasFooter = true;
        // With 10 videos, the placeholder becomes item 10 and position 10 is typed as the footer.
        this.add(new VideoListObject.DataBean());
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.video_coach_row_new, parent, false);
        final VideoListHolder holder = new VideoListHolder(view);
        // The position is read when the click happens rather than captured here, so a recycled
        // holder reports its current row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final int pos = holder.getAdapterPosition();
                // NO_POSITION occurs while the row is being removed or awaits layout, so such
                // clicks are dropped.
                if (pos != RecyclerView.NO_POSITION) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(pos, holder.itemView);
                    }
                }
            }
        });
        return holder;
    }

    @Override
    protected void showFooterError() {
        if (footerViewHolder != null) {
            footerViewHolder.loadingFrameLayout.setVisibility(View.GONE);
            footerViewHolder.errorRelativeLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void bindFooterViewHolder(RecyclerView.ViewHolder viewHolder) {
        // showFooterLoading and showFooterError act on the holder stored here.
        footerViewHolder = (FooterViewHolder) viewHolder;
    }

    @Override
    protected RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_footer, parent, false);
        // This local shadows the footerViewHolder field; the field is set only through
        // bindFooterViewHolder.
        FooterViewHolder footerViewHolder = new FooterViewHolder(view);
        footerViewHolder.reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onReloadClickListener != null) {
                    onReloadClickListener.onReloadClick();
                }


            }
        });
        return footerViewHolder;
    }

    // 2 = footer row, 1 = regular video row
    @Override
    public int getItemViewType(int position) {
        // Example: hasFooter set with 11 items gives FOOTER at position 10 and 1 elsewhere, while
        // without the flag position 10 is an ordinary row.
        return isLastPosition(position) && hasFooter ? FOOTER : 1;
    }

    @Override
    public void removeFooter() {
        // The placeholder is the last item while the footer shows.
        if (hasFooter) {
            // Removes by object, taking the last item to be the placeholder added by addFooter.
            this.remove(getItem(getItemCount() - 1));
        }
        // The flag is reset even when no footer was present, so repeated calls are harmless.
        hasFooter = false;

    }

    public static class VideoListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.video_thumbnail_iv)

        ImageView videoThumbnailImageView;
        @BindView(R.id.video_lock_iv)
        ImageView videoLockImageView;
        @BindView(R.id.duration_tv)
        TextView durationTextView;
        @BindView(R.id.title_tv)
        TextView titleTextView;
        @BindView(R.id.views_tv)
        TextView viewsTextView;
        @BindView(R.id.uploaded_on_tv)
        TextView uploadedOnTextView;
        @BindView(R.id.desc_tv)
        TextView desc_tv;

        public VideoListHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView; their ids must exist in
            // video_coach_row_new.
            ButterKnife.bind(this, itemView);
        }

        private void setUpLockImage(ImageView imageView, VideoListObject.DataBean dataBean) {
            // The icon depends only on isLocked, so this view is always overwritten, even for a
            // recycled holder.
            if (dataBean.isLocked()) {
                imageView.setImageResource(R.drawable.ic_locked_video);
            } else {
                imageView.setImageResource(R.drawable.ic_unlocked_video);
            }
        }

        /**
         * Apart from the lock icon, each setter skips empty values. A recycled holder therefore
         * keeps its previous text or image for any field the new item lacks.
         */
        public void bind(VideoListObject.DataBean dataBean) {
            setUpThumbnail(videoThumbnailImageView, dataBean);
            setUpLockImage(videoLockImageView, dataBean);
            setUpTitle(titleTextView, dataBean);
            setUpDuration(durationTextView, dataBean);
            setUpTime(uploadedOnTextView, dataBean);
            setUpViews(viewsTextView, dataBean);
            setDesc(desc_tv, dataBean);
        }

        public void setDesc(TextView textView, VideoListObject.DataBean dataBean) {
            // A video with no description leaves the text as it is.
            String desc = dataBean.getVideoDesc();
            if (!TextUtils.isEmpty(desc)) {
                // Writes through the desc_tv field, and bind passes that same view, so the
                // parameter and the field match.
                desc_tv.setText(desc);
            }
        }

        public void setUpDuration(TextView textView, VideoListObject.DataBean dataBean) {
            String duration = dataBean.getVduration();
            if (!TextUtils.isEmpty(duration)) {
                textView.setText(duration);
            }
        }

        public void setUpThumbnail(ImageView imageView, VideoListObject.DataBean dataBean) {
            String name = dataBean.getThumbnailGuidName();
            // The image URL is BASE_IMG_URL followed by the name, e.g. name "a.jpg" gives
            // BASE_IMG_URL + "a.jpg". It is only used when the name is non-empty.
            String fullName = VMService.BASE_IMG_URL + name;

            if (!TextUtils.isEmpty(name)) {
                // Glide loads the image asynchronously into the view, using the view's context.
                Glide.with(imageView.getContext()).
                        load(fullName).into(imageView);
            }
        }

        public void setUpTime(TextView textView, VideoListObject.DataBean dataBean) {
            String time = dataBean.getUploadedAt();
            if (!TextUtils.isEmpty(time)) {
                textView.setText(time);
            }
        }

        public void setUpTitle(TextView textView, VideoListObject.DataBean dataBean) {
            String title = dataBean.getVideoShortName();
            if (!TextUtils.isEmpty(title)) {
                textView.setText(title);
            }
        }

        public void setUpViews(TextView textView, VideoListObject.DataBean dataBean) {
            // Example: 42 total views gives the text "42 view".
            String views = String.valueOf(dataBean.getTotalViews());
            if (!TextUtils.isEmpty(views)) {
                textView.setText(views + " view");
            }
        }
    }

    /**
     * Holds the footer's loading pane, its error pane and the reload button inside that pane.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.loading_fl)
        FrameLayout loadingFrameLayout;
        @BindView(R.id.error_rl)
        RelativeLayout errorRelativeLayout;
        @BindView(R.id.loading_iv)
        LoadingImageView loadingImageView;
        @BindView(R.id.reload_btn)
        Button reloadButton;

        public FooterViewHolder(View itemView) {
            super(itemView);
            // The ids loading_fl, error_rl, loading_iv and reload_btn must exist in
            // adapter_footer.
            ButterKnife.bind(this, itemView);
        }
    }


}
