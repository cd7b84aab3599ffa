/*
 * Abstract data-binding base for an item layout. A subclass constructor passes the component, root
 * view and local observable count straight to ViewDataBinding, and passes five child views (two
 * image views and three text views) that are kept in public final fields. Two protected binding
 * variables, a category listener and an amount-category item, are left for subclasses to set and
 * read.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.expense.AmountCategoryItem;
import app.expense.ExpenseCategoryListener;

public abstract class BaseItemBinding2 extends ViewDataBinding {

    @NonNull
    public final ImageView mIcon;

    @NonNull
    public final TextView mTitle;

    @NonNull
    public final TextView mSubtitle;

    @NonNull
    public final TextView mCaption;

    @NonNull
    public final ImageView mBadge;

    protected BaseItemBinding2(Object component, View root, int localFieldCount,
                                       ImageView icon, TextView title, TextView subtitle, TextView caption, ImageView badge) {
        super(component, root, localFieldCount);
        this.mIcon = icon;
        this.mTitle = title;
        this.mSubtitle = subtitle;
        this.mCaption = caption;
        this.mBadge = badge;
    }

    protected ExpenseCategoryListener mExtra;
    protected AmountCategoryItem mLabel;

}
