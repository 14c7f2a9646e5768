/*
 * Shows long-term goals in a RecyclerView on top of BaseAdapter. Each row fills a title, a
 * description, two duration values and a checkbox checked from isComplete; tapping the checkbox
 * reports to the listener passed to the constructor, and tapping the row reports to BaseAdapter's
 * onItemClickListener. addFooter sets hasFooter and appends an empty goal, so the list gains a
 * last position for the footer row. Once bound, the footer holder is kept so showFooterLoading and
 * showFooterError can switch between its loading and error panels.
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

public class LongTermGoalAdapter extends BaseAdapter<GoalListObject.DataBean> {
	/**
	 * Last footer holder bound; null until bindFooterViewHolder runs, and the footer methods check
	 * for that.
	 */
	public FooterViewHolder footerViewHolder;

	/**
	 * Receives checkbox taps; it is called without a null check, so it must be non-null by the
	 * time a checkbox is tapped.
	 */
	private OnItemClickListenerCustom listener;

	public LongTermGoalAdapter(OnItemClickListenerCustom listener) {
		this.listener = listener;
	}


	@Override
	protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
		return null;
	}

	@Override
	protected void showFooterLoading() {
		// Ignored until a footer has been bound; otherwise hides the error panel and shows the
		// loading panel.
		if (footerViewHolder != null) {
			footerViewHolder.errorRelativeLayout.setVisibility(View.GONE);
			footerViewHolder.loadingFrameLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void bindHeaderViewHolder(RecyclerView.ViewHolder holder) {

	}

	@Override
	protected void bindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
		GoalListHolder goalListHolder = (GoalListHolder) holder;
		GoalListObject.DataBean item = this.getItem(position);
		goalListHolder.relative_row.setVisibility(View.VISIBLE);
		goalListHolder.txt_goal_title.setText(item.getGoal());
		goalListHolder.txt_goal_description.setText(item.getDescription());

		// String.valueOf turns each value into text; if a value is an int, a bare int would be
		// read by setText as a resource id.
		goalListHolder.txt_goal_duration.setText(String.valueOf(item.getTimeDuration()));
		goalListHolder.txt_goal_duration_count.setText(String.valueOf(item.getDuration()));

		// Both branches set the state because a recycled row may still show the check of the goal
		// it held before.
		if (item.isComplete()) {
			goalListHolder.cb_isCompleted.setChecked(true);
		} else {
			goalListHolder.cb_isCompleted.setChecked(false);
		}

		// A new listener replaces the one from the row's previous goal on each bind; it passes
		// false and the position given to this bind.
		goalListHolder.cb_isCompleted.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onChecked(false, position);
			}
		});
	}

	@Override
	public void addFooter() {
		// The empty DataBean appended here gives the footer a position of its own at the end; its
		// fields are not shown while it stays last, since that position is then bound as the
		// footer.
		hasFooter = true;
		add(new GoalListObject.DataBean());
	}

	@Override
	protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.goals_row, parent, false);
		final GoalListHolder holder = new GoalListHolder(view);

		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Read at click time because the holder moves between rows; NO_POSITION means the
				// row is gone or not yet laid out after a change.
				int position = holder.getAdapterPosition();
				if (position != RecyclerView.NO_POSITION && onItemClickListener != null) {
					onItemClickListener.onItemClick(position, holder.itemView);
				}
			}
		});
		return holder;
	}

	@Override
	protected void showFooterError() {
		// No-op before a footer is bound; otherwise swaps the loading panel for the error panel.
		if (footerViewHolder != null) {
			footerViewHolder.loadingFrameLayout.setVisibility(View.GONE);
			footerViewHolder.errorRelativeLayout.setVisibility(View.VISIBLE);

		}
	}

	@Override
	protected void bindFooterViewHolder(RecyclerView.ViewHolder holder) {
		// Kept so showFooterLoading and showFooterError can switch the footer panels later.
		footerViewHolder = (FooterViewHolder) holder;
	}

	@Override
	protected RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_footer, parent, false);
		FooterViewHolder holder = new FooterViewHolder(view);
		// Loading starts hidden until showFooterLoading is called.
		holder.loadingFrameLayout.setVisibility(View.GONE);
		// Reload taps are passed on only when a reload listener is set.
		holder.reloadButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onReloadClickListener != null) {
					onReloadClickListener.onReloadClick();
				}
			}
		});

		return holder;
	}

	/**
	 * With hasFooter set, the last position, which is the placeholder goal added by addFooter,
	 * becomes the footer; without it every position is an ordinary row.
	 */
	@Override
	public int getItemViewType(int position) {
		// 2 = footer, 1 = regular item
		return isLastPosition(position) && hasFooter ? FOOTER : 1;
	}

	/**
	 * Fields are package-private so the binding class in the same package can assign them.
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

		public FooterViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Holder for one goal row; ButterKnife.bind fills its six fields at construction and throws if
	 * goals_row lacks any of the ids.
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
