/*
 * Binding for a layout with a single divider view and no variables. Construction sets one
 * first-bind bit, and executeBindings only clears it, so the only state is whether a bind is
 * pending.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DividerBinding extends BasePlainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final View divider;

    /**
     * Bit 0x1 is the first-bind mark. After invalidateAll this is the only nonzero value it holds,
     * until executeBindings sets it back to zero.
     */
    private long dirtyFlags = -1L;

    public DividerBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: bindings[0] is the divider view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private DividerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.divider = (View) bindings[0];
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from invalidateAll until the next executeBindings, even though binding
            // changes nothing.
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
    protected boolean onFieldChange(int index, Object localFieldObj, int fieldId) {
        return false;
    }

    // the layout has no variables, so every variable counts as set
    @Override
    public boolean setVariable(int variableId , Object variable) {
        return true;
    }

    /**
     * Clears the dirty flags; there is nothing to bind.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
