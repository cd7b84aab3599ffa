/*
 * Abstract base for a binding that exposes one thumbnail ImageView and declares two nullable
 * variables, an itinerary image model and an itinerary action listener, for subclasses to store
 * and bind.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telretec.triple.feature.itinerary.ItemUiModel;
import com.telretec.triple.feature.itinerary.ItineraryItemListener2;

public abstract class ItineraryImageBinding extends androidx.databinding.ViewDataBinding {

    // variables
    @Nullable
    protected ItemUiModel.ItemImageModel itineraryItemModel;
    @Nullable
    protected ItineraryItemListener2 itineraryAction;
    // views
    @NonNull
    public final android.widget.ImageView thumbnail;

    /**
     * _localFieldCount sizes the base binding's observable slots; the thumbnail arrives already
     * located.
     */
    protected ItineraryImageBinding(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , android.widget.ImageView thumbnail
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnail = thumbnail;
    }

}
