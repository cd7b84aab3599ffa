/*
 * Gives an ad feed card's subclass typed access to six views and three bindable variables, with
 * the views fixed at construction and the variables set later.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.feed2.FeedHandler;
import feed.item.FeedItem;

/**
 * Abstract base of the ad feed card: header, action button, separator, card and two texts. The
 * item, position and actionHandler variables are set by the subclass.
 */
public abstract class CardBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView headerText;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final View separator;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final TextView primaryText;
    @NonNull
    public final TextView secondaryText;
    protected FeedItem.AdFeedItem item;
    /**
     * An int field, so it reads 0 rather than null before it is set.
     */
    protected int position;
    protected FeedHandler actionHandler;

    /**
     * Views are assigned in parameter order; since several share a type, a caller that swaps two
     * of them still compiles.
     */
    protected CardBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView headerText, Button actionButton, View separator, CardView cardView, TextView primaryText, TextView secondaryText) {
        super(bindingComponent, root, localFieldCount);
        this.headerText = headerText;
        this.actionButton = actionButton;
        this.separator = separator;
        this.cardView = cardView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
