package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.servicemain.SectionUiModel2;

/**
 * Base for the recommendations skeleton: the placeholder view. contentHolder (the view model) is
 * bound by the subclass setter.
 */
public abstract class ItemBaseBinding2 extends ViewDataBinding {

    @NonNull
    public final View skeletonPlaceholder;

    protected SectionUiModel2.RecommendationsUiModel contentHolder;

    protected ItemBaseBinding2(Object bindingComponent, @NonNull View root, int localFieldCount, View skeletonPlaceholder) {
        super(bindingComponent, root, localFieldCount);
        this.skeletonPlaceholder = skeletonPlaceholder;
    }

    public abstract void setViewModel(SectionUiModel2.RecommendationsUiModel viewModel);
}
