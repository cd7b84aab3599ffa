/*
 * Abstract data-binding base for a row with two image views and four text views, which a concrete
 * subclass supplies once through the constructor. It also holds three bindable values that the
 * subclass stores and applies through its own setters.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.api.model.response.air.AirRecommendation;

import travel.feed.listener.AirRecommendationListener;

public abstract class AirRecommendationBinding extends ViewDataBinding {

    // variables
    protected Integer badgeCount;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final ImageView secondIconView;
    @NonNull
    public final TextView priceView;
    @NonNull
    public final TextView durationView;
    protected AirRecommendation airRecommendation;
    protected AirRecommendationListener priceInfo;

    /**
     * Stores each view reference once. localFieldCount goes to ViewDataBinding and sets how many
     * observable slots the subclass can register.
     */
    protected AirRecommendationBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconView, TextView titleView, TextView subtitleView, ImageView secondIconView, TextView priceView, TextView durationView) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.secondIconView = secondIconView;
        this.priceView = priceView;
        this.durationView = durationView;
    }

    /**
     * Subclasses must implement all three setters, because the protected fields they fill stay
     * null until set.
     */
    public abstract void setBadgeCount(Integer itemCount);

    public abstract void setAirRecommendation(AirRecommendation reco);

    public abstract void setPriceInfo(AirRecommendationListener price);

}
