/*
 * Exposes one text label as a final public view and holds a PostCurationListener and a
 * FeaturedBannerSuccessUiModel as protected fields for data-binding subclasses to set and bind.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.actions.PostCurationListener;
import app.servicemain.SectionUiModel2;

public abstract class TextOnlyBindingBase extends ViewDataBinding {

    protected PostCurationListener viewModel;
    protected SectionUiModel2.FeaturedBannerUiModel.FeaturedBannerSuccessUiModel presenter;
    @NonNull
    public final TextView label;

    protected TextOnlyBindingBase(Object bindingComponent, View root, int localFieldCount,
            TextView label) {
        super(bindingComponent, root, localFieldCount);
        this.label = label;
    }
}
