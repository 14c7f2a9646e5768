/*
 * Fills a RecyclerView with goal rows and an optional footer, building on the list, click and
 * footer state inherited from BaseAdapter. Each goal shows its title, description, two duration
 * values and a completion check box. A row tap goes to the inherited onItemClickListener, and a
 * check box tap goes to the listener given to the constructor. addFooter appends an empty
 * placeholder item so the last position is drawn as a footer, whose loading and error panels
 * showFooterLoading and showFooterError switch through the last bound footer holder.
 */
package com.norrano.videos.adapters;

import android.support.v7.widget.AppCompatCheckBox;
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
import com.norrano.videos.network.OnItemClickListenerCustom;
import com.norrano.videos.network.models.response.GoalListObject;
import com.norrano.videos.ui.LoadingImageView;

public class ShortTermGoalAdapter extends BaseAdapter<GoalListObject.DataBean> {
    public FooterViewHolder footerViewHolder;
    /**
     * Gets check box taps; it is called without a null check, so a null listener makes a check box
     * tap throw NullPointerException.
     */
    private OnItemClickListenerCustom listener;

    public ShortTermGoalAdapter(OnItemClickListenerCustom listener) {
        this.listener = listener;
    }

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
                .inflate(R.layout.goals_row, parent, false);
        final GoalListHolder holder = new GoalListHolder(view);
        // The listener is set once per holder and reads the position at click time, so a row that
        // has moved or been recycled still reports its current index.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // NO_POSITION comes back when the row has been removed or the data changed and has
                // not been laid out yet; the tap is ignored then.
                if (position != RecyclerView.NO_POSITION) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, holder.itemView);
                    }
                }
            }
        });
        return holder;
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final GoalListHolder viewHolder = (GoalListHolder) holder;
        GoalListObject.DataBean data = getItem(position);

        // Sets the row visible on each bind, so a recycled holder shows it whatever state it had
        // before.
        viewHolder.relative_row.setVisibility(View.VISIBLE);
        viewHolder.txt_goal_title.setText(data.getGoal());
        viewHolder.txt_goal_description.setText(data.getDescription());
        // Both durations go through String.valueOf so they show as text; an int passed straight to
        // setText would be taken as a string resource id.
        viewHolder.txt_goal_duration.setText(String.valueOf(data.getTimeDuration()));
        viewHolder.txt_goal_duration_count.setText(String.valueOf(data.getDuration()));

        // Both states are set because holders are reused across goals, and a box left checked from
        // an earlier goal would otherwise carry over.
        if (data.isComplete()) {
            viewHolder.cb_isCompleted.setChecked(true);
        } else
            viewHolder.cb_isCompleted.setChecked(false);

        // Each bind replaces the earlier listener; the new one reports false and the position this
        // row was bound at.
        viewHolder.cb_isCompleted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onChecked(false, position);
            }
        });

    }

    @Override
    public void addFooter() {
        // The inherited flag is set before the placeholder is added, so getItemViewType already
        // sees hasFooter when the new last item is drawn.
        hasFooter = true;
        add(new GoalListObject.DataBean());
    }

    @Override
    protected RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_footer,
                parent, false);
        FooterViewHolder holder = new FooterViewHolder(view);
        // Loading starts hidden; showFooterLoading reveals it later.
        holder.loadingFrameLayout.setVisibility(View.GONE);
        // Reload taps go to the inherited onReloadClickListener; when it is null the tap does
        // nothing.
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
        // Keeps the last bound footer so showFooterLoading and showFooterError can change it; it stays null
        // until the footer is first bound.
        footerViewHolder = (FooterViewHolder) holder;
    }

    @Override
    protected void showFooterLoading() {
        if (footerViewHolder != null) {
            // Hides the error panel first so that only the loading panel shows; before any footer
            // is bound this call does nothing.
            footerViewHolder.errorRelativeLayout.setVisibility(View.GONE);
            footerViewHolder.loadingFrameLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void showFooterError() {
        if (footerViewHolder != null) {
            // Mirror of showFooterLoading: only the error panel with its reload button stays
            // visible.
            footerViewHolder.loadingFrameLayout.setVisibility(View.GONE);
            footerViewHolder.errorRelativeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A position gets the footer type only when isLastPosition accepts it and hasFooter is set;
     * every other position, and the last one when no footer was added, is a regular goal row.
     */
    @Override
    public int getItemViewType(int position) {
        // 2 = footer, 1 = regular item
        return (isLastPosition(position) && hasFooter) ? FOOTER : 1;
    }

    /**
     * Holds the footer's loading and error panels, the loading image and the reload button;
     * ButterKnife.bind fills these fields by id when the holder is built.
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
     * Holds one goal row's views, which ButterKnife.bind fills at construction so
     * bindItemViewHolder can set them directly.
     */
    public static class GoalListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_goal_title)
        TextView txt_goal_title;
        @BindView(R.id.txt_goal_description)
        TextView txt_goal_description;
        @BindView(R.id.txt_goal_duration)
        TextView txt_goal_duration;
        @BindView(R.id.txt_goal_duration_count)
        TextView txt_goal_duration_count;
        @BindView(R.id.relative_row)
        RelativeLayout relative_row;
        @BindView(R.id.cb_isCompleted)
        AppCompatCheckBox cb_isCompleted;


        public GoalListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
