/*
 * Binds a layout that has only a root view and no variables or observables, so a rebind does
 * nothing but clear the dirty bits. The constructor calls invalidateAll, and executeBindings later
 * resets mDirtyFlags to 0 under the lock, after which hasPendingBindings reports false.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class EmptyStateBinding2 extends PlainBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout root;
    private long mDirtyFlags = -1L;

    public EmptyStateBinding2(final DataBindingComponent bindingComponent, @NonNull final View root) {
        // A single slot holds the root ConstraintLayout, the only view this binding maps.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private EmptyStateBinding2(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Passes zero local fields because nothing here is observed.
        super(bindingComponent, root, 0
            );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // invalidate all and rebind if has pending bindings
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until executeBindings clears the bits, including the starting value of
            // -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit in use and marks a full refresh.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
        // With no expressions to evaluate, the pass only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
