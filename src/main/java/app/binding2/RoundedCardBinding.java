/*
 * Abstract binding for a card with a close button, title, divider, rounded thumbnail, subtitle and
 * price text, holding a recommendation item, a badge count and a listener as protected variables
 * for subclasses to bind.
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

public abstract class RoundedCardBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View dividerView;
    @NonNull
    public final RoundedStrokeImageView thumbnailImage;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView priceText;

    protected Recommendation2.TnaRecommendation2 handler;

    /**
     * Boxed Integer, so it is null until assigned, unlike an int field that would start at 0.
     */
    protected Integer badgeCount;

    protected RecommendationListener listener;

    /**
     * Only stores the six views already found in the inflated layout; it binds nothing itself.
     */
    protected RoundedCardBinding(Object bindingComponent, View root, int localFieldCount, ImageButton closeButton, TextView titleText, View dividerView, RoundedStrokeImageView thumbnailImage, TextView subtitleText, TextView priceText) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.titleText = titleText;
        this.dividerView = dividerView;
        this.thumbnailImage = thumbnailImage;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
    }
}
