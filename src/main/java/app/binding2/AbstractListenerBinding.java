/*
 * Base for a data-binding class that keeps a PoiSearchItem.PoiQuery listener for subclasses and
 * hands its constructor arguments straight to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.search2.PoiSearchItem;

public abstract class AbstractListenerBinding extends ViewDataBinding {

    protected PoiSearchItem.PoiQuery listener;
    protected AbstractListenerBinding(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }
}
