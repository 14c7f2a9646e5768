/*
 * Binds one inventory row: the constructor finds the row's picture and its name, quantity and
 * price text views by id in the row view and stores them in the holder, and unbind nulls them
 * again. Unbind is allowed once; a second call throws IllegalStateException.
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

public class InventoryListAdapter$InventoryList_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, null afterwards.
   */
  private InventoryListAdapter.InventoryList target;

  @UiThread
  public InventoryListAdapter$InventoryList_ViewBinding(InventoryListAdapter.InventoryList target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong class under source makes ButterKnife throw here.
    target.img_inventory = Utils.findRequiredViewAsType(source, R.id.img_inventory, "field 'img_inventory'", ImageView.class);
    target.inventory_name = Utils.findRequiredViewAsType(source, R.id.inventory_name, "field 'inventory_name'", TextView.class);
    target.quantity = Utils.findRequiredViewAsType(source, R.id.quantity, "field 'quantity'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InventoryListAdapter.InventoryList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_inventory = null;
    target.inventory_name = null;
    target.quantity = null;
    target.price = null;
  }
}
