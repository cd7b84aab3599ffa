/*
 * Abstract base holding the bindable variables of an inventory item layout: two ObservableInt
 * states, an item listener and the item itself, plus the thumbnail ImageView. A subclass maps the
 * views and passes the thumbnail and its observable slot count to this constructor, then reads and
 * writes the protected fields.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

import app.dialog.InventoryItemListener;
import com.telretec.triple.api.model.response.InventoryItem;

public abstract class InventoryItemBinding4 extends androidx.databinding.ViewDataBinding {

  @Bindable
  protected androidx.databinding.ObservableInt selectedState;

  @Bindable
  protected androidx.databinding.ObservableInt countState;

  @Bindable
  protected InventoryItemListener eventHandler;

  @Bindable
  protected InventoryItem item;

  @NonNull
  public final ImageView thumbnail;

  protected InventoryItemBinding4(Object _bindingComponent, View _root, int _localFieldCount, ImageView thumbnail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnail = thumbnail;
  }
}
