/*
 * Base binding that only holds an ExpenseCategoryUiModel item and an ItemClickHandler for
 * subclasses to set and read; it binds no views itself.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.expense.ItemClickHandler;
import app.expense3.ExpenseCategoryUiModel;

public abstract class BaseItemBinding3 extends ViewDataBinding {
    protected ExpenseCategoryUiModel item;
    protected ItemClickHandler handler;

    protected BaseItemBinding3(final Object bindingComponent, final View root, final int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
