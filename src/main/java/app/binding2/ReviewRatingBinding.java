/*
 * Abstract binding base for a list row with a rating. It keeps four nullable variables: an item,
 * its handler, a boxed rating value and a PoiListActivityUiModel. It also holds eleven view
 * references set once by a subclass constructor, and performs no binding itself.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.view.widget.RoundedStrokeImageView;

import feature.list.PoiItemHandler;
import feature.list.PoiListActivityUiModel;
import feature.list.PoiListItem;

public abstract class ReviewRatingBinding extends ViewDataBinding {

    // variables
    @Nullable
    protected PoiListItem.PoiItem reviewModel;
    @Nullable
    protected PoiItemHandler ratingModel;
    /**
     * Boxed Integer, so it is null when no rating value is set. A subclass reading it must handle
     * null before unboxing.
     */
    @Nullable
    protected Integer ratingValue;
    @Nullable
    protected PoiListActivityUiModel reviewState;
    // views
    @NonNull
    public final RatingBar ratingBar;
    @NonNull
    public final TextView authorName;
    @NonNull
    public final View separator;
    @NonNull
    public final TextView dateLabel;
    @NonNull
    public final RoundedStrokeImageView photoImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView bodyText;
    @NonNull
    public final LinearLayout tagLayout;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView footerText;

    // constructor
    protected ReviewRatingBinding(Object _bindingComponent
            , View _root
            , int _localFieldCount
            , RatingBar ratingBar
            , TextView authorName
            , View separator
            , TextView dateLabel
            , RoundedStrokeImageView photoImage
            , TextView titleText
            , TextView bodyText
            , LinearLayout tagLayout
            , ImageView badgeImage
            , TextView countText
            , TextView footerText
    ) {
        // The view parameters are positional. A subclass that swapped two views of the same type,
        // such as two of the TextViews, would still compile but fill the wrong field.
        super(_bindingComponent, _root, _localFieldCount);
        this.ratingBar = ratingBar;
        this.authorName = authorName;
        this.separator = separator;
        this.dateLabel = dateLabel;
        this.photoImage = photoImage;
        this.titleText = titleText;
        this.bodyText = bodyText;
        this.tagLayout = tagLayout;
        this.badgeImage = badgeImage;
        this.countText = countText;
        this.footerText = footerText;
    }
}
