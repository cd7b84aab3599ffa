/*
 * Abstract data-binding base that only forwards construction to ViewDataBinding and holds two
 * protected model slots for subclasses to fill.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.servicemain.SectionTabUiModel;
import app.servicemain.TabSelectionListener;

public abstract class BaseDataBinding extends ViewDataBinding {

    protected TabSelectionListener primaryModel;

    protected SectionTabUiModel secondaryModel;

    protected BaseDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
