/*
 * Base for a row binding that keeps its root view and two protected variable slots, an
 * ExpenseRowItem.ButtonItem and a TripExpensesViewModel, which subclasses fill and bind.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.expense3.ExpenseRowItem;
import expenses.viewmodel.TripExpensesViewModel;

public abstract class ItemBindingBase extends ViewDataBinding {
    @NonNull
    public final View root;

    protected ExpenseRowItem.ButtonItem observableModel;
    protected TripExpensesViewModel viewModel;

    protected ItemBindingBase(Object _bindingComponent, View _root,
        int _localFieldCount,
        View root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
    }

}
