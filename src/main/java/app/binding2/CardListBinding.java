/*
 * Holds the views of a card list layout as public final fields, including a nested PanelBinding
 * for the footer. It also keeps three protected variables (itemHandler, sectionModel, sheet) that
 * a concrete subclass sets and reads when binding. This base class does no binding of its own;
 * callers reach the views through these fields.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.feature.selection.FlightItem;
import app.feature.selection.PlanningUiModel;
import app.feature.title.PlanEventHandler;

public abstract class CardListBinding extends ViewDataBinding {


    @NonNull
    public final CardView cardView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final PanelBinding footer;

    @NonNull
    public final ImageView image;

    @NonNull
    public final FrameLayout overlay;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    protected FlightItem itemHandler;

    protected PlanningUiModel sectionModel;

    protected PlanEventHandler sheet;

    /**
     * The arguments after localFieldCount must come in this order and are stored one-to-one in the
     * matching fields; localFieldCount goes to ViewDataBinding as the number of observable slots a
     * subclass may register.
     */
    protected CardListBinding(Object bindingComponent, View root, int localFieldCount
        , CardView cardView, LinearLayout contentLayout, PanelBinding footer, ImageView image
        , FrameLayout overlay, TextView titleText, TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.contentLayout = contentLayout;
        this.footer = footer;
        this.image = image;
        this.overlay = overlay;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
