/*
 * Binds one label to a trip-expenses view model: the label is enabled only while the view model's
 * select-mode flag is false, and clicking it asks the view model to delete the bound button item.
 * Setters store a variable, raise a dirty bit and request a rebind; executeBindings takes and
 * clears the bits under the lock and updates only what those bits affect. The select-mode
 * ObservableBoolean is local field 0, so its changes come back through onFieldChange as bit 0x1.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.R;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.expense3.ExpenseRowItem;
import expenses.viewmodel.TripExpensesViewModel;

public class ActionButtonBinding4 extends ItemBindingBase implements ClickListener.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lets mapBindings find the divider by its id and place it in slot 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.divider, 2);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView labelText;
    private final View.OnClickListener mCallback1;

    public ActionButtonBinding4(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActionButtonBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (View) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelText = (TextView) bindings[1];
        this.labelText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        // Narrows the all-ones initial flags to bit 0x8, so the first pass sets both the enabled
        // state and the click listener.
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
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onStateChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onStateChanged(ObservableBoolean state, int fieldId) {
        switch (fieldId) {
            // An ObservableBoolean change arrives with field id 0; any other id returns false and
            // raises no bit.
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onItemClick(int callbackArg, View callbackArg_0) {
        // Item and view model are read at click time; with no view model the click does nothing,
        // while a null item is passed on as is.
        ExpenseRowItem.ButtonItem item = observableModel;
        TripExpensesViewModel viewModel = this.viewModel;

        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.requestDelete(item);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            case 49 :
                setListener((ExpenseRowItem.ButtonItem) variable);
                break;
            case 101 :
                setViewModel((TripExpensesViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }
    /**
     * Bit 0x2 lies outside the 0xd mask, so a new item changes no view; only onItemClick reads it.
     */
    public void setListener(ExpenseRowItem.ButtonItem Item) {
        this.observableModel = Item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    public void setViewModel(TripExpensesViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        TripExpensesViewModel viewModel = this.viewModel;
        ObservableBoolean viewModelSelectMode = null;
        boolean viewModelSelectModeGet = false;
        long dirtyFlags;
        // Copying and clearing under the lock means bits raised during the pass start another pass
        // instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // 0xd is bits 0x1, 0x4 and 0x8. Example: after setViewModel alone the flags are 0x4, and
        // 0x4 & 0xd is nonzero, so the select mode is re-read.
        if ((dirtyFlags & 0xdL) != 0) {
            if (viewModel != null) {
                viewModelSelectMode = viewModel.getSelectMode();
            }
            // Registers the current flag as local field 0, or null when there is no view model, so
            // later changes reach onFieldChange.
            updateRegistration(0, viewModelSelectMode);

            if (viewModelSelectMode != null) {
                viewModelSelectModeGet = viewModelSelectMode.get();
            }
            // the label is enabled only outside of select mode
            viewModelSelectModeGet = !viewModelSelectModeGet;
        }

        // mCallback1 never changes, so it is attached only on a full invalidation.
        if ((dirtyFlags & 8) != 0) {
            ViewExtensionsKt.setClickListener(this.labelText, mCallback1, null);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.labelText.setEnabled(viewModelSelectModeGet);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.selectMode
        flag 1 (0x2L): item
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
