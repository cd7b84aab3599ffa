/*
 * Abstract binding base with no views. It holds a protected settle view model and a transfer item
 * for subclasses to bind.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ListBaseBinding extends ViewDataBinding {
    // variables
    protected expenses.viewmodel.TripExpensesSettleViewModel viewModel;
    protected app.expense.TransferItem presenter;

    protected ListBaseBinding(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
}
