/*
 * Shows a shimmering loading placeholder made of eight placeholder views inside a
 * ShimmerFrameLayout root. It has no data variables and no observable slots. The only dirty bit is
 * therefore 0x1 from invalidateAll, and each executeBindings pass that sees this bit turns the
 * shimmer on.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.facebook.shimmer.ShimmerFrameLayout;

public class ShimmerPlaceholderBinding2 extends MultiViewBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Maps each placeholder id to an index from 1 to 8 in the array mapBindings fills; index 0
        // is the root, for 9 views in total, matching the constructor casts.
        sViewsWithIds.put(app.di2.AppResources.ViewIds.shimmer_placeholder_1, 1);
        sViewsWithIds.put(app.di2.AppResources.ViewIds.shimmer_placeholder_2, 2);
        sViewsWithIds.put(app.di2.AppResources.ViewIds.shimmer_placeholder_3, 3);
        sViewsWithIds.put(app.di2.AppResources.ViewIds.shimmer_placeholder_4, 4);
        sViewsWithIds.put(app.di2.AppResources.ViewIds.shimmer_placeholder_5, 5);
        sViewsWithIds.put(app.di2.AppResources.ViewIds.shimmer_placeholder_6, 6);
        sViewsWithIds.put(app.di2.AppResources.ViewIds.shimmer_placeholder_7, 7);
        sViewsWithIds.put(app.di2.AppResources.ViewIds.shimmer_placeholder_8, 8);
    }
    @NonNull
    private final ShimmerFrameLayout shimmerLayout;
    /**
     * Starts at -1, but the constructor's invalidateAll sets it to 0x1 before any binding pass.
     */
    private long dirtyFlags = -1;
    public ShimmerPlaceholderBinding2(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private ShimmerPlaceholderBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 0 means no observable fields are watched, so onFieldChange returns false.
        super(bindingComponent, view, 0
                , (View) bindings[1]
                , (View) bindings[2]
                , (View) bindings[3]
                , (View) bindings[4]
                , (View) bindings[5]
                , (View) bindings[6]
                , (View) bindings[7]
                , (View) bindings[8]
        );
        this.shimmerLayout = (ShimmerFrameLayout) bindings[0];
        this.shimmerLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are swapped to 0 under the lock; hasPendingBindings then reports false until the
        // next invalidateAll.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // bit 0x1 is set by invalidateAll
        if ((dirtyFlags & 0x1L) != 0) {
            // No other bit exists, so a rebind requested without invalidateAll leaves the shimmer
            // state unchanged.
            app.binding.ViewExtensionsKt.setShimmerVisible(shimmerLayout, true);
        }
    }

}
