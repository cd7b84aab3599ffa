/*
 * Abstract binding base holding an image view, a custom image view and two text views, plus a trip
 * item and an action listener for a subclass to assign and bind. The constructor only stores the
 * views and holds no binding logic.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.dialog.ItemActionListener;
import app.dialog.ScheduleItem;

import com.telretec.triple.view.widget.TripImageView;

public abstract class TripCardBinding3 extends ViewDataBinding {

    @NonNull
    public final ImageView thumbnailImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TripImageView tripImage;

    @NonNull
    public final TextView subtitleText;

    protected ScheduleItem.TripItem cardItemViewModel;

    protected ItemActionListener cardViewModel;

    /**
     * The two TextView arguments share a type, so swapping them compiles but exchanges the title
     * and subtitle fields.
     */
    protected TripCardBinding3(Object _bindingComponent, View _root, int _localFieldCount, ImageView thumbnailImage, TextView titleText, TripImageView tripImage, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnailImage = thumbnailImage;
        this.titleText = titleText;
        this.tripImage = tripImage;
        this.subtitleText = subtitleText;
    }
}
