/*
 * Holds the views of a summary row, each kept in a public final field set by the constructor. The
 * item model, a ConfirmListener, and the data model, a LayoutParams, are set only through abstract
 * setters, so a concrete subclass decides how each new value reaches the views. The itemModel and
 * dataModel fields hold these values for subclasses.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.listener.ConfirmListener;
import app.servicemain.LayoutParams;

public abstract class SummaryItemBinding extends ViewDataBinding {

    /**
     * Views are stored in the order given. The base constructor needs localFieldCount to size its
     * observable tracking.
     */
    protected SummaryItemBinding(Object component, @NonNull View root, int localFieldCount, @NonNull View dividerView, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull ImageView iconView, @NonNull TextView valueText, @NonNull TextView unitText) {
        super(component, root, localFieldCount);
        this.dividerView = dividerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconView = iconView;
        this.valueText = valueText;
        this.unitText = unitText;
    }

    @NonNull
    public final View dividerView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView unitText;

    protected ConfirmListener itemModel;

    protected LayoutParams dataModel;

    /**
     * Subclasses implement how a new item model is stored and bound.
     */
    public abstract void setItemModel(ConfirmListener item);

    public abstract void setDataModel(LayoutParams data);

}
