/*
 * Abstract data-binding base for an itinerary item row with a background view, a constraint-layout
 * root and an image. It holds an ItineraryImageViewModel and an ItineraryItemListener variable for
 * subclasses to bind.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.feature.itinerary.ItineraryItemListener;
import com.telretec.triple.feature.itinerary.ItineraryImageViewModel;

public abstract class AbstractItineraryItemBinding extends ViewDataBinding { 
    @NonNull
    public final View background;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView imageView;
    protected ItineraryImageViewModel imageViewModel;
    protected ItineraryItemListener itemListener;

    /**
     * The views are passed in already resolved. Their order (background, rootLayout, imageView)
     * must match the caller's arguments, since nothing checks which view is which.
     */
    protected AbstractItineraryItemBinding(Object _bindingComponent, View _root, int _localFieldCount, View background
        , ConstraintLayout rootLayout, ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.background = background;
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        
    }
}
