/*
 * Abstract data binding base that keeps six view references supplied by a subclass, plus an
 * ItineraryItem.Header variable and a String-keyed map of Bitmaps for that subclass to read when
 * binding.
 */
package app.binding2;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import itinerary.ui.ItineraryItem;

import java.util.Map;

public abstract class ImageGalleryBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageAvatar;

    @NonNull
    public final TextView countText;

    @NonNull
    public final FrameLayout imageContainer;

    @NonNull
    public final ImageView imageThumbnail;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;


    /**
     * The argument order differs from the field order: the container comes second and the count
     * text third, so callers must pass views in this signature's order.
     */
    protected ImageGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView imageAvatar, FrameLayout imageContainer, TextView countText, TextView subtitleText,
        ImageView imageThumbnail, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageAvatar = imageAvatar;
        this.countText = countText;
        this.imageContainer = imageContainer;
        this.imageThumbnail = imageThumbnail;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    protected ItineraryItem.Header mMediaCallback;

    protected Map<String, Bitmap> mImageCache;

}
