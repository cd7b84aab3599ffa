/*
 * Abstract data-binding base for a layout with one rounded image view. The subclass constructor
 * stores the view in a public final field after passing the component, root and observable count
 * to ViewDataBinding, and a protected expense field holds the bound variable.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.expense3.ExpenseListItem;

import com.telretec.triple.view.widget.RoundedImageView;

public abstract class BaseRoundedImageBinding2 extends ViewDataBinding {

    @NonNull
    public final RoundedImageView mImage ;

    protected BaseRoundedImageBinding2(Object component, View root, int localFieldCount,
                                       RoundedImageView image) {
        super(component, root, localFieldCount);
        mImage = image;
    }

  protected ExpenseListItem.Expense mPlaceholder;
}
