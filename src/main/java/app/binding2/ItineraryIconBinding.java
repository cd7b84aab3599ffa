/*
 * Abstract data-binding base for a single icon image; it keeps the image view a subclass passes
 * in, plus an ItineraryItemListener field and an ItineraryListItem2.FeaturedImageModel field that
 * this class never touches.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.feature.itinerary.ItineraryItemListener;
import com.telretec.triple.feature.itinerary.ItineraryListItem2;

public abstract class ItineraryIconBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconImage;

    protected ItineraryItemListener itineraryModel;

    protected ItineraryListItem2.FeaturedImageModel itemBinder;

    protected ItineraryIconBinding(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        ImageView iconImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
    }
}
