/*
 * Binds an expense category detail row made of two included layouts, a summary and a label, inside
 * a LinearLayout root. setItem stores a SummaryWithLabel and marks it dirty. executeBindings then
 * hands its summary to the summary child binding and its next label to the label child binding,
 * and finally runs both children's pending bindings. The row observes nothing itself, so only
 * setItem or invalidateAll cause it to rebind.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.expense.ExpenseRow;
import app.res.Layouts;

public class ExpenseCategoryDetailBinding extends ItemBindingBase3  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three binding slots: both includes are children of the root in slot 0 and take slots 1
        // and 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"item_trip_expense_category_detail_summary", "item_trip_expense_category_detail_label"},
            new int[] {1, 2},
            new int[] {Layouts.item_trip_expense_category_detail_summary, Layouts.item_trip_expense_category_detail_label});
        sViewsWithIds = null;
    }
    /**
     * Bit 0x1 means the item was replaced and 0x2 means full rebind; the starting -1 keeps the row
     * pending until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    private final BaseItemBinding4 summaryBinding;
    @NonNull
    private final LinearLayout rootLayout;
    private final AbstractItemBinding labelBinding;


    public ExpenseCategoryDetailBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ExpenseCategoryDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are declared, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            );
        this.summaryBinding = (BaseItemBinding4) bindings[1];
        setContainedBinding(this.summaryBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelBinding = (AbstractItemBinding) bindings[2];
        setContainedBinding(this.labelBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The children are invalidated too, so a full rebind of the row also redraws the summary
        // and the label.
        this.summaryBinding.invalidateAll();
        this.labelBinding.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in a child counts, so the row reports pending even when its own flags are
        // clear.
        if (this.summaryBinding.hasPendingBindings()) {
            return true;
        }
        if (this.labelBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.summaryBinding.setLifecycleOwner(lifecycleOwner);
        // The owner is passed on so the included bindings follow the same lifecycle as the row.
        this.labelBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (49 == variableId) {
            setItem((ExpenseRow.SummaryWithLabel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(ExpenseRow.SummaryWithLabel Item) {
        this.dataHolder = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ExpenseRow.Label itemNextLabel = null;
        ExpenseRow.SummaryWithLabel item = this.dataHolder;
        ExpenseRow.Summary itemSummary = null;



        // Mask 0x3 fires on a new item or a full rebind; with a null item both children receive
        // null.
        if ((dirtyFlags & 0x3L) != 0) {

                    if (item != null) {
                        // read item.getNextLabel()
                        itemNextLabel = item.getNextLabel();
                        // read item.getSummary()
                        itemSummary = item.getSummary();
                    }
            this.summaryBinding.setViewState(itemSummary);
            this.labelBinding.setItem(itemNextLabel);
        }

        // The children run on every pass, even when this row had nothing dirty, so their own
        // pending changes are flushed here.
        executeBindingsOn(this.summaryBinding);
        executeBindingsOn(this.labelBinding);
    }
}
