/*
 * Exposes a trip card's title, subtitle and badge text views, a divider and a TripImageView as
 * final public views passed in by the subclass constructor. It also holds a TripItemViewModel and
 * a SpecialItemHandler as protected fields that data-binding subclasses set and bind.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.view.widget.TripImageView;
import app.feature.item.TripItemViewModel;
import lounge.SpecialItemHandler;

public abstract class TripCardBindingBase extends ViewDataBinding {

    protected TripItemViewModel viewModel;
    protected SpecialItemHandler presenter;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final View divider;
    @NonNull
    public final TripImageView tripImage;
    @NonNull
    public final TextView badgeText;

    protected TripCardBindingBase(Object bindingComponent, View root, int localFieldCount,
            TextView titleText, TextView subtitleText, View divider, TripImageView tripImage,
            TextView badgeText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
        this.tripImage = tripImage;
        this.badgeText = badgeText;
    }
}
