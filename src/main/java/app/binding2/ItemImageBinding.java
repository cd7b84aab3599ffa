/*
 * Binds an inventory item's thumbnail. The item's image URL is loaded with all corners rounded by
 * a dimension-resource radius, and a tap hands the item to the card click listener. Setters mark
 * dirty bits and request a rebind. executeBindings reloads the image on an item change or full
 * invalidation and attaches the click listener only on full invalidation.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.dialog.InventoryItemListener;
import app.di2.DimenRes;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import com.telretec.triple.api.model.response.InventoryItem;

public class ItemImageBinding extends InventoryItemBinding6
    implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Bit 0x1 is the listener, 0x2 the item and 0x4 full invalidation; invalidateAll in the
     * constructor sets 0x4.
     */
    private long dirtyFlags = -1L;
    private final View.OnClickListener clickListener;

    public ItemImageBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 of the mapped array is the root ImageView, which becomes the superclass's
        // thumbnail.
        super(bindingComponent, root, 0
                , (ImageView) bindings[0]
        );
        this.thumbnail.setTag(null);
        setRootTag(root);
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (31 == variableId) {
            setCardClickListener((InventoryItemListener) variable);
        }
        else if (49 == variableId) {
            setInventoryItem((InventoryItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCardClickListener(InventoryItemListener CardClickListener) {
        // Bit 0x1 selects no branch in executeBindings; the tap handler reads this field at tap
        // time.
        this.priceHandler = CardClickListener;
        synchronized(this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setInventoryItem(InventoryItem InventoryItem) {
        this.inventoryItem = InventoryItem;
        synchronized(this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        InventoryItem inventoryItem = this.inventoryItem;
        long itemDirty = 0x6L & dirtyFlags;
        // The URL is read only when the item changed or everything is invalid; a null item gives a
        // null URL.
        String stringImage = itemDirty != 0 && inventoryItem != null ? inventoryItem.getImage() : null;
        if (itemDirty != 0) {
            ImageView thumbnailView = this.thumbnail;
            // The radius is read in pixels from DimenRes.cornerRadius and paired with
            // CornerType.ALL, so every corner is rounded.
            app.binding.ImageViewBindingAdapterKt.loadImage(thumbnailView, stringImage, null, null, null, null, null, null, null, null,
                    Boolean.TRUE, null, thumbnailView.getResources().getDimension(DimenRes.cornerRadius),
                    RoundedCornersTransformation.CornerType.ALL, null, null, null, null);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            ViewExtensionsKt.setClickListener(this.thumbnail, this.clickListener, null);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int _internalCallbackNumber, View callbackArg_0) {
        // Both fields are read at tap time; a null listener ignores the tap, and a null item is
        // still passed through.
        InventoryItemListener cardClickListener = this.priceHandler;
        InventoryItem inventoryItem = this.inventoryItem;
        if (cardClickListener != null) {
            cardClickListener.onItemSelected(inventoryItem);
        }
    }
}
