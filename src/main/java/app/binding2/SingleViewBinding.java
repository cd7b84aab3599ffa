/*
 * Base binding that holds one label item, in a field named previewView, for a subclass to bind; it
 * declares no views.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.feature.trip.LabelItem;

public abstract class SingleViewBinding extends ViewDataBinding {

    protected LabelItem previewView;

    protected SingleViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );
    }
}
