/*
 * Binds a top banner entry, whose inventory item and visibility are both LiveData, to a thumbnail
 * card and sends taps to an action handler. setItem and setModel store their values and set dirty
 * bits, and LiveData changes come back through onFieldChange as bits 0x1 and 0x2. executeBindings
 * splits its work into an image and click group (0x15) and a visibility group (0x16), so a change
 * to one LiveData rewrites only its own views. A single ClickListener adds the item's current
 * value to the banner's destination through the model.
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
import androidx.lifecycle.LiveData;

import app.binding.ImageViewBindingAdapterKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.feature.text.ArticleActionHandler;
import app.feature.text.CommunityListItem;
import app.di2.DimenRes;

import com.telretec.triple.api.model.response.InventoryItem;

public class InventoryThumbnailBinding extends TripBindingBase implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ImageView thumbnail;
    @NonNull
    private final ConstraintLayout container;
    @NonNull
    private final View divider;
    // 0x1: item LiveData, 0x2: visible LiveData, 0x4: item, 0x8: model, 0x10: rebind all
    private long mDirtyFlags = -1L;
    private final View.OnClickListener callback;

    public InventoryThumbnailBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // The three slots hold the container, the divider and the thumbnail, in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private InventoryThumbnailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two local fields: slot 0 is the item LiveData and slot 1 is the visible
        // LiveData.
        super(bindingComponent, root, 2
        );
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.divider = (View) bindings[1];
        this.divider.setTag(null);
        this.thumbnail = (ImageView) bindings[2];
        this.thumbnail.setTag(null);
        setRootTag(root);
        // This is the only listener; onItemClick ignores its source id.
        this.callback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is inside all three masks (0x17, 0x15 and 0x16), so every view is
                // rewritten.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 58 sets the item and id 31 sets the model; any other id returns false.
        if (58 == variableId) {
            setItem((CommunityListItem.TopBanner) variable);
        }
        else if (31 == variableId) {
            setModel((ArticleActionHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The casts rely on the registration slots used in executeBindings: 0 holds the
                // item LiveData and 1 holds the visible LiveData.
                return onChangeItem((LiveData<InventoryItem>) object, fieldId);
            case 1 :
                return onChangeSelected((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(LiveData<InventoryItem> Item, int fieldId) {
        // Only fieldId 0 marks the LiveData dirty; any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSelected(LiveData<Boolean> Selected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public void setItem(@Nullable CommunityListItem.TopBanner item) {
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    public void setModel(@Nullable ArticleActionHandler model) {
        // The model is read only at click time and bit 0x8 is in no mask, so this setter causes a
        // rebind that writes no views.
        this.model = model;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CommunityListItem.TopBanner item_1 = item;
        boolean clickable = false;
        Boolean selected = null;
        boolean dividerVisible;
        String itemItemImage;

        if ((dirtyFlags & 0x17L) != 0) {
            boolean hasItem;
            if ((dirtyFlags & 0x15L) != 0) {
                LiveData<InventoryItem> itemLiveData;
                if (item_1 != null) {
                    itemLiveData = item_1.getItem();
                } else {
                    itemLiveData = null;
                }
                // Registering slot 0 moves observation to this banner's LiveData, or ends it when
                // there is none; getValue returns null until the LiveData holds a value.
                updateLiveDataRegistration(0, itemLiveData);
                InventoryItem itemItem;
                if (itemLiveData != null) {
                    itemItem = itemLiveData.getValue();
                } else {
                    itemItem = null;
                }
                itemItemImage = itemItem != null ? itemItem.getImage() : null;
                // With no item value, the image URL is null and the card is not clickable.
                hasItem = itemItem != null;
            } else {
                hasItem = false;
                itemItemImage = null;
            }
            boolean notSelected = false;
            if ((dirtyFlags & 0x16L) != 0) {
                LiveData<Boolean> visible;
                if (item_1 != null) {
                    visible = item_1.getVisible();
                } else {
                    visible = null;
                }
                updateLiveDataRegistration(1, visible);
                if (visible != null) {
                    selected = visible.getValue();
                }
                // safeUnbox turns null into false, so a visible LiveData with no value yet gives
                // notSelected true and shows the divider.
                notSelected = !ViewDataBinding.safeUnbox(selected);
            }
            dividerVisible = notSelected;
            clickable = hasItem;
        } else {
            dividerVisible = false;
            selected = null;
            itemItemImage = null;
        }
        // When only the visible LiveData fired (0x2), hasItem is false but this block is skipped,
        // so the container keeps its current click state.
        if ((dirtyFlags & 0x15L) != 0) {
            ViewExtensionsKt.setClickListener(this.container, this.callback, clickable);
            ImageView view = this.thumbnail;
            ImageViewBindingAdapterKt.loadImage(view, itemItemImage, null, null, null, null, null, null, null, null,
                    Boolean.TRUE, null, view.getResources().getDimension(DimenRes.imageRadius), null, null, null, null, null);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.divider, dividerVisible);
            // The divider and thumbnail follow opposite values: visible true shows the thumbnail
            // and hides the divider.
            ViewExtensionsKt.setVisibleOrGone(this.thumbnail, selected);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        CommunityListItem.TopBanner item = this.item;
        ArticleActionHandler model = this.model;
        if (model != null && item != null) {
            LiveData<InventoryItem> itemItem = item.getItem();
            if (itemItem != null) {
                // getValue may return null, and that value is passed on as it is.
                model.addItemToDestination(itemItem.getValue(), item.getDestination());
            }
        }
    }
}
