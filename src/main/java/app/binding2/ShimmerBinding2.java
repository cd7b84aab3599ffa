/*
 * Binds a shimmer layout that has no variables and no observables; its only work is turning the
 * shimmer on during a full rebind. Four child views are found by id and handed to the superclass,
 * and the root layout is kept here.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewExtensionsKt;
import app.di2.ViewIds;

import com.facebook.shimmer.ShimmerFrameLayout;

public class ShimmerBinding2 extends QuadViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so the ids take
        // slots 1 to 4 and mapBindings is sized 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.viewId1, 1);
        sViewsWithIds.put(ViewIds.viewId2, 2);
        sViewsWithIds.put(ViewIds.viewId3, 3);
        sViewsWithIds.put(ViewIds.viewId4, 4);
    }

    @NonNull
    private final ShimmerFrameLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ShimmerBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ShimmerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order 4, 3, 1, 2. The 0 declares no observable slots, which
        // matches the onFieldChange below that handles none.
        super(bindingComponent, root, 0, (View) bindings[4], (View) bindings[3], (View) bindings[1], (View) bindings[2]);
        this.mboundView0 = (ShimmerFrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L)
                return true;
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reports every id as set but stores nothing.
     */
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Bit 1 comes only from invalidateAll, so the shimmer is enabled once per full rebind.
        if ((dirtyFlags & 1) != 0) {
            ViewExtensionsKt.setShimmerVisible(this.mboundView0, true);
        }
    }
}
