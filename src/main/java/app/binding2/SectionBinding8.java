/*
 * Declares an abstract view binding with no view references, only a tab model and a tab-selection
 * listener as protected variables. Its constructor passes its arguments straight to
 * ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import searchpoi.map.TabSelectionListener;
import app.search3.SearchPoiTabModel;

public abstract class SectionBinding8 extends ViewDataBinding {

    // variables
    protected SearchPoiTabModel sectionItem;
    protected TabSelectionListener headerItem;

    protected SectionBinding8(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
