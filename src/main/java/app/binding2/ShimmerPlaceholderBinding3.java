/*
 * Binds a shimmer placeholder: a ShimmerFrameLayout root and six child views with no data, whose
 * only work is to turn the shimmer visible on each full rebind.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.binding.ViewExtensionsKt;
import app.di2.ViewIds;

public class ShimmerPlaceholderBinding3 extends SixViewBinding {

    @Nullable
    private static final IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIds;
    static {
        // The six child views are found by id and placed in slots 1 to 6; slot 0 is the shimmer
        // root.
        viewIds = new SparseIntArray();
        viewIds.put(ViewIds.shimmerHeader, 1);
        viewIds.put(ViewIds.shimmerLine1, 2);
        viewIds.put(ViewIds.shimmerLine2, 3);
        viewIds.put(ViewIds.shimmerLine3, 4);
        viewIds.put(ViewIds.shimmerLine4, 5);
        viewIds.put(ViewIds.shimmerLine5, 6);
    }
    // views
    @NonNull
    private final ShimmerFrameLayout shimmerView;
    private long dirtyFlags = -1;
    public ShimmerPlaceholderBinding3(DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six id-mapped children.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIds));
    }
    private ShimmerPlaceholderBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 to 6 are passed first and the header slot 1 last, the order the superclass
        // constructor takes.
        super(bindingComponent, root, 0
            , (View) bindings[2]
            , (View) bindings[3]
            , (View) bindings[4]
            , (View) bindings[5]
            , (View) bindings[6]
            , (View) bindings[1]
            );
        this.shimmerView = (ShimmerFrameLayout) bindings[0];
        this.shimmerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x1 is the only bit, so every pass after invalidateAll calls the shimmer helper.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist; any id is answered true and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Zeroing under the lock lets an invalidation during the pass schedule another one.
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            ViewExtensionsKt.setShimmerVisible(this.shimmerView, true);
        }
    }
}
