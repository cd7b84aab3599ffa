/*
 * Binds a list container to an item that supplies a RecyclerView adapter, an item decoration, a
 * recycled view pool and an observable loading flag, and to a float that sets the container's
 * horizontal padding. The loading flag sits in observable slot 0, so flipping it raises bit 0x1
 * and re-evaluates only the loading icon. A new item raises 0x2 and a new rating raises 0x4.
 * executeBindings clears the bits and applies each view group only when its mask is hit, so the
 * adapter is not set again when only loading or padding changes.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;

import fenvoria.FenvoRiaItem;
import fenvoria.FenvoRiaPois;

public class RecyclerLoadingBinding extends FloatRatingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final android.util.SparseIntArray VIEWS_WITH_IDS;
    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout root;
    @NonNull
    private final com.telretec.triple.view.widget.recyclerview.OrientationAwareRecyclerView recyclerView;
    @NonNull
    private final com.telretec.triple.view.widget.LoadingIconView loadingIcon;

    public RecyclerLoadingBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views, all located by tag; the layout has no includes and no id-only views.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
    }
    private RecyclerLoadingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the item's loading flag.
        super(bindingComponent, root, 1);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.recyclerView = (com.telretec.triple.view.widget.recyclerview.OrientationAwareRecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        this.loadingIcon = (com.telretec.triple.view.widget.LoadingIconView) bindings[2];
        this.loadingIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 hits masks 0xb, 0xa and 0xc, so the first pass sets the padding, the list parts
            // and the icon.
            mDirtyFlags = 0x8L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the loading ObservableBoolean registered in executeBindings;
                // ObservableBoolean reports its own changes with field id 0.
                return onChangeLoadingState((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingState(ObservableBoolean LoadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 49 and 51 match the ids setItem and setRating pass to notifyPropertyChanged; any
        // other id returns false.
        if (49 == variableId) {
            setItem((FenvoRiaPois) variable);
        }
        else if (51 == variableId) {
            setRating((java.lang.Float) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable FenvoRiaPois Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Override
    public void setRating(@Nullable Float Rating) {
        this.mRating = Rating;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        ObservableBoolean itemLoading = null;
        float rootPaddingHorizontal = 0;
        androidx.recyclerview.widget.RecyclerView.ItemDecoration itemItemDecoration = null;
        androidx.recyclerview.widget.RecyclerView.RecycledViewPool itemRecycledViewPool = null;
        java.lang.Float rating = this.mRating;
        boolean loadingState = false;
        androidx.recyclerview.widget.RecyclerView.Adapter itemAdapter = null;
        FenvoRiaItem item = this.mItem;

        if ((dirtyFlags & 0xbL) != 0) {
                // The adapter, decoration and pool are read only for a new item or a full
                // invalidation (mask 0xa), not on a loading change; a null item leaves all three
                // null.
                if ((dirtyFlags & 0xaL) != 0 && item != null) {
                    // read item.itemDecoration
                    itemItemDecoration = item.getItemDecoration();
                    // read item.adapter
                    itemAdapter = item.getAdapter();
                    // read item.recycledViewPool
                    itemRecycledViewPool = item.getRecycledViewPool();
                }
                if (item != null) {
                    // read item.loading
                    itemLoading = item.getLoading();
                }
                // Runs even for a null flag, so replacing the item moves the watch to the new
                // item's flag or drops it.
                this.updateRegistration(0, itemLoading);


                if (itemLoading != null) {
                    // read item.loading.a
                    loadingState = itemLoading.get();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

                // safeUnbox turns a null rating into 0, so the padding falls back to zero.
                // Example: a rating of 16 sets both start and end padding to 16.
                rootPaddingHorizontal = androidx.databinding.ViewDataBinding.safeUnbox(rating);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.root, rootPaddingHorizontal);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.root, rootPaddingHorizontal);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // A null adapter from a null item is passed straight to setAdapter.
            this.recyclerView.setAdapter(itemAdapter);
            app.binding.RecyclerViewUtils.setItemDecoration(this.recyclerView, itemItemDecoration);
            app.binding.RecyclerViewUtils.setRecycledPool(this.recyclerView, itemRecycledViewPool);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Mask 0xb is a loading change, a new item or a full invalidation; a null item or flag
            // hides the icon.
            app.binding.ViewExtensionsKt.setVisibleOrGone(this.loadingIcon, loadingState);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): item.loading
        flag 1 (0x2L): item
        flag 2 (0x4L): rating
        flag 3 (0x8L): null
    flag mapping end*/
}
