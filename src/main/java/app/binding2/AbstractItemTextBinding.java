/*
 * Abstract data-binding base for an item with a single text view, kept in a public final field
 * after ViewDataBinding setup; subclasses hold the bound ExpenseListItem.Title in the protected
 * item-state field.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.expense3.ExpenseListItem;

public abstract class AbstractItemTextBinding extends ViewDataBinding {

    protected ExpenseListItem.Title mItemState;
    @NonNull
    public final TextView mTextView;

    protected AbstractItemTextBinding(Object bindingComponent, View root, int localFieldCount
            , TextView textView
    ) {
        super(bindingComponent, root, localFieldCount);

        this.mTextView = textView;
    }
}
