/*
 * Binds an ObservableInt to a single divider view by passing its current value to setHeightPx.
 * setDividerModel registers the observable in slot 0 right away, so both a new model and a later
 * change of its value raise bit 0x1 and request a rebind. executeBindings then clears the flags
 * and reapplies the value.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewExtensionsKt;

public class DividerBinding3 extends BaseLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final View dividerView;

    public DividerBinding3(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns one slot, which holds the divider view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private DividerBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
        );
        this.dividerView = (View) bindings[0];
        this.dividerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Field id 0 marks a change of the whole int value. It shares bit 0x1 with the setter because
     * both need the same re-read.
     */
    private boolean onChangeDividerState(ObservableInt ObservableInt_DividerState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeDividerState((ObservableInt) object, fieldId);
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone satisfies the 0x3 mask, so the first pass always applies a height.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (51 == variableId) {
            setDividerModel((ObservableInt) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDividerModel(ObservableInt DividerModel) {
        // Registering before storing moves slot 0 to the new ObservableInt, so a replaced model's
        // later changes no longer rebind this view.
        super.updateRegistration(0, DividerModel);
        this.mDividerModel = DividerModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableInt dividerModel = mDividerModel;
        int dividerModelSet = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null model leaves the value at 0, so setHeightPx receives 0. For example, a
                // model holding 8 passes 8.
                if (dividerModel != null) {
                    // read dividerModel.get()
                    dividerModelSet = dividerModel.get();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            ViewExtensionsKt.setHeightPx(this.dividerView, dividerModelSet);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dividerModel
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
