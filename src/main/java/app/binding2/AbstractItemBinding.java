package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.expense.ExpenseRow;

/**
 * Base for bindings that show one ExpenseRow.Label; each subclass decides how setItem marks and
 * rebinds.
 */
public abstract class AbstractItemBinding extends ViewDataBinding {
    // variables
    protected ExpenseRow.Label item;

    protected AbstractItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setItem(ExpenseRow.Label Item);

}
