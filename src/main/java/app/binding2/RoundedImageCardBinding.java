/*
 * Abstract data-binding base for a card with seven views: a rounded stroked photo, two image views
 * and four text views. A subclass constructor supplies the views once, and the subclass sets and
 * binds a FeedItineraryItem and a ContentListener.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.view.widget.RoundedStrokeImageView;

import feed.FeedItineraryItem;
import travel.feed.listener.ContentListener;

public abstract class RoundedImageCardBinding extends ViewDataBinding {

    // variables
    protected FeedItineraryItem imageInfo;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final ImageView thumbView;
    @NonNull
    public final ImageView badgeView;
    @NonNull
    public final TextView priceLabelView;
    @NonNull
    public final RoundedStrokeImageView photoView;
    @NonNull
    public final TextView ratingView;
    @NonNull
    public final TextView reviewCountView;
    protected ContentListener bannerInfo;

    /**
     * Assigns each view once. localFieldCount goes to ViewDataBinding as the number of observable
     * slots the subclass may register.
     */
    protected RoundedImageCardBinding(Object bindingComponent, View root, int localFieldCount, TextView nameView, ImageView thumbView, ImageView badgeView, TextView priceLabelView, RoundedStrokeImageView photoView, TextView ratingView, TextView reviewCountView) {
        super(bindingComponent, root, localFieldCount);
        this.nameView = nameView;
        this.thumbView = thumbView;
        this.badgeView = badgeView;
        this.priceLabelView = priceLabelView;
        this.photoView = photoView;
        this.ratingView = ratingView;
        this.reviewCountView = reviewCountView;
    }

}
