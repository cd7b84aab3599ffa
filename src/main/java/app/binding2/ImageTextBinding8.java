/*
 * Abstract binding base exposing four views supplied by a subclass constructor (a root view, an
 * image, a title and a subtitle) and holding a CreateTripItem and a TripItemListener for the
 * subclass to bind.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.feature.trip.CreateTripItem;
import app.feature.trip.TripItemListener;

public abstract class ImageTextBinding8 extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final View rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView titleView;

    protected ImageTextBinding8(
            Object bindingComponent,
            View root,
            int localFieldCount,
            View rootView,
            ImageView imageView,
            TextView titleView,
            TextView subtitleView
    ) {
        super(bindingComponent, root, localFieldCount);
        // The constructor takes rootView, imageView, titleView, subtitleView in that order, which
        // differs from the field order above; a subclass must pass views in this order.
        this.rootView = rootView;
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    protected CreateTripItem item;

    protected TripItemListener listener;
}
