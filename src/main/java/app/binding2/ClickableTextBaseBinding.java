package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.filter.GeotagItem;

/**
 * Base binding with no views of its own. It holds the geotag filter item that subclasses bind.
 */
public abstract class ClickableTextBaseBinding extends ViewDataBinding {
    // variables
    protected GeotagItem mPresenter;

    protected ClickableTextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
