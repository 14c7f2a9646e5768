/*
 * Connects each inventory row holder to its name, quantity, price and delete views by id, and
 * releases those references on unbind().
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

@SuppressWarnings("InnerClassFieldHidesOuterClassField")
public class EndOfShowInventoryAdapter$CategoryViewHolder_ViewBinding implements Unbinder {
  private EndOfShowInventoryAdapter.CategoryViewHolder target;

  @UiThread
  public EndOfShowInventoryAdapter$CategoryViewHolder_ViewBinding(EndOfShowInventoryAdapter.CategoryViewHolder target,
      View source) {
    this.target = target;

    // A lookup throws if the id is absent or the view has another class, and the quoted text names
    // the field in that message.
    target.edt_item = Utils.findRequiredViewAsType(source, R.id.edt_item, "field 'edt_item'", TextView.class);
    target.quantity = Utils.findRequiredViewAsType(source, R.id.quantity, "field 'quantity'", TextView.class);
    target.edt_price = Utils.findRequiredViewAsType(source, R.id.edt_price, "field 'edt_price'", TextView.class);
    target.img_delete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'img_delete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EndOfShowInventoryAdapter.CategoryViewHolder target = this.target;
    // Calling unbind() twice throws, because the first call clears the stored holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_item = null;
    target.quantity = null;
    target.edt_price = null;
    target.img_delete = null;
  }
}
