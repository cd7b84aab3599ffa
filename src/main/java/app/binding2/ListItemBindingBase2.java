/*
 * Abstract binding base with no view fields that holds five protected binding variables and
 * declares one abstract setter for each, so concrete subclasses decide how each value is stored
 * and bound.
 */
package app.binding2;

import android.view.View;

import app.feature.selection.PlanItem;
import app.feature.selection.PlanningUiModel;
import app.feature.title.PlanEventHandler;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

public abstract class ListItemBindingBase2 extends ViewDataBinding {

    protected PlanEventHandler summaryModel;

    protected PlanItem detailModel;

    protected PlanningUiModel pricingModel;

    protected androidx.databinding.ObservableInt callbacks;

    protected ObservableBoolean observable;

    /**
     * localFieldCount tells ViewDataBinding how many observable slots a subclass may register.
     */
    protected ListItemBindingBase2(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setSummary(PlanEventHandler model);

    public abstract void setDetail(PlanItem model);

    public abstract void setCallbacks(androidx.databinding.ObservableInt callbacks);

    public abstract void setPricing(PlanningUiModel pricingModel);

    public abstract void setLoading(ObservableBoolean loading);
}
