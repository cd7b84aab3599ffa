/*
 * Abstract base for a binding that exposes one thumbnail ImageView as a public final field and
 * declares two nullable variables, an inventory item and a listener, for subclasses to store and
 * bind.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telretec.triple.api.model.response.InventoryItem;

import app.dialog.InventoryItemListener;

public abstract class InventoryItemBinding6 extends androidx.databinding.ViewDataBinding {

    // variables
    @Nullable
    protected InventoryItem inventoryItem;
    @Nullable
    protected InventoryItemListener priceHandler;
    // views
    @NonNull
    public final android.widget.ImageView thumbnail;

    /**
     * The thumbnail arrives already located by the subclass; the slot count goes straight to the
     * base binding.
     */
    protected InventoryItemBinding6(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , android.widget.ImageView thumbnail
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnail = thumbnail;
    }

}
