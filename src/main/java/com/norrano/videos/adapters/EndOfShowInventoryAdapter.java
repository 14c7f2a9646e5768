/*
 * Shows inventory rows with name, quantity, a dollar-prefixed price and a delete icon, plus an
 * optional footer that switches between loading and error views. Items come from the inherited
 * list through getItem. The bound footer holder is kept so showFooterLoading and showFooterError
 * can update it, and both do nothing before it exists. Delete taps go to the custom listener as
 * onChecked(false, position), row taps to the inherited item listener, and reload taps to the
 * inherited reload listener. The two-argument constructor also builds an authorized network
 * service from the stored access token.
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

import com.norrano.videos.R;
import com.norrano.videos.models.AccessToken;
import com.norrano.videos.network.OnItemClickListenerCustom;
import com.norrano.videos.network.ServiceGenerator;
import com.norrano.videos.network.VMService;
import com.norrano.videos.network.interceptors.AuthorizedNetworkInterceptor;
import com.norrano.videos.network.models.response.EndOfShowInventoryListObject;
import com.norrano.videos.prefs.NorraNoPrefs;
import com.norrano.videos.ui.LoadingImageView;

public class EndOfShowInventoryAdapter extends BaseAdapter<EndOfShowInventoryListObject.DataBean> {

    /**
     * Set only by the two-argument constructor; the no-argument constructor leaves it null.
     */
    private VMService VMService;

    Context context;

    /**
     * When null, as after the no-argument constructor, every delete icon is hidden.
     */
    private OnItemClickListenerCustom listener;
    /**
     * The last footer holder bound, or null until the footer is first bound.
     */
    private FooterViewHolder footerViewHolder;

    /**
     * Leaves context, listener and service null. Rows still render, because binding uses neither
     * context nor the service, and the hidden delete icon keeps the null listener from being
     * reached.
     */
    public EndOfShowInventoryAdapter() {
    }public EndOfShowInventoryAdapter(Context context,OnItemClickListenerCustom listener) {
        this.listener = listener;
        this.context=context;
        // The token is read once here, so a token stored later is not picked up by this adapter's
        // service.
        AccessToken token=NorraNoPrefs.getAccessToken(context);
        VMService = ServiceGenerator.createService(VMService.class, VMService.BASE_URL, new AuthorizedNetworkInterceptor(token));

    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.edt_item)
        TextView edt_item;
        @BindView(R.id.quantity)
        TextView quantity;
        @BindView(R.id.edt_price)
        TextView edt_price;
        @BindView(R.id.img_delete)
        ImageView img_delete;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.loading_iv)
        LoadingImageView loadingImageView;
        @BindView(R.id.reload_btn)
        Button reloadButton;
        @BindView(R.id.loading_fl)
        FrameLayout loadingFrameLayout;
        @BindView(R.id.error_rl)
        RelativeLayout errorRelativeLayout;

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        // No header holder is built; only item rows and the footer are shown.
        return null;
    }

    @Override
    protected void showFooterLoading() {
        // A state change requested before the footer is bound is dropped, not kept, so it must be
        // requested again afterwards.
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
        CategoryViewHolder h = (CategoryViewHolder) holder;
        final EndOfShowInventoryListObject.DataBean item = getItem(position);
        h.edt_item.setText(String.valueOf(item.getInvenoryName()));
        // If the getter returns an int, passing it straight to setText would be taken as a
        // resource id, which is why it goes through String.valueOf.
        h.quantity.setText(String.valueOf(item.getQuantity()));
        // The dollar sign is a fixed literal joined to the price; a price of 20 shows as $20.
        h.edt_price.setText("$"+item.getInventoryPrice());
        // The icon is shown only when a listener exists, so the click handler below never calls a
        // null listener.
        h.img_delete.setVisibility(listener == null ? View.GONE : View.VISIBLE);
        h.img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Reports the position given to this bind call, not the holder's current position
              // when the icon is tapped.
              listener.onChecked(false,position);
            }
        });

    }

    @Override
    public void addFooter() {
        // Only sets the flag; the RecyclerView is not notified here.
        hasFooter = true;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {


        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_end_of_show_inventory, parent, false);
        final CategoryViewHolder holder = new CategoryViewHolder(v);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when tapped; NO_POSITION, which means the row was removed
                // or is waiting for layout, is ignored.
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
        if (footerViewHolder != null) {
            footerViewHolder.loadingFrameLayout.setVisibility(View.GONE);
            footerViewHolder.errorRelativeLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void bindFooterViewHolder(RecyclerView.ViewHolder holder) {
        // Caches the holder so the footer state methods update the footer that is on screen.
        this.footerViewHolder = (FooterViewHolder) holder;
    }

    @Override
    protected RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_footer, parent, false);
        FooterViewHolder viewHolder = new FooterViewHolder(view);
        viewHolder.reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onReloadClickListener != null) {
                    onReloadClickListener.onReloadClick();
                }
            }
        });
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer type is used only for the last position when hasFooter is true; with four
        // positions and a footer, position 3 is FOOTER and the rest are type 1.
        return isLastPosition(position) && hasFooter ? FOOTER : 1;
    }
}
