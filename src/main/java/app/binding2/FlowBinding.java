/*
 * Declares an abstract view binding that exposes one FlowLayout and holds a footer-links model and
 * an inventory item listener as protected variables for subclasses to bind. Its constructor hands
 * the component, root and observed-field count to ViewDataBinding and stores the layout.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.actions.InventoryItemListener;
import com.telretec.triple.view.widget.flow.FlowLayout;
import app.servicemain.SectionUiModel;

public abstract class FlowBinding extends ViewDataBinding {

    @NonNull
    public final FlowLayout tagLayout;
    // variables
    protected SectionUiModel.FooterLinks tagModel;
    protected InventoryItemListener tagItem;

    protected FlowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FlowLayout tagLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tagLayout = tagLayout;
    }

}
