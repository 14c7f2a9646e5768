/*
 * Fills a RecyclerView with show rows of title and time plus an optional footer, building on the
 * list, click and footer state inherited from BaseAdapter. A tap on a row goes to the inherited
 * onItemClickListener, and a long press starts ShowDetailActivity with that row's item. addFooter
 * appends an empty placeholder so the last position is drawn as the footer, and showFooterLoading
 * and showFooterError switch its loading and error panels through the last bound footer holder.
 */
package com.norrano.videos.adapters;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrano.videos.R;
import com.norrano.videos.activities.ShowDetailActivity;
import com.norrano.videos.network.models.response.ShowListObject;
import com.norrano.videos.ui.LoadingImageView;

public class ShowListAdapter extends BaseAdapter<ShowListObject.DataBean> {
    public FooterViewHolder footerViewHolder;

    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    protected void bindHeaderViewHolder(RecyclerView.ViewHolder holder) {

    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.show_row, parent, false);
        final ShowListHolder holder = new ShowListHolder(view);
        // Set once per holder; the position is read at click time, so moved or recycled rows
        // report their current index.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // NO_POSITION means the row is no longer in the adapter's current data, so the tap
                // is dropped.
                if (position != RecyclerView.NO_POSITION) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, holder.itemView);
                    }
                }
            }
        });
        // A long press opens the show's details.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    Intent intent = new Intent(v.getContext(), ShowDetailActivity.class);
                    // The item is stored under the key showList, and whatever reads it must use
                    // that same key.
                    intent.putExtra("showList", getItem(position));
                    v.getContext().startActivity(intent);
                }
                // Returning true consumes the long press, so no ordinary click is delivered after
                // it, and it does so even when the position was invalid.
                return true;
            }
        });
        return holder;
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ShowListHolder viewHolder = (ShowListHolder) holder;
        ShowListObject.DataBean data = getItem(position);

        // Only two fields are shown; the views are overwritten on every bind, so recycled holders
        // never keep an earlier show's text.
        viewHolder.txt_Show_title.setText(data.getShowName());
        viewHolder.txt_Show_time.setText(data.getShowTime());
    }

    @Override
    public void addFooter() {
        // The flag is set before the placeholder is added, so getItemViewType already sees
        // hasFooter when the new last position is drawn.
        hasFooter = true;
        add(new ShowListObject.DataBean());
    }

    @Override
    protected RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_footer,
                parent, false);
        FooterViewHolder holder = new FooterViewHolder(view);
        // Loading view starts hidden until showFooterLoading is called.
        holder.loadingFrameLayout.setVisibility(View.GONE);
        // Reload taps go to the inherited onReloadClickListener and are ignored while it is null.
        holder.reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onReloadClickListener != null)
                    onReloadClickListener.onReloadClick();
            }
        });
        return holder;
    }

    @Override
    protected void bindFooterViewHolder(RecyclerView.ViewHolder holder) {
        // The last bound footer is kept for showFooterLoading and showFooterError; it is null before the first
        // bind.
        footerViewHolder = (FooterViewHolder) holder;
    }

    @Override
    protected void showFooterLoading() {
        if (footerViewHolder != null) {
            // Hides the error panel before showing the loading panel so the two are never visible
            // together; without a bound footer nothing happens.
            footerViewHolder.errorRelativeLayout.setVisibility(View.GONE);
            footerViewHolder.loadingFrameLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void showFooterError() {
        if (footerViewHolder != null) {
            // Mirror of showFooterLoading: leaves only the error panel with its reload button
            // visible.
            footerViewHolder.loadingFrameLayout.setVisibility(View.GONE);
            footerViewHolder.errorRelativeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The footer type applies only at a position isLastPosition accepts while hasFooter is set;
     * any other position, and the last one with no footer added, is a show row.
     */
    @Override
    public int getItemViewType(int position) {
        // 2 = footer, 1 = regular item
        return (isLastPosition(position) && hasFooter) ? FOOTER : 1;
    }

    /**
     * Holds the footer's loading and error panels, the loading image and the reload button, which
     * ButterKnife.bind fills by id in the constructor.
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
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds one show row's title and time views, which ButterKnife.bind fills at construction for
     * bindItemViewHolder to set.
     */
    public static class ShowListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_Show_title)
        TextView txt_Show_title;
        @BindView(R.id.txt_Show_time)
        TextView txt_Show_time;


        public ShowListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
