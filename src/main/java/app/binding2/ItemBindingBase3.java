package app.binding2;

import android.view.View;

import app.expense.ExpenseRow;

/**
 * Abstract base that only holds the summary row for subclasses; the local field count goes
 * straight to ViewDataBinding.
 */
public abstract class ItemBindingBase3 extends androidx.databinding.ViewDataBinding {

    protected ExpenseRow.SummaryWithLabel dataHolder;

    /**
     * @param _bindingComponent The binding component.
     * @param _root The root view of the binding.
     * @param _localFieldCount The number of observed local fields.
     */
    protected ItemBindingBase3(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
