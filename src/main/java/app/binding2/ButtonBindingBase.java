/*
 * Exposes a button and a text label as final public views, supplied by the subclass constructor,
 * and holds a protected PostCurationListener for data-binding subclasses to set and bind.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.actions.PostCurationListener;

public abstract class ButtonBindingBase extends ViewDataBinding {

    protected PostCurationListener viewModel;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final TextView label;

    protected ButtonBindingBase(Object bindingComponent, View root, int localFieldCount,
            Button actionButton, TextView label) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.label = label;
    }
}
