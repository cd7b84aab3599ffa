/*
 * Abstract data-binding base for a row with a divider, an icon and a text label. Its constructor
 * forwards the binding component, root and observed-field count to ViewDataBinding and keeps the
 * three views, while itemViewModel holds the bound DayItemFlightUiModel.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.feature.itinerary.DayItemFlightUiModel;

public abstract class ItineraryItemBinding2 extends ViewDataBinding {

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView label;

    protected DayItemFlightUiModel itemViewModel;

    protected ItineraryItemBinding2(Object bindingComponent, View root, int localFieldCount, View divider, ImageView icon, TextView label) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.icon = icon;
        this.label = label;
    }

}
