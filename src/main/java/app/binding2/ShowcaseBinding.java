/*
 * Base binding that holds a curation listener and a popular-places success model in protected
 * fields for a subclass to bind; no views are declared here.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.actions.PostCurationListener;
import app.servicemain.SectionUiModel2;

public abstract class ShowcaseBinding extends ViewDataBinding {

    protected PostCurationListener mShowcaseHandler;
    protected SectionUiModel2.PopularPoisUiModel.PopularPoisSuccessUiModel mShowcaseItem;

    protected ShowcaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );
    }
}
