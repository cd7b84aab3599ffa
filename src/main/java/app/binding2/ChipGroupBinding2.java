/*
 * Abstract base for a generated binding that holds two linear layout containers, an included
 * header binding and a view model variable; a concrete subclass supplies the views and the
 * included binding.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import fenvoria.AirRecommendationsCard;

public abstract class ChipGroupBinding2 extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final LinearLayout leftContainer;

    @NonNull
    public final LinearLayout rightContainer;

    protected AirRecommendationsCard viewModel;
    /**
     * The included header binding, passed in already created by the concrete subclass.
     */
    @NonNull
    public final DefaultHeaderBinding innerBinding;

    protected ChipGroupBinding2(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout leftContainer, LinearLayout rightContainer, DefaultHeaderBinding innerBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.innerBinding = innerBinding;
    }
}
