/*
 * Defines the base of a tag binding: a FlowLayout for tags, a divider view and an empty-state
 * TextView, plus a TextActionsCard variable. Subclasses bind the card to these views, and the
 * constructor only stores the views it is given.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.view.widget.flow.FlowLayout;
import fenvoria.TextActionsCard;

public abstract class TagFlowBinding extends ViewDataBinding {
    @NonNull
    public final FlowLayout tagLayout;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView emptyView;
    // variables
    protected TextActionsCard mItem;

    protected TagFlowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FlowLayout tagLayout, View divider, TextView emptyView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tagLayout = tagLayout;
        this.divider = divider;
        this.emptyView = emptyView;
    }
}
