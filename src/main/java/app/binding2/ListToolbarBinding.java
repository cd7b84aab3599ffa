/*
 * Data-binding implementation for a CoordinatorLayout-rooted layout with a toolbar, an item list
 * and an included layout in slot 1. It has no variables and no observable fields. Its only dirty
 * bit is the full-rebind 0x1, which invalidateAll sets and executeBindings just clears, since
 * there is nothing to apply. If the include is present, it is bound through InflatedBinding.bind
 * when this object is built.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;

import app.di2.ViewIds;

public class ListToolbarBinding extends RecyclerToolbarBinding2 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The toolbar and item list are found by id and go in slots 2 and 3 of the 4-slot array;
        // slot 0 is the root and slot 1 is the include.
        sViewsWithIds.put(ViewIds.toolbar, 2);
        sViewsWithIds.put(ViewIds.itemList, 3);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    // includes
    private final app.binding2.InflatedBinding includeInflatedLayoutListToolbar;

    public ListToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        Object includeView = bindings[1];
        // Slot 1 can be null when no view was mapped there, and the include field is then left
        // null instead of calling bind on it.
        this.includeInflatedLayoutListToolbar = includeView != null ? app.binding2.InflatedBinding.bind((View) includeView) : null;
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the only bit this class uses, so hasPendingBindings reports true until the
                // next executeBindings.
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
    public boolean setVariable(int variableId, Object variable)  {
        // No variables exist here, so the value is ignored and every id returns true.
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
        // Clearing the bits is the whole pass, and afterwards hasPendingBindings returns false
        // until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // 0x1 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
