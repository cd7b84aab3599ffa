/*
 * Abstract binding base exposing a thumbnail image view and a caption text view, and holding an
 * AirlineListener and a region tab item for subclasses to bind. The constructor forwards to
 * ViewDataBinding and stores both views.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.listener.AirlineListener;
import com.telretec.triple.feature.triphome.TripHomeTab;

public abstract class ThumbnailBinding3 extends ViewDataBinding {

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final TextView caption;

    protected AirlineListener mAction;
    protected TripHomeTab.RegionTab mItem;

    protected ThumbnailBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView thumbnail
        , TextView caption
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnail = thumbnail;
        this.caption = caption;
    }

}
