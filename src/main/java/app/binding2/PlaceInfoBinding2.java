/*
 * Abstract binding base for a layout with title, subtitle, price, status and footer texts, a
 * thumbnail, an icon, a divider and an info layout inside a constraint-layout container. It holds
 * a poi list item, a poi listener and a search-poi UI model for a subclass to bind.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class PlaceInfoBinding2 extends androidx.databinding.ViewDataBinding {

    protected app.spot.ListItem.PoiItem mModel;
    protected app.poi.ui.PoiListener mHandler;
    protected poisearch.SearchPoiUiModel mInfoModel;
      @NonNull
    public final android.widget.TextView titleText;
      @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
      @NonNull
    public final android.widget.TextView subtitleText;
      @NonNull
    public final android.widget.TextView priceText;
      @NonNull
    public final android.view.View divider;
      @NonNull
    public final com.telretec.triple.view.widget.RoundedStrokeImageView thumbnail;
      @NonNull
    public final android.widget.LinearLayout infoLayout;
      @NonNull
    public final android.widget.ImageView icon;
      @NonNull
    public final android.widget.TextView statusText;
      @NonNull
    public final android.widget.TextView footerText;
    protected PlaceInfoBinding2(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView titleText
        , androidx.constraintlayout.widget.ConstraintLayout container
        , android.widget.TextView subtitleText
        , android.widget.TextView priceText
        , android.view.View divider
        , com.telretec.triple.view.widget.RoundedStrokeImageView thumbnail
        , android.widget.LinearLayout infoLayout
        , android.widget.ImageView icon
        , android.widget.TextView statusText
        , android.widget.TextView footerText
    ) {
        // The ten views are stored in the order given. Callers must keep that order, since five of
        // them are TextViews and a swap would still compile.
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.container = container;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.divider = divider;
        this.thumbnail = thumbnail;
        this.infoLayout = infoLayout;
        this.icon = icon;
        this.statusText = statusText;
        this.footerText = footerText;
    }
}
