/*
 * Abstract binding base with no views. It only stores two protected variables, a products success
 * UI model and a post curation listener, for subclasses to bind.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseContentBinding extends ViewDataBinding {
    // variables
    protected app.servicemain.SectionUiModel2.ProductsUiModel.ProductsSuccessUiModel viewModel;
    protected app.actions.PostCurationListener dataHolder;

    protected BaseContentBinding(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
}
