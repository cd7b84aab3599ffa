/*
 * Abstract binding base that keeps a nullable Integer count for subclasses and passes its
 * constructor arguments straight to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CountBinding2 extends ViewDataBinding {

    protected Integer count;

    protected CountBinding2(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
