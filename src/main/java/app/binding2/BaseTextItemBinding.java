/*
 * Abstract binding base adding one protected RegionFilter slot for subclasses; its constructor
 * forwards every argument to ViewDataBinding unchanged.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.feature.item.RegionFilter;

public abstract class BaseTextItemBinding extends ViewDataBinding {

    protected RegionFilter mCardModel;


    protected BaseTextItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }


}
