/*
 * Binds a layout whose only bound view is the root ConstraintLayout, with an EmptyReplyItem as its
 * single variable. setTripState stores the item in the superclass field summary without setting a
 * dirty bit or requesting a rebind. executeBindings reads no variable and only clears the flags,
 * so no view content depends on the item.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.reply2.ReplyItem;

public class SimpleConstraintBinding extends BaseSummaryBinding2  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Only bit 2, the full-invalidate bit, is ever set here, because setTripState leaves the flags
     * alone.
     */
    private long mDirtyFlags = -1L;

    public SimpleConstraintBinding(final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private SimpleConstraintBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root,
            final Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        if (49 == variableId) {
            // Id 49 is the only variable; any other id returns false.
            setTripState((ReplyItem.EmptyReplyItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTripState(final ReplyItem.EmptyReplyItem tripState) {
        this.summary = tripState;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is all a pass does, so hasPendingBindings turns false after the first
        // pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
