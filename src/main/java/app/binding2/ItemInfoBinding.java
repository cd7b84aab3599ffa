/*
 * Abstract data-binding base for a list row. It keeps six views handed in by a concrete subclass:
 * title, subtitle, divider, image, label and action. It also holds three bound variables that the
 * subclass reads when it binds.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.view.widget.RoundedStrokeImageView;

import app.poi.actionhandler.ItemActionHandler;
import app.search2.PoiSearchItem;

public abstract class ItemInfoBinding extends ViewDataBinding {

    protected PoiSearchItem.PoiResultItem viewState;
    protected ItemActionHandler viewModel;
    /**
     * A plain boolean rather than an observable, so no change listener can be registered on it.
     */
    protected boolean selected;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final View divider;
    @NonNull
    public final RoundedStrokeImageView imageView;
    @NonNull
    public final TextView labelView;
    @NonNull
    public final TextView actionView;

    protected ItemInfoBinding(Object bindingComponent, View root, int localFieldCount,
                              TextView titleView, TextView subtitleView, View divider, RoundedStrokeImageView imageView, TextView labelView, TextView actionView) {

        // Each view argument is stored as passed, so the subclass must supply them in the order
        // title, subtitle, divider, image, label, action.
        super(bindingComponent, root, localFieldCount);

        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.divider = divider;
        this.imageView = imageView;
        this.labelView = labelView;
        this.actionView = actionView;
    }
}
