/*
 * Abstract binding base that adds one protected ObservableInt slot for subclasses; its constructor
 * forwards all arguments to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseLayoutBinding extends ViewDataBinding {

    protected androidx.databinding.ObservableInt mDividerModel;


    protected BaseLayoutBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }


}
