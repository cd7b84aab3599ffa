/*
 * Binds a static loading placeholder: a shimmer container holding two optional included
 * placeholder rows and a divider. There are no variables or observables, so the only pass is the
 * one triggered by invalidateAll, which turns the shimmer on.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;

import res.R;

public class ShimmerLoadingBinding2 extends DividerBinding2 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The divider has an id, so it lands at binding index 4 and is handed to the superclass.
        sViewsWithIds.put(R.id.divider, 4);
    }
    // dirty flags
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final com.facebook.shimmer.ShimmerFrameLayout mShimmerView;
    @NonNull
    private final android.widget.LinearLayout mContainer;
    private final LinearLayoutBinding mPlaceholder1;
    private final LinearLayoutBinding mPlaceholder2;

    public ShimmerLoadingBinding2(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ShimmerLoadingBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            );
        this.mShimmerView = (com.facebook.shimmer.ShimmerFrameLayout) bindings[0];
        this.mShimmerView.setTag(null);
        this.mContainer = (android.widget.LinearLayout) bindings[1];
        this.mContainer.setTag(null);
        // Placeholders at indices 2 and 3 are bound only when mapBindings found them; otherwise
        // the fields stay null.
        this.mPlaceholder1 = (bindings[2] != null) ? LinearLayoutBinding.bind((android.view.View) bindings[2]) : null;
        this.mPlaceholder2 = (bindings[3] != null) ? LinearLayoutBinding.bind((android.view.View) bindings[3]) : null;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this class tests.
                mDirtyFlags = 0x1L;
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Holds no variables; returns true for every id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock; a later invalidateAll sets the bit again for a
            // new pass.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Passes true on each invalidate pass; nothing here ever passes false.
            app.binding.ViewExtensionsKt.setShimmerVisible(this.mShimmerView, true);
        }
    }
}
