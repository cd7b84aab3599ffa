/*
 * Binds a list screen with an app bar, toolbar buttons, a filter, a keyword list, a refresh layout
 * and a logo image, and loads the logo from the inventory item of a PoiListViewModel. Dirty bit 1
 * means the observed item LiveData changed, bit 2 means a new view model was set, and bit 4 means
 * a full rebind. setViewModel or a LiveData change requests a rebind, and executeBindings takes
 * and clears the flags under the lock. It then re-registers the LiveData from the current model
 * and reloads the image. Only the logo is bound; the other views are handed to the superclass as
 * plain references.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.telretec.triple.api.model.response.InventoryItem;

import app.binding.ImageViewBindingAdapterKt;
import feature.list.PoiListViewModel;
import res.Dimens;
import res.Ids;

public class InventoryBinding extends AppBarListBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final CoordinatorLayout coordinatorRoot;
    private long mDirtyFlags;

    static {
        // Each id names the slot the constructor reads; slots 0 to 2 (root, coordinator and logo
        // image) have no id entry and are filled by mapBindings itself.
        sViewsWithIds.put(Ids.group, 3);
        sViewsWithIds.put(Ids.toolbar, 4);
        sViewsWithIds.put(Ids.chat, 5);
        sViewsWithIds.put(Ids.call, 6);
        sViewsWithIds.put(Ids.share, 7);
        sViewsWithIds.put(Ids.options, 8);
        sViewsWithIds.put(Ids.keywords, 9);
        sViewsWithIds.put(Ids.appBarLayout, 10);
        sViewsWithIds.put(Ids.divider, 11);
        sViewsWithIds.put(Ids.downloadButton, 12);
        sViewsWithIds.put(Ids.recyclerView, 13);
        sViewsWithIds.put(Ids.filter, 14);
    }

    public InventoryBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private InventoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, the one the item LiveData is registered under as
        // local id 0.
        super(bindingComponent, root, 1
                , (AppBarLayout) bindings[10]
                , bindings[3] != null ? InflatedBinding.bind((View) bindings[3]) : null
                , (ImageButton) bindings[7]
                , (LinearLayout) bindings[14]
                , (RecyclerView) bindings[9]
                , (View) bindings[11]
                , (ImageButton) bindings[5]
                , (RecyclerView) bindings[13]
                , (ImageButton) bindings[6]
                , (SwipeRefreshLayout) bindings[12]
                , (TextView) bindings[8]
                , (Toolbar) bindings[4]
                , (ImageView) bindings[2]
        );
        // Every bit is set first; invalidateAll below narrows the flags to 4.
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.coordinatorRoot = (CoordinatorLayout) bindings[1];
        this.coordinatorRoot.setTag(null);
        this.logoImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only field id 0 sets bit 1 and reports a change; any other id is ignored and causes no
     * rebind.
     */
    private boolean onChangeItem(androidx.lifecycle.MutableLiveData<InventoryItem> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((androidx.lifecycle.MutableLiveData<InventoryItem>) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 101 is accepted; a non-null value of another type makes the cast throw
        // ClassCastException.
        if (101 != variableId) {
            return false;
        }
        setViewModel((PoiListViewModel) variable);
        return true;
    }

    public void setViewModel(PoiListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        // requestRebind only schedules executeBindings, so the view is not updated inside this
        // call.
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        InventoryItem item;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PoiListViewModel model = this.viewModel;
        String image = null;
        // Mask 7 is bits 1, 2 and 4, so any of the three reasons re-reads the item; after
        // setViewModel alone the flags are 2 and 2 & 7 is non-zero.
        if ((dirtyFlags & 7) != 0) {
            androidx.lifecycle.LiveData item2;
            if (model != null) {
                item2 = model.getInventoryItem();
            } else {
                item2 = null;
            }
            // Moves the observation to the LiveData of the current model; with no model, null is
            // passed and slot 0 then observes nothing.
            this.updateLiveDataRegistration(0, item2);
            if (item2 != null) {
                item = (InventoryItem) item2.getValue();
            } else {
                item = null;
            }
            // A null model, LiveData or value leaves the image null, and null is still passed to
            // loadImage.
            if (item != null) {
                image = item.getImage();
            }
        }
        // Uses the same mask as the block above, so the logo is reloaded exactly when the item was
        // re-read.
        if ((dirtyFlags & 7) != 0) {
            ImageViewBindingAdapterKt.loadImage(this.logoImage, image, null, null, null, null, null, null, null, null, Boolean.TRUE, null, this.logoImage.getResources().getDimension(Dimens.imageDimension), null, null, null, null, null);
        }
    }
}
