/*
 * Exposes an icon view and a text label as final public views, and holds a NamedItem and a
 * PoiListener as protected fields that data-binding subclasses set and bind.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.poi.ui.PoiListener;
import app.spot.ListItem;

public abstract class ViewTextBindingBase extends ViewDataBinding {

    protected ListItem.NamedItem listener;
    protected PoiListener viewModel;
    @NonNull
    public final View icon;
    @NonNull
    public final TextView label;

    protected ViewTextBindingBase(Object bindingComponent, View root, int localFieldCount,
            View icon, TextView label) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.label = label;
    }
}
