/*
 * Abstract data-binding base for an image-plus-title layout. It exposes both views and holds a
 * selected tab index, a checklist item row and an ItemEventHandler as variables that subclasses
 * bind.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import checklist.ChecklistRow;
import checklist.ItemEventHandler;

public abstract class AbstractImageTextBinding extends ViewDataBinding { 
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView titleText;
    /**
     * A plain int, so it reads 0 until a subclass assigns it.
     */
    protected int selectedTab;
    protected ChecklistRow.ChecklistItemRow imageViewModel;
    protected ItemEventHandler priceViewModel;

    protected AbstractImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView
        , TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.titleText = titleText;
        
    }
}
