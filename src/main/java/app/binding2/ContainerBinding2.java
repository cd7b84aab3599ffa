/*
 * Binds a layout made of a ConstraintLayout container and a divider that declares no variables or
 * observable fields, so a binding pass only clears the pending mask. The divider is found by id
 * into slot 1 and handed to DividerBinding5, and the container is taken from slot 0.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.di2.ViewIds;

public class ContainerBinding2 extends DividerBinding5 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        sViewsWithIds = new android.util.SparseIntArray();
        // Lets mapBindings find the divider by its id rather than by a binding tag and put it at
        // index 1.
        sViewsWithIds.put(ViewIds.divider, 1);
    }

    private long dirtyFlags = -1L;

    public ContainerBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ContainerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.view.View) bindings[1]);
        container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout registers no observable fields (slot count 0), so no change ever asks for a
        // rebind.
        return false;
    }

    // This layout declares no variables; every id is reported as handled.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to apply, so the pass only clears the pending bit, after which
        // hasPendingBindings returns false.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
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

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout container;
}
