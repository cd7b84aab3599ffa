/*
 * Base binding for a selectable option row with label, icon, container and description views, plus
 * the item, its position and a SelectionListener as protected variables set by a concrete
 * subclass.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.dialog.SelectionListener;
import app.model.SelectableItem;

public abstract class OptionItemBinding extends ViewDataBinding {


    @NonNull
    public final TextView labelText;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView descriptionText;

    protected SelectableItem item;

    /**
     * A boxed Integer, so it can hold null, which it does until something assigns it.
     */
    protected Integer position;

    protected SelectionListener chooser;

    protected OptionItemBinding(Object bindingComponent, View root, int localFieldCount
        , TextView labelText, ImageView icon, LinearLayout container, TextView descriptionText) {
        super(bindingComponent, root, localFieldCount);
        this.labelText = labelText;
        this.icon = icon;
        this.container = container;
        this.descriptionText = descriptionText;
    }
}
