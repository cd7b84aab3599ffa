/*
 * Binds one inventory item as a clickable rounded image. Three setters store a click handler, the
 * item and its position, and each sets a bit in mDirtyFlags. No observables are registered, so
 * only these setters and invalidateAll schedule work. executeBindings reloads the image when the
 * item changes and, on a full rebind, sets the ripple background and the click listener. Taps come
 * back through onItemClick, which passes the item and position to the handler.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.actions.InventoryItemListener;
import app.binding.ImageViewBindingAdapterKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.di2.DimenRes;

import com.telretec.triple.api.model.response.InventoryItem;

public class InventoryItemImageBinding extends InventoryItemBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout mRootView;
    @NonNull
    private final ImageView mImageView;
    /**
     * 0x1 is the handler, 0x2 the item, 0x4 the position and 0x8 a full rebind. Starting at -1
     * marks everything pending until the first pass.
     */
    private long mDirtyFlags = -1L;
    private final View.OnClickListener mClickCallback;

    public InventoryItemImageBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        // Two view slots: the root layout and the image.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private InventoryItemImageBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // Declares zero local observable fields, which is why onFieldChange always returns false.
        super(bindingComponent, view, 0);
        mRootView = (ConstraintLayout) objects[0];
        mRootView.setTag(null);
        mImageView = (ImageView) objects[1];
        mImageView.setTag(null);
        setRootTag(view);
        // listeners
        mClickCallback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only 0x8. Both write masks include it, so the image is reloaded and the ripple
            // and listener are re-applied.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int type, android.view.View view) {
        // localize variables for thread safety
        final InventoryItemListener inventoryListener = this.inventoryListener;
        final InventoryItem item = this.item;
        final java.lang.Integer index = this.index;
        // inventoryListener != null
        if (inventoryListener != null) {
            inventoryListener.onInventoryItemClick(item, index);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
      // Unknown ids return false; each id handled matches the one its setter reports.
      boolean variableSet = true;
        if (31 == variableId) {
            setActionHandler((InventoryItemListener) variable);
        }
        else if (49 == variableId) {
            setItem((InventoryItem) variable);
        }
        else if (64 == variableId) {
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setActionHandler(@Nullable InventoryItemListener ActionHandler) {
        // 0x1 is in no mask in executeBindings, so no view changes; the handler is read only on a
        // click.
        this.inventoryListener = ActionHandler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setItem(@Nullable InventoryItem Item) {
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    public void setPosition(@Nullable Integer position) {
        // Stores the position in index; like the handler, 0x4 drives no view.
        this.index = position;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InventoryItem item = this.item;
        java.lang.String itemImage = null;

        // 0xa means item (0x2) or full rebind (0x8). A null item leaves the URL null for the
        // loader.
        if ((dirtyFlags & 0xaL) != 0) {

            if (item != null) {
                // read item.image
                itemImage = item.getImage();
            }
      }
      if ((dirtyFlags & 0xaL) != 0) {
            // The corner radius is read from resources on each load; it is the same dimension used
            // for the ripple below.
            ImageViewBindingAdapterKt.loadImage(this.mImageView, itemImage, null, null, null, null, null, null, null, null, true, null, this.mImageView.getResources().getDimension(DimenRes.cornerRadius), null, null, null, null, null);
        }
        // Runs only on a full rebind, because the listener object and the radius don't change
        // between items.
        if ((dirtyFlags & 0x8L) != 0) {

            ViewExtensionsKt.setRippleBackground(this.mImageView, null, this.mImageView.getResources().getDimension(DimenRes.cornerRadius), null, true);
            ViewExtensionsKt.setClickListener(this.mImageView, (View.OnClickListener) mClickCallback, null);
        }
    }
}
