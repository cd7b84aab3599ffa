/*
 * Abstract data binding base that holds five view references passed in by a subclass, plus a
 * DayItemProductUiModel and an ItineraryItemListener variable for that subclass's binding logic.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.feature.itinerary.DayItemProductUiModel;
import com.telretec.triple.feature.itinerary.ItineraryItemListener;

public abstract class ItineraryItemBinding5 extends ViewDataBinding {

    @NonNull
    public final TextView dayText;

    @NonNull
    public final View divider;

    @NonNull
    public final FrameLayout imageContainer;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final ImageButton menuButton;


    /**
     * Each view is assigned straight from its argument; the subclass supplies them after mapping
     * the layout.
     */
    protected ItineraryItemBinding5(Object _bindingComponent, View _root, int _localFieldCount,
        TextView dayText, View divider, FrameLayout imageContainer, TextView durationText,
        ImageButton menuButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dayText = dayText;
        this.divider = divider;
        this.imageContainer = imageContainer;
        this.durationText = durationText;
        this.menuButton = menuButton;
    }

    protected DayItemProductUiModel mItinerary;

    protected ItineraryItemListener mItemViewModel;

}
