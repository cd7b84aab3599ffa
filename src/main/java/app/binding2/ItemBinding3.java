/*
 * Data binding for one summary row: setViewState stores a Summary and marks it dirty, and
 * executeBindings fills the amount container and a total_amount string built from the summary's
 * total text. No observable is registered, so changes inside a Summary appear only after
 * setViewState is called again or the binding is invalidated.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import java.util.List;

import app.di2.AppResources.ResourceIds2;
import app.di2.AppResources.ViewIds;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.expense.ExpenseListViewsKt;
import app.expense.ExpenseRow.CurrencyAmount;
import app.expense.ExpenseRow.Summary;

/**
 * Binds a Summary into a LinearLayout. The per-currency amounts go into container and the
 * formatted total goes into subtitleView.
 */
public class ItemBinding3 extends BaseItemBinding4  {

    private static final IncludedLayouts sIncludes = null;
    /**
     * item_label is found by id rather than by binding tag and lands in slot 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.item_label, 3);
    }
    @NonNull
    private final LinearLayout mRootLayout;

    /**
     * Bits: 0x1 setViewState was called, 0x2 invalidateAll was called; -1L keeps every bit set
     * until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ItemBinding3(DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 the root LinearLayout, 1 subtitleView, 2 container, 3 item_label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing is observed, which is why onFieldChange returns false for
        // every input.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        this.container.setTag(null);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.subtitleView.setTag(null);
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 49 is the variable id for viewState. Any other id returns false, and a value that is not
        // a Summary throws ClassCastException.
        if (49 == variableId) {
            setViewState((Summary) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewState(Summary viewState) {
        this.mViewState = viewState;
        synchronized(this) {
            // Either bit triggers the whole pass; with a single input there is no finer split.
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
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock so a setViewState during the pass schedules
            // another one.
            mDirtyFlags = 0;
        }
        // Field
        Summary viewState = this.mViewState;
        // Getter
        List<CurrencyAmount> viewStateGetAmountsByCurrency = null;
        String viewStateTotalAmountText = null;
        String androidRespurviewSubtitleViewAndroi = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null Summary both reads are skipped: bindAmounts receives null and the
                // total_amount string is formatted with a null argument.
                if (viewState != null) {
                    // read viewState.amountsByCurrency
                    viewStateGetAmountsByCurrency = viewState.getAmountsByCurrency();
                    // read viewState.totalAmountText
                    viewStateTotalAmountText = viewState.getTotalAmountText();
                }


                // read @string/total_amount
                androidRespurviewSubtitleViewAndroi = subtitleView.getResources().getString(ResourceIds2.total_amount, viewStateTotalAmountText);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Both views are written in the same pass, so the amounts and the total always come
            // from the same Summary.
            ExpenseListViewsKt.bindAmounts(this.container, viewStateGetAmountsByCurrency);
            TextViewBindingAdapter.setText(this.subtitleView, androidRespurviewSubtitleViewAndroi);
        }
    }
}
