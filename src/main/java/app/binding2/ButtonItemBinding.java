/*
 * Binds a layout holding an action button and a label to a PostCurationListener view model, and
 * forwards button clicks to it. Setting the view model marks dirty bit 0x1 and schedules a rebind,
 * but the view model is read only when a click arrives. So executeBindings wires the click
 * listener once, on a full invalidation, and leaves the views alone afterwards.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.actions.PostCurationListener;
import app.di2.ViewIds;

public class ButtonItemBinding extends ButtonBindingBase implements app.click.ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mBoundView0;
    private final View.OnClickListener mCallback;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The label is mapped by id only, at index 2 of the bindings array; the root at index 0
        // and the button at index 1 are found by binding tag.
        sViewsWithIds.put(ViewIds.label, 2);
    }

    public ButtonItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ButtonItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (TextView) bindings[2]
        );
        this.actionButton.setTag(null);
        this.mBoundView0 = (ConstraintLayout) bindings[0];
        this.mBoundView0.setTag(null);
        setRootTag(root);
        mCallback = new app.click.ClickListener(this, 1);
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
            // Bit 0x2 marks a full rebind. Assigning rather than OR-ing drops the all-ones start
            // value, so only that bit stays pending.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        PostCurationListener viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        // A null view model turns the click into a no-op, so clicks before setViewModel are
        // dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onActionClick();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 31 is accepted; any other id returns false and changes nothing.
        if (31 == variableId) {
            setViewModel((PostCurationListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(PostCurationListener ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A later setViewModel sets just 0x1, so this block is skipped and the same ClickListener
        // keeps reading the current field.
        if ((dirtyFlags & 0x2L) != 0) {
            app.binding.ViewExtensionsKt.setClickListener(this.actionButton, this.mCallback, null);
        }
    }
}
