/*
 * Holds the nine views of a header layout as public final references, set once by the constructor
 * from what a concrete binding passes in. It also holds a protected viewModel slot of type
 * ExpenseRowItem.ExpenseItem for subclasses to store and bind.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.expense3.ExpenseRowItem;

public abstract class AbstractHeaderBinding extends ViewDataBinding {
   // views
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.TextView subtitle;
    @NonNull
    public final android.widget.TextView description;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.widget.TextView label;
    @NonNull
    public final android.widget.TextView value;
    @NonNull
    public final android.view.View separator;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final android.widget.TextView hint;
    // variables
    protected ExpenseRowItem.ExpenseItem viewModel;

    /**
     * The three leading arguments go straight to ViewDataBinding, and each view argument is then
     * stored as given, so subclasses must pass the views in exactly this parameter order.
     */
    protected AbstractHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView Title, android.widget.TextView Subtitle, android.widget.TextView Description, android.view.View Divider, android.widget.TextView Label, android.widget.TextView Value, android.view.View Separator, androidx.constraintlayout.widget.ConstraintLayout RootView, android.widget.TextView Hint
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = Title;
        this.subtitle = Subtitle;
        this.description = Description;
        this.divider = Divider;
        this.label = Label;
        this.value = Value;
        this.separator = Separator;
        // The container field is filled from the RootView argument, so the ConstraintLayout passed
        // there is what callers reach as container.
        this.container = RootView;
        this.hint = Hint;
    }

}
