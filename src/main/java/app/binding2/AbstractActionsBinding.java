/*
 * Declares an abstract data binding that holds three nullable variables, a PlanEventHandler, a
 * PlanItem and a PlanningUiModel, and makes concrete classes supply a setter for each; its
 * constructor only forwards to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.feature.title.PlanEventHandler;
import app.feature.selection.PlanItem;
import app.feature.selection.PlanningUiModel;

public abstract class AbstractActionsBinding extends ViewDataBinding {

    @androidx.annotation.Nullable
    protected PlanEventHandler actionViewModel;
    @androidx.annotation.Nullable
    protected PlanItem stateViewModel;
    @androidx.annotation.Nullable
    protected PlanningUiModel itemViewModel;

    protected AbstractActionsBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setActionViewModel(PlanEventHandler vm);
    public abstract void setStateViewModel(PlanItem vm);
    public abstract void setItemViewModel(PlanningUiModel vm);
}
