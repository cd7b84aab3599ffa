/*
 * Data binding for a summary layout with a title and two views. It has no variables and no
 * observables, so after construction it has nothing to bind. The views are located by id and
 * stored by ViewPairBinding, and each pass only clears the dirty flags.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.di2.AppResources.ViewIds;

public class SummaryBinding4 extends ViewPairBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each view is found by id: title in slot 1, first in 2, second in 3, leaving slot 0 for
        // the root.
        sViewsWithIds.put(ViewIds.summary_title, 1);
        sViewsWithIds.put(ViewIds.summary_first, 2);
        sViewsWithIds.put(ViewIds.summary_second, 3);
    }
    @NonNull
    private final ConstraintLayout mRootLayout;


    private long mDirtyFlags = -1L;


    public SummaryBinding4(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SummaryBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed as first (2), second (3), title (1) to match the parameter order of the
        // base constructor.
        super(bindingComponent, root, 0
            , (View) bindings[2]
            , (View) bindings[3]
            , (TextView) bindings[1]
            );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit suffices: it only marks the first pass as pending until
                // executeBindings clears it.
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
        // Returns true for every id and value and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all the pass does, which makes hasPendingBindings false
            // afterward.
            mDirtyFlags = 0;
        }
    }
}
