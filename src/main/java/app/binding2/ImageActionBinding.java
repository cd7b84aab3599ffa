/*
 * Declares an abstract binding that exposes six views, a close button, title text, divider,
 * rounded thumbnail, name text and subtitle text, as public final fields, and holds three nullable
 * variables: a hotel recommendation, a recommendation listener and a position.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.feature.selection.Recommendation2;
import app.feature.selection.RecommendationListener;

import com.telretec.triple.view.widget.RoundedStrokeImageView;

public abstract class ImageActionBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View divider;
    @androidx.annotation.Nullable
    protected Recommendation2.HotelRecommendation2 viewModel;
    @NonNull
    public final RoundedStrokeImageView thumbnailImage;
    @NonNull
    public final TextView nameText;
    @androidx.annotation.Nullable
    protected RecommendationListener itemViewModel;
    /**
     * A boxed Integer, so the position can be absent.
     */
    @androidx.annotation.Nullable
    protected Integer position;
    @NonNull
    public final TextView subtitleText;

    /**
     * Stores each view exactly as passed; callers must supply them in this parameter order, as the
     * three TextViews share a type.
     */
    protected ImageActionBinding(Object bindingComponent, View root, int localFieldCount, ImageButton closeButton, TextView titleText, View divider, RoundedStrokeImageView thumbnailImage, TextView nameText, TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.titleText = titleText;
        this.divider = divider;
        this.thumbnailImage = thumbnailImage;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
    }
}
