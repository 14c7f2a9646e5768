/*
 * Shows inventory items in a RecyclerView, built on BaseAdapter, which supplies getItem,
 * isLastPosition, hasFooter and the click and reload listeners. Each row shows the item's name,
 * remaining quantity, price after a dollar sign, and a picture loaded through Picasso from
 * VMService.BASE_URL_INVENTORY plus the item's image name. A footer row, turned on by addFooter,
 * holds a loading panel and an error panel with a reload button; once bound, its holder is kept in
 * footerViewHolder so showFooterLoading and showFooterError can switch panels. The header hooks
 * return null or do nothing.
 */
package com.norrano.videos.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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

import com.squareup.picasso.Picasso;
import com.norrano.videos.R;
import com.norrano.videos.network.OnItemClickListenerCustom;
import com.norrano.videos.network.VMService;
import com.norrano.videos.network.models.InventoryObject;
import com.norrano.videos.ui.LoadingImageView;

public class InventoryListAdapter extends BaseAdapter<InventoryObject.DataBean> {
	/**
	 * Used only to get the Picasso instance when binding rows.
	 */
	Context context;
	/**
	 * Last footer holder bound; null until bindFooterViewHolder runs.
	 */
	public FooterViewHolder footerViewHolder;

	private OnItemClickListenerCustom listener;

	public InventoryListAdapter(Context context) {
		this.context = context;

	}

	@Override
	protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
		return null;
	}

	@Override
	protected void showFooterLoading() {
		// The footer holder exists only after bindFooterViewHolder has run, so calls made before it is
		// bound are ignored.
		if (footerViewHolder != null) {
			footerViewHolder.errorRelativeLayout.setVisibility(View.GONE);
			footerViewHolder.loadingFrameLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void bindHeaderViewHolder(RecyclerView.ViewHolder holder) {

	}

	@Override
	protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
		InventoryList inventoryListHolder = (InventoryList) holder;
		InventoryObject.DataBean item = this.getItem(position);

		inventoryListHolder.inventory_name.setText(item.getName());
		// String.valueOf turns the count into text; if the count is an int, passing it straight to
		// setText would be read as a string resource id.
		inventoryListHolder.quantity.setText(String.valueOf(item.getRemainQuantity()));
		// The price is appended by Java string conversion, so a value that prints as 12.5 shows as
		// "$12.5".
		inventoryListHolder.price.setText("$"+item.getPrice());

		String imageUrl = item.getInventoryImage();
		// With no image name the row shows the placeholder, not the picture of the item that a
		// recycled row showed before.
		if (imageUrl != null) {
			// The item's image name is appended to the base URL; the placeholder shows until
			// Picasso finishes or if the load fails.
			imageUrl = VMService.BASE_URL_INVENTORY + imageUrl;
			Picasso.with(context).load(imageUrl).placeholder(R.drawable.placeholder).into
					(inventoryListHolder.img_inventory);
		} else {
			// Cancelling first keeps a load still running for this view's earlier item from
			// writing its picture over the placeholder.
			Picasso.with(context).cancelRequest(inventoryListHolder.img_inventory);
			inventoryListHolder.img_inventory.setImageResource(R.drawable.placeholder);
		}

	}

	@Override
	public void addFooter() {
		// Only sets the flag; no item is added to the list here.
		hasFooter = true;
	}

	@Override
	protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_inventory, parent, false);
		final InventoryList holder = new InventoryList(view);

		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The position is read at click time rather than captured at creation because the
				// holder is reused for other rows; NO_POSITION means the row was removed or the
				// data changed and has not yet been laid out.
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
		// Does nothing until a footer has been bound; otherwise hides loading and shows the error
		// panel with its reload button.
		if (footerViewHolder != null) {
			footerViewHolder.loadingFrameLayout.setVisibility(View.GONE);
			footerViewHolder.errorRelativeLayout.setVisibility(View.VISIBLE);

		}
	}

	@Override
	protected void bindFooterViewHolder(RecyclerView.ViewHolder holder) {
		// The holder is kept so showFooterLoading and showFooterError can switch its panels later.
		footerViewHolder = (FooterViewHolder) holder;
	}

	@Override
	protected RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
		// Inflating with the parent but false gives the footer RecyclerView layout params without
		// attaching it, which RecyclerView does itself.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_footer, parent, false);
		FooterViewHolder holder = new FooterViewHolder(view);

		// The footer starts with loading hidden, which leaves the error panel as the layout sets
		// it until showFooterLoading is called.
		holder.loadingFrameLayout.setVisibility(View.GONE);
		holder.reloadButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps before a reload listener is set are ignored.
				if (onReloadClickListener != null) {
					onReloadClickListener.onReloadClick();
				}
			}
		});

		return holder;
	}

	/**
	 * The last position is the footer only while hasFooter is set; otherwise it is an ordinary row
	 * of type 1 like the rest.
	 */
	@Override
	public int getItemViewType(int position) {
		// 2 = footer, 1 = regular item
		return isLastPosition(position) && hasFooter ? FOOTER : 1;
	}

	/**
	 * Fields are package-private so the binding class in this package can assign them directly.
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
	 * Holder for an inventory row; ButterKnife.bind fills its fields at construction and throws if
	 * row_inventory lacks one of the ids.
	 */
	public static class InventoryList extends RecyclerView.ViewHolder {
		@BindView(R.id.img_inventory)
		ImageView img_inventory;
		@BindView(R.id.inventory_name)
		TextView inventory_name;
		@BindView(R.id.quantity)
		TextView quantity;
		@BindView(R.id.price)
		TextView price;

		public InventoryList(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

}
