/*
 * Binds a layout made of a coordinator root, a recycler view and a toolbar, and gives the list a
 * spacing decoration. Construction maps three views, marks every bit dirty and then calls
 * invalidateAll, which narrows the flags to bit 1. executeBindings clears the flags and applies
 * the decoration only when bit 1 is set. No variables or observed fields are bound, so after the
 * first pass nothing sets that bit again unless invalidateAll is called.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.RecyclerViewUtils;
import res.Dimens;
import res.Ids;

public class CoordinatorBinding extends RecyclerToolbarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final CoordinatorLayout coordinatorLayout;
    private long mDirtyFlags;

    static {
        // Only the toolbar is mapped by id, into slot 2 of the three-slot array the private
        // constructor reads; mapBindings fills slots 0 and 1 without an id entry.
        sViewsWithIds.put(Ids.toolbar, 2);
    }

    public CoordinatorBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CoordinatorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
                , (Toolbar) bindings[2]
        );
        this.mDirtyFlags = -1L;
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every id as handled without storing the value; executeBindings reads no
        // variable.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        if ((dirtyFlags & 1) != 0) {
            // Passes 0 for the first spacing value and the listSpacing dimension, already
            // converted to pixels by getDimension, for the second.
            RecyclerViewUtils.setSpacingDecoration(this.recyclerView, 0.0F, this.recyclerView.getResources().getDimension(Dimens.listSpacing), false, false);
        }
    }
}
