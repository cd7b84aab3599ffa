/*
 * Abstract data-binding base that gives subclasses an AmountCategoryItem, an
 * ExpenseCategoryListener and an observable string; its constructor only passes the binding
 * component, root view and observed-field count to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.expense.AmountCategoryItem;
import app.expense.ExpenseCategoryListener;

public abstract class BaseCurationDataBinding extends ViewDataBinding {
    protected AmountCategoryItem viewModelPrimary;
    protected ExpenseCategoryListener viewModelSecondary;
    protected ObservableField<String> itemsObservable;

    protected BaseCurationDataBinding(Object bindingComponent, View view, int fieldCount) {
        super(bindingComponent, view, fieldCount);
    }
}
