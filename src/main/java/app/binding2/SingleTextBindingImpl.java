/*
 * Binds a TopCategory item to one TextView inside a FrameLayout root through the data-binding
 * rebind cycle. setVariable sends id 49 to setItem, which stores the item in viewModel, sets bit
 * 0x1 and requests a rebind. The constructor's invalidateAll sets the full-rebind bit, so the
 * first pass always runs. executeBindings takes and clears the flags under the lock, then rewrites
 * the label from getAmountLabel when either bit is set. No observable fields are tracked, so a
 * change inside the item shows only after setItem or invalidateAll.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.expense3.CategoryBreakdown;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Total-amount header of the shared category breakdown
 * (item_trip_expense_category_share_total_amount): the label shows the top category's whole
 * amount. Dirty bits: 0x1 item, 0x2 full rebind.
 */
public class SingleTextBindingImpl extends SingleTextBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public SingleTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: index 0 is the FrameLayout root and index 1 is the label TextView passed to
        // the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SingleTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, and a value of the wrong type makes the cast throw
        // ClassCastException.
        if (49 == variableId) {
            setItem((CategoryBreakdown.TopCategory) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable CategoryBreakdown.TopCategory Item) {
        this.viewModel = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset in one locked step, so a setter that runs during this
            // pass keeps its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CategoryBreakdown.TopCategory item = this.viewModel;
        java.lang.String itemAmountLabel = null;

        // 0x3 covers both bits. After construction the flags are 0x2, and 0x2 & 0x3 = 0x2, so the
        // label is written even before any item is set. A later setItem gives 0x1, which also
        // passes.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    // read item.amountLabel
                    itemAmountLabel = item.getAmountLabel();
                }
            // A null item clears the label.
            TextViewBindingAdapter.setText(this.label, itemAmountLabel);
        }
    }
}
