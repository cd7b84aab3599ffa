/*
 * Abstract data-binding base that holds one AirRecommendationsCard variable and declares
 * setFilter, which every concrete subclass must implement.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import fenvoria.AirRecommendationsCard;

public abstract class FilterBindingBase extends ViewDataBinding {
    // variables

    protected AirRecommendationsCard filterModel;


    protected FilterBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setFilter(AirRecommendationsCard filter);

}
