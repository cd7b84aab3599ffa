/*
 * Binds a placeholder layout: a ShimmerFrameLayout root with a content LinearLayout, a footer and
 * up to four included FourViewBinding items. It has no observed fields, so the only binding work
 * is turning the shimmer on in the pass after invalidateAll.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ShimmerBinding3 extends EmptyBinding2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final com.facebook.shimmer.ShimmerFrameLayout shimmerLayout;
    @NonNull
    private final android.widget.LinearLayout contentLayout;
    private final app.binding2.FourViewBinding firstItem;
    private final app.binding2.FourViewBinding secondItem;
    @NonNull
    private final android.widget.LinearLayout footer;
    private final app.binding2.FourViewBinding thirdItem;
    private final app.binding2.FourViewBinding fourthItem;

    public ShimmerBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 shimmer root, 1 content, 2 footer, 3 to 6 the included item views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ShimmerBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, since nothing in this layout is watched.
        super(bindingComponent, root, 0
        );
        this.shimmerLayout = (com.facebook.shimmer.ShimmerFrameLayout) bindings[0];
        this.shimmerLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        // An included item is bound only when mapBindings found its view; otherwise the field
        // stays null, and any use of these four fields must allow for that.
        this.firstItem = bindings[3] != null ? app.binding2.FourViewBinding.bind((android.view.View) bindings[3]) : null;
        this.secondItem = bindings[4] != null ? app.binding2.FourViewBinding.bind((android.view.View) bindings[4]) : null;
        this.footer = (android.widget.LinearLayout) bindings[2];
        this.footer.setTag(null);
        this.thirdItem = bindings[5] != null ? app.binding2.FourViewBinding.bind((android.view.View) bindings[5]) : null;
        this.fourthItem = bindings[6] != null ? app.binding2.FourViewBinding.bind((android.view.View) bindings[6]) : null;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 comes only from invalidateAll, so shimmer visibility is set once per full
        // invalidate and never turned off here.
        if ((dirtyFlags & 0x1L) != 0) {

            app.binding.ViewExtensionsKt.setShimmerVisible(this.shimmerLayout, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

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
    public void invalidateAll() {
        synchronized(this) {
            // Sets only bit 0x1, the one bit executeBindings checks.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
/* flag bit map
0 : invalidateAll
 */
}
