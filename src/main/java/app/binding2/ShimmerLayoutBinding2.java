/*
 * Binds a shimmer placeholder layout: the root ShimmerFrameLayout plus five child views located by
 * id and handed to the base constructor. It takes no variables and observes no fields. Its only
 * bind step therefore switches the shimmer on after an invalidation.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.binding.ViewExtensionsKt;
import app.di2.ViewIds;

public class ShimmerLayoutBinding2 extends FiveViewBindingBase {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sparseIndexes;

    static {
        // Maps each child view id to its slot in the bindings array. Slot 0 is kept for the root,
        // which is why mapBindings is sized 6.
        sparseIndexes = new SparseIntArray();
        sparseIndexes.put(ViewIds.shimmer_text, 1);
        sparseIndexes.put(ViewIds.shimmer_view_1, 2);
        sparseIndexes.put(ViewIds.shimmer_view_2, 3);
        sparseIndexes.put(ViewIds.shimmer_view_3, 4);
        sparseIndexes.put(ViewIds.shimmer_view_4, 5);
    }
    @NonNull
    private final ShimmerFrameLayout shimmerLayout;

    public ShimmerLayoutBinding2(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, sparseIndexes));
    }
    private ShimmerLayoutBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 to 5 hold the four shimmer views and slot 1 the text, and they are passed to the
        // base constructor in that order.
        super(bindingComponent, root, 0
                , (View) bindings[2]
                , (View) bindings[3]
                , (View) bindings[4]
                , (View) bindings[5]
                , (TextView) bindings[1]
        );
        this.shimmerLayout = (ShimmerFrameLayout) bindings[0];
        this.shimmerLayout.setTag(null);
        setRootTag(root);
        // Sets the invalidate bit so that the first executeBindings starts the shimmer.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only the invalidate bit exists, so the shimmer is switched on once per invalidateAll.
        // Nothing in this class switches it off.
        if ((dirtyFlags & 0x1L) != 0) {
            ViewExtensionsKt.setShimmerVisible(this.shimmerLayout, true);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}
