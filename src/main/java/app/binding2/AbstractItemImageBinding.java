/*
 * Abstract data-binding base for an item row with one image view and one title view. The
 * constructor hands the root to ViewDataBinding and keeps both views in public final fields, while
 * subclasses fill the protected ExpenseRow.Body presenter.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.expense.ExpenseRow;

public abstract class AbstractItemImageBinding extends ViewDataBinding {

    protected ExpenseRow.Body mPresenter;
    @NonNull
    public final TextView mTitleView;
    @NonNull
    public final ImageView mImageView;

    protected AbstractItemImageBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView imageView
            , TextView titleView
    ) {
        super(bindingComponent, root, localFieldCount);

        this.mImageView = imageView;
        this.mTitleView = titleView;
    }
}
