/*
 * Base binding that exposes eight views of an article row layout as public final fields and keeps
 * two protected variables, viewModel (a CommunityListItem.Article) and itemModel (an
 * ArticleActionHandler), for a concrete subclass to bind.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.view.widget.RoundedStrokeImageView;

import app.feature.text.ArticleActionHandler;
import app.feature.text.CommunityListItem;

public abstract class ItineraryHeaderBinding3 extends ViewDataBinding {


    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final View divider;

    @NonNull
    public final RoundedStrokeImageView thumbnail;

    @NonNull
    public final TextView badgeText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView countText;

    protected CommunityListItem.Article viewModel;

    protected ArticleActionHandler itemModel;

    /**
     * Views arrive in this parameter order, which a subclass must follow when passing its mapped
     * bindings. thumbnail is a RoundedStrokeImageView, so the object a subclass passes there must
     * be of that type or its cast fails.
     */
    protected ItineraryHeaderBinding3(Object bindingComponent, View root, int localFieldCount
        , TextView titleText, TextView subtitleText, View divider, RoundedStrokeImageView thumbnail
        , TextView badgeText, TextView priceText, ImageView icon, TextView countText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
        this.thumbnail = thumbnail;
        this.badgeText = badgeText;
        this.priceText = priceText;
        this.icon = icon;
        this.countText = countText;
    }
}
