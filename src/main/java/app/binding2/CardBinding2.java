/*
 * Abstract data-binding base for a card layout. The constructor forwards the binding component,
 * root view and observed-field count to ViewDataBinding, then stores final references to the
 * card's views. The three protected fields hold the bound variables, and nothing in this class
 * assigns or reads them.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.feature.selection.MyPlaceItem;
import app.feature.selection.PlanningUiModel;
import app.feature.title.PlanEventHandler;

public abstract class CardBinding2 extends ViewDataBinding {

    @NonNull
    public final CardView cardView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView titleText;

    /**
     * This is the binding of an included layout, not a view, so the thumbnail's own views are
     * reached through this object.
     */
    @NonNull
    public final PanelBinding thumbnail;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final FrameLayout badgeLayout;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView label;

    protected PlanningUiModel cardActions;

    protected PlanEventHandler cardData;

    protected MyPlaceItem viewModel;

    /**
     * The view arguments are stored as given, with no checks.
     */
    protected CardBinding2(Object bindingComponent, View root, int localFieldCount, CardView cardView, LinearLayout container, TextView titleText, PanelBinding thumbnail, TextView subtitleText, FrameLayout badgeLayout, TextView countText, TextView label) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.container = container;
        this.titleText = titleText;
        this.thumbnail = thumbnail;
        this.subtitleText = subtitleText;
        this.badgeLayout = badgeLayout;
        this.countText = countText;
        this.label = label;
    }

}
