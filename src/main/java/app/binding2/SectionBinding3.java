/*
 * Abstract binding holder with no fixed views that keeps a DynamicFilterItem in mSection for a
 * subclass to bind.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.filter.DynamicFilterItem;

public abstract class SectionBinding3 extends ViewDataBinding {
    protected DynamicFilterItem mSection;

    protected SectionBinding3(Object bindingComponent, View root_, int localFieldCount
    ) {
        super(bindingComponent, root_, localFieldCount);
    }

}
