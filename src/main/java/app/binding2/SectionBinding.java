/*
 * Abstract binding base with one nullable TabViewModel variable and no view fields. The
 * constructor only forwards to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.spot.TabViewModel;

public abstract class SectionBinding extends ViewDataBinding {

    // variables
    @Nullable
    protected TabViewModel sectionModel;

    // constructor
    protected SectionBinding(Object _bindingComponent
            , View _root
            , int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
