package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.feature.banner.BannerListener;
import app.syvonia.FenvoRiaSignatureBanner;

/**
 * Abstract base of the signature banner card: divider, icon, description and title. The listener
 * and model variables are set by the subclass.
 */
public abstract class BannerCardBinding extends ViewDataBinding {
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView titleText;
    protected BannerListener listener;
    protected FenvoRiaSignatureBanner model;

    protected BannerCardBinding(Object bindingComponent, View root, int localFieldCount, View divider, ImageView icon, TextView descriptionText, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.icon = icon;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }
}
