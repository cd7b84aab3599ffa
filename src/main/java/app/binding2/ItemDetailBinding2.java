/*
 * Declares an abstract binding that only holds a nullable item action listener and a nullable plan
 * item; its constructor just forwards to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.dialog.ItemActionListener;
import app.dialog.PlanAdapter;

public abstract class ItemDetailBinding2 extends ViewDataBinding {

    @androidx.annotation.Nullable
    protected ItemActionListener actionViewModel;
    @androidx.annotation.Nullable
    protected PlanAdapter.PlanItem itemViewModel;

    protected ItemDetailBinding2(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
