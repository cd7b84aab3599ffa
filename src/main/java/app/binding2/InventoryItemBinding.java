/*
 * Declares an abstract binding holding an inventory item, its listener and its index; it binds
 * nothing itself.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.actions.InventoryItemListener;

import com.telretec.triple.api.model.response.InventoryItem;

public abstract class InventoryItemBinding extends ViewDataBinding {

    /**
     * Boxed, so it may be null, though unlike the other two it carries no nullable annotation.
     */
    protected Integer index;
    @androidx.annotation.Nullable
    protected InventoryItem item;
    @androidx.annotation.Nullable
    protected InventoryItemListener inventoryListener;

    protected InventoryItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
