/*
 * Binds a shimmer loading placeholder. It maps six views from the layout, keeps the shimmer frame
 * and its content column, and wraps up to four child views in their own LinearLayoutBinding2
 * bindings. It has no variables and no observed fields. Its only bound effect is switching the
 * shimmer on through setShimmerVisible when a full invalidation is executed.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewExtensionsKt;
import com.facebook.shimmer.ShimmerFrameLayout;

public class ShimmerLayoutBinding extends ItemBaseBinding3 {
    /**
     * There are no include or id tables, so all six slots come from tagged views. Slot 0 is the
     * shimmer frame, slot 1 the content column, and slots 2 to 5 the child items.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ShimmerFrameLayout shimmerLayout;
    @NonNull
    private final LinearLayout contentLayout;

    private final LinearLayoutBinding2 firstItem;
    private final LinearLayoutBinding2 secondItem;
    private final LinearLayoutBinding2 thirdItem;
    private final LinearLayoutBinding2 fourthItem;
    /**
     * Starts at -1 so every bit is set before invalidateAll() runs. invalidateAll() then narrows it to the single bit 0x1.
     */
    private long dirtyFlags = -1L;

    public ShimmerLayoutBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ShimmerLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        shimmerLayout = (ShimmerFrameLayout) bindings[0];
        shimmerLayout.setTag(null);
        contentLayout = (LinearLayout) bindings[1];
        contentLayout.setTag(null);
        // Each child slot gets a binding only when mapBindings found a view for it. An absent slot
        // leaves the child field null, so any use of these fields needs a null check.
        firstItem = bindings[2] != null ? LinearLayoutBinding2.bind((View) bindings[2]) : null;
        secondItem = bindings[3] != null ? LinearLayoutBinding2.bind((View) bindings[3]) : null;
        thirdItem = bindings[4] != null ? LinearLayoutBinding2.bind((View) bindings[4]) : null;
        fourthItem = bindings[5] != null ? LinearLayoutBinding2.bind((View) bindings[5]) : null;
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
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is accepted and its value discarded. The method reports true even though
        // nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 0x1 is set only by invalidateAll(), so the shimmer is switched on once after each full rebind
        // request and not on later passes.
        long flags = dirtyFlags & 0x1L;
        if (flags != 0) {
            ViewExtensionsKt.setShimmerVisible(shimmerLayout, true);
        }
    }
}
