/*
 * Abstract data-binding class exposing an icon and a separator view, with an event listener and a
 * row item as bound variables that a concrete subclass sets and binds.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import checklist.ChecklistEventListener;
import checklist.ChecklistRow;

public abstract class CardListBinding2 extends ViewDataBinding {

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final View separatorView;


    /**
     * Stored for the subclass; not read in this class.
     */
    protected ChecklistEventListener viewModel;
    protected ChecklistRow.ChecklistAddItem listHandler;

    protected CardListBinding2(Object component, View view, int localFieldCount, ImageView iconView, View separatorView) {
        super(component, view, localFieldCount);
        this.iconView = iconView;
        this.separatorView = separatorView;
    }
}
