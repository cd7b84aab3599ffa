/*
 * Abstract data-binding base with no view references of its own; it only passes the root through
 * to ViewDataBinding and holds three protected model fields of different types for subclasses.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.feature.selection.ButtonsItem;
import app.feature.selection.PlanningUiModel;
import app.feature.title.PlanEventHandler;

public abstract class ModelHolderBinding extends ViewDataBinding {

    protected PlanningUiModel firstModel;

    protected ButtonsItem secondModel;

    protected PlanEventHandler thirdModel;

    protected ModelHolderBinding(
        Object _bindingComponent,
        View _root,
        int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
