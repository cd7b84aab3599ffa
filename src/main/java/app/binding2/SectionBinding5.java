/*
 * Abstract binding base holding a GeotagItem and an AirlineListener for subclasses to bind; the
 * constructor only forwards to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.feature.selection.GeotagItem;
import app.listener.AirlineListener;

public abstract class SectionBinding5 extends ViewDataBinding {

    protected GeotagItem mSection;
    protected AirlineListener mSectionState;

    protected SectionBinding5(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
