/*
 * Abstract data-binding base for a trip row. The constructor passes the binding component, root
 * and observed-field count to ViewDataBinding and keeps final references to a TripImageView, three
 * text views, a divider and a container. The protected fields hold a color resource id, a
 * TripUiModel and a TripHistoryListener as bound variables.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.feature.search.TripUiModel;
import app.trip.history.TripHistoryListener;

import com.telretec.triple.view.widget.TripImageView;

public abstract class TripImageItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TripImageView tripImage;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout container;

    /**
     * This is a boxed Integer, so it may be null until a value is bound.
     */
    protected Integer tagColorResId;

    protected TripUiModel tagItem;

    protected TripHistoryListener tagViewModel;

    protected TripImageItemBinding(Object bindingComponent, View root, int localFieldCount, TextView nameText, TripImageView tripImage, TextView countText, TextView dateText, View divider, LinearLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.tripImage = tripImage;
        this.countText = countText;
        this.dateText = dateText;
        this.divider = divider;
        this.container = container;
    }

}
