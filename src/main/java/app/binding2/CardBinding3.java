/*
 * Abstract data-binding class holding a card, a nested PanelBinding for an included layout, a
 * frame container and a label, plus three bound variables for a subclass to fill; it has no
 * inflate helper, so instances come only from a concrete subclass.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.feature.selection.MemoItem;
import app.feature.selection.PlanningUiModel;
import app.feature.title.PlanEventHandler;

public abstract class CardBinding3 extends ViewDataBinding {

    @NonNull
    public final CardView cardView;

    @NonNull
    public final PanelBinding includedContent;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView labelView;

    /**
     * Bound variables, only stored in this class.
     */
    protected PlanEventHandler contentHandler;
    protected MemoItem headerHandler;
    protected PlanningUiModel footerHandler;

    protected CardBinding3(Object component, View view, int localFieldCount, CardView cardView, PanelBinding includedContent, FrameLayout container, TextView labelView) {
        super(component, view, localFieldCount);
        this.cardView = cardView;
        this.includedContent = includedContent;
        this.container = container;
        this.labelView = labelView;
    }
}
