/*
 * Abstract base for a generated binding of a list item with title, description, icon and date
 * views, plus the item and listener variables a concrete subclass binds. The constructor passes
 * the first three arguments to ViewDataBinding and stores the views as given.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.filter.DocumentItem;
import travel.feed.listener.PoiListener;

public abstract class ReviewItemBinding4 extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView dateText;

    protected DocumentItem viewModel;
    protected PoiListener handler;

    protected ReviewItemBinding4(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, TextView descriptionText, ImageView iconImage, TextView dateText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.iconImage = iconImage;
        this.dateText = dateText;
    }
}
