/*
 * Abstract data-binding base that gives subclasses a successful post-curation UI model and a
 * PostCurationListener, and passes its constructor arguments unchanged to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.actions.PostCurationListener;
import app.servicemain.SectionUiModel2;

public abstract class BaseCurationBinding extends ViewDataBinding {
    protected SectionUiModel2.PostCurationUiModel.PostCurationSuccessUiModel viewModelItem;
    protected PostCurationListener listener;

    protected BaseCurationBinding(Object bindingComponent, View view, int fieldCount) {
        super(bindingComponent, view, fieldCount);
    }
}
