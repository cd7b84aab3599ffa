/*
 * Declares the nine views of an image-and-text item layout for subclasses: six TextViews, two
 * ImageViews and a constraint Barrier. It also declares four values a subclass binds: an event
 * handler, the section entry, a rank and a badge count. The constructor passes the local field
 * count to ViewDataBinding and stores each view as given.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextItemBaseBinding extends ViewDataBinding {

    @NonNull
    public final TextView nameText;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final Barrier textBarrier;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView ratingText;
    @NonNull
    public final TextView distanceText;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView reviewCountText;
    protected app.actions.PostCurationListener eventHandler;
    protected app.servicemain.SectionEntryUiModel item;
    protected java.lang.Integer rank;
    protected java.lang.Integer badgeCount;

    protected ImageTextItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView nameText
        , ImageView imageView
        , TextView descriptionText
        , Barrier textBarrier
        , TextView timeText
        , TextView ratingText
        , TextView distanceText
        , ImageView iconView
        , TextView reviewCountText
    ) {
        // The local field count sizes the observable slots a subclass may register; the view
        // references are final and set once here.
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.imageView = imageView;
        this.descriptionText = descriptionText;
        this.textBarrier = textBarrier;
        this.timeText = timeText;
        this.ratingText = ratingText;
        this.distanceText = distanceText;
        this.iconView = iconView;
        this.reviewCountText = reviewCountText;
    }

}
