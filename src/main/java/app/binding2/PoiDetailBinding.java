/*
 * Abstract binding base for a place detail view. It keeps six views supplied by the subclass as
 * public finals, and holds the bound DocumentItem and PoiListener for subclasses to bind.
 */
package app.binding2;

import android.view.View;

public abstract class PoiDetailBinding extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final android.widget.TextView ratingView;
    @androidx.annotation.NonNull
    public final android.widget.TextView categoryView;
    @androidx.annotation.NonNull
    public final android.widget.TextView addressView;
    @androidx.annotation.NonNull
    public final android.widget.TextView distanceView;
    @androidx.annotation.NonNull
    public final com.telretec.triple.view.widget.RoundedStrokeImageView imageView;
    @androidx.annotation.NonNull
    public final android.widget.TextView nameView;
    protected app.filter.DocumentItem mItem;
    protected app.listener.PoiListener mViewModel;

    /**
     * The subclass passes the views as name, distance, rating, image, category, address, which
     * differs from the field order above; swapping two TextView arguments still compiles but shows
     * the data in the wrong place.
     */
    protected PoiDetailBinding(Object _bindingComponent, View _root, int localFieldCount, android.widget.TextView nameView, android.widget.TextView distanceView, android.widget.TextView ratingView, com.telretec.triple.view.widget.RoundedStrokeImageView imageView, android.widget.TextView categoryView, android.widget.TextView addressView) {
        super(_bindingComponent, _root, localFieldCount);
        this.nameView = nameView;
        this.distanceView = distanceView;
        this.ratingView = ratingView;
        this.imageView = imageView;
        this.categoryView = categoryView;
        this.addressView = addressView;
    }
}
