package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import fenvoria.FenvoRiaItem;

/**
 * Header of a region card (item_region_card_default_header): icon, title, subtitle and arrow, with
 * the card item as its variable. The cards that include it hand their item to setItem.
 */
public abstract class DefaultHeaderBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;

    @NonNull
    public final View dividerView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ImageView arrowView;

    @NonNull
    public final TextView subtitleView;

    protected FenvoRiaItem item;

    protected DefaultHeaderBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconView,
            View dividerView, TextView titleView, ImageView arrowView, TextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.dividerView = dividerView;
        this.titleView = titleView;
        this.arrowView = arrowView;
        this.subtitleView = subtitleView;
    }

    public abstract void setItem(FenvoRiaItem item);
}
