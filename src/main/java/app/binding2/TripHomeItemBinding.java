/*
 * Abstract data binding base for a trip home row. It exposes top and bottom views, a thumbnail and
 * a title, with a TripHomeItem.StalenessItem as its protected view model.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.telretec.triple.feature.triphome.TripHomeItem;

public abstract class TripHomeItemBinding extends ViewDataBinding {
    @NonNull
    public final View bottomView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ImageView thumbnailView;
    @NonNull
    public final View topView;
    protected TripHomeItem.StalenessItem viewModel;

    /**
     * After the superclass setup, the four views are stored in the order top view, bottom view,
     * thumbnail, title.
     */
    protected TripHomeItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View topView, View bottomView, ImageView thumbnailView, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topView = topView;
        this.bottomView = bottomView;
        this.thumbnailView = thumbnailView;
        this.titleView = titleView;
    }

}
