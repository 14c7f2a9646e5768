/*
 * Holds a typed list of items for a RecyclerView and routes row creation and binding, by view
 * type, to abstract hooks that subclasses fill in. The list changes only through add, addAll,
 * remove and clear, and each of these notifies the view. Footer state is split: removeFooter
 * clears the hasFooter flag and addAll reads it, while subclasses draw the footer's loading or
 * error state through updateFooter.
 */
package com.norrano.videos.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of items with an optional footer row (loading, or an error with a reload button) at its
 * end. Subclasses make and bind the rows; view type 0 is a header, 2 the footer, any other an item.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Matched in both onCreateViewHolder and onBindViewHolder, and any other view type, such as 1,
     * is treated as an item.
     */
    public static final int HEADER = 0;
    public static final int FOOTER = 2;

    /**
     * updateFooter maps LOAD_MORE to the loading state and every other value, DEFALT included, to
     * the error state.
     */
    public enum FooterType {
        DEFALT, LOAD_MORE
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public interface OnReloadClickListener {
        void onReloadClick();
    }

    /**
     * Private and final, so subclasses reach the items only through getItem and the mutators,
     * which keep notifications in step.
     */
    private final List<T> items = new ArrayList<>();
    /**
     * Cleared by removeFooter, and read by addAll to drop the footer before a page is added.
     */
    protected boolean hasFooter;
    protected OnItemClickListener onItemClickListener;
    protected OnReloadClickListener onReloadClickListener;

    protected abstract RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent);

    protected abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent);

    protected abstract RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent);

    protected abstract void bindHeaderViewHolder(RecyclerView.ViewHolder holder);

    protected abstract void bindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    protected abstract void bindFooterViewHolder(RecyclerView.ViewHolder holder);

    protected abstract void showFooterLoading();

    protected abstract void showFooterError();

    public abstract void addFooter();

    public void removeFooter() {
        hasFooter = false;
        // Refreshes everything, because this class keeps no footer position it could notify.
        notifyDataSetChanged();
    }

    /**
     * LOAD_MORE shows the footer's loading; DEFALT puts it back as it starts, with its reload button.
     */
    public void updateFooter(FooterType footerType) {
        if (footerType == FooterType.LOAD_MORE) {
            showFooterLoading();
        } else {
            showFooterError();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case HEADER:
                return createHeaderViewHolder(parent);
            case FOOTER:
                return createFooterViewHolder(parent);
            default:
                return createItemViewHolder(parent);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on getItemViewType, so the type reported for a position must match the holder
        // created for it.
        switch (getItemViewType(position)) {
            case HEADER:
                bindHeaderViewHolder(holder);
                break;
            case FOOTER:
                bindFooterViewHolder(holder);
                break;
            default:
                bindItemViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    /**
     * Compares against the item count: with 3 items, position 2 is last and position 3 is not.
     */
    public boolean isLastPosition(int position) {
        return position == getItemCount() - 1;
    }

    public void add(T item) {
        items.add(item);
        // Notifies the new last index, so a list of 4 grows to 5 and position 4 is announced.
        notifyItemInserted(items.size() - 1);
    }

    /** A page that comes in takes the place of the footer that stood for it. */
    public void addAll(List<T> items) {
        if (hasFooter) {
            removeFooter();
        }
        for (T item : items) {
            add(item);
        }
    }

    public void remove(T item) {
        // indexOf compares with equals and finds the first match, and an item not in the list
        // changes nothing.
        int position = items.indexOf(item);
        if (position > -1) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnReloadClickListener(OnReloadClickListener onReloadClickListener) {
        this.onReloadClickListener = onReloadClickListener;
    }
}
