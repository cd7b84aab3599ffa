/*
 * Abstract binding with no views of its own that keeps an ActionsCard variable for subclasses to
 * set and bind.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import fenvoria.ActionsCard;

public abstract class ItemViewModelBinding3 extends ViewDataBinding {

    protected ActionsCard itemViewModel;

    protected ItemViewModelBinding3(Object bindingComponent,
            View root,
            int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
