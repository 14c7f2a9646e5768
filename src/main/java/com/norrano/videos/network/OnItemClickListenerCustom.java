/*
 * Callback reporting an item's selected or cleared state with its position.
 */
package com.norrano.videos.network;

public interface OnItemClickListenerCustom {
    void onChecked(Boolean isSelected, int position);
}
