/*
 * Declares the view fields and bound variables for a card footer layout; a concrete subclass
 * passes in the card, the footer frame and a nested PanelBinding, and fills the three protected
 * variables through its setters.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.feature.selection.UnknownPlanItem;
import app.feature.selection.PlanningUiModel;
import app.feature.title.PlanEventHandler;

public abstract class CardFooterBinding extends ViewDataBinding {


    @NonNull
    public final CardView cardView;

    @NonNull
    public final FrameLayout footerView;

    @NonNull
    public final PanelBinding placeholderView;

    protected UnknownPlanItem placeholderItem;

    protected PlanEventHandler sheet;

    protected PlanningUiModel sectionModel;

    /**
     * placeholderView comes before footerView here, unlike the field order, so subclasses must
     * pass arguments in this parameter order.
     */
    protected CardFooterBinding(Object bindingComponent, View root, int localFieldCount
        , CardView cardView, PanelBinding placeholderView, FrameLayout footerView) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.placeholderView = placeholderView;
        this.footerView = footerView;
    }
}
