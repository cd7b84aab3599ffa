/*
 * Base binding that holds a mileage label item in a protected field for a subclass to bind; it
 * declares no views.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.config.tokens.EditItem;

public abstract class TitleBinding9 extends ViewDataBinding {

    protected EditItem.MileageLabelItem mItem;

    protected TitleBinding9(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );
    }
}
