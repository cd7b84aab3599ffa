/*
 * Holds three views passed in by a concrete generated subclass and the variable that subclass
 * binds. The constructor only forwards the first three arguments to ViewDataBinding and stores the
 * views. No binding logic lives here.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.syvonia.FenvoRiaInvitation;

/**
 * Base for the summary layout bound to a FenvoRiaInvitation, with title, divider and action
 * views.
 */
public abstract class SummaryBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView actionText;

    protected FenvoRiaInvitation viewModel;

    protected SummaryBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, View divider, TextView actionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.divider = divider;
        this.actionText = actionText;
    }
}
