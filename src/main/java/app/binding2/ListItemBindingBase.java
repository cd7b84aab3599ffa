/*
 * Exposes a list item's title, image, three text lines, two dividers and footer layout as final
 * public views passed in by the subclass constructor. It also holds the presenter, the item's
 * position and its TripItemModel as protected fields for data-binding subclasses to set and bind.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.actions.TripActionListener;
import com.telretec.triple.view.widget.TripImageView;
import app.servicemain.PlayerItemModel;

public abstract class ListItemBindingBase extends ViewDataBinding {

    protected TripActionListener presenter;
    /**
     * Boxed Integer, so a position may be left unset as null.
     */
    protected Integer position;
    protected PlayerItemModel.TripItemModel viewModel;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View divider;
    @NonNull
    public final TripImageView image;
    @NonNull
    public final TextView primaryText;
    @NonNull
    public final TextView secondaryText;
    @NonNull
    public final TextView tertiaryText;
    @NonNull
    public final View footerDivider;
    @NonNull
    public final LinearLayout footerLayout;

    protected ListItemBindingBase(Object bindingComponent, View root, int localFieldCount,
            TextView titleText, View divider, TripImageView image, TextView primaryText,
            TextView secondaryText, TextView tertiaryText, View footerDivider,
            LinearLayout footerLayout) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.divider = divider;
        this.image = image;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.footerDivider = footerDivider;
        this.footerLayout = footerLayout;
    }
}
