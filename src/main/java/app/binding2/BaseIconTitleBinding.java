/*
 * Base for bindings that have an icon image and a title text view, both fixed at construction. It
 * also holds a protected ExpenseListItem.Label handler slot that subclasses fill and read.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.expense3.ExpenseListItem;

public abstract class BaseIconTitleBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;
    protected ExpenseListItem.Label handler;

    protected BaseIconTitleBinding(final Object bindingComponent, final View root, final int localFieldCount, final ImageView icon, final TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.title = title;
    }
}
