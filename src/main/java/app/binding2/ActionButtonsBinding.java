/*
 * Holds typed references to the views of the action-buttons layout, plus a dialog view model slot
 * for a concrete subclass to fill and bind. Callers get an instance through inflate. Inflate
 * passes the layout to the data binding runtime and casts the binding it returns back to this
 * type.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import res.Layouts;
import app.checklist.viewmodel.TripPlanItemDialogViewModel;

public abstract class ActionButtonsBinding extends ViewDataBinding {
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView description;
    @NonNull
    public final TextView caption;
    @NonNull
    public final Button primaryButton;
    @NonNull
    public final Button secondaryButton;
    @NonNull
    public final Button tertiaryButton;
    @NonNull
    public final LinearLayout buttonBar;
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final TextView badge;
    @NonNull
    public final LinearLayout footer;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView amount;
    @NonNull
    public final TextView note;
    /**
     * Nothing in this class assigns it, so it stays null until a subclass sets it.
     */
    protected TripPlanItemDialogViewModel presenter;

/**
 * The parameters come in a different order from the field declarations, so a subclass must pass
 * views in this order. If it did not, same-typed views such as title and subtitle would be swapped
 * with no type error.
 */
protected ActionButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView title, TextView subtitle, TextView description, Button primaryButton, Button secondaryButton, Button tertiaryButton, TextView caption, LinearLayout buttonBar, LinearLayout content, TextView badge, ImageView icon, LinearLayout footer, TextView amount, TextView note    ) {
    super(_bindingComponent, _root, _localFieldCount );
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.caption = caption;
        this.buttonBar = buttonBar;
        this.content = content;
        this.badge = badge;
        this.icon = icon;
        this.footer = footer;
        this.amount = amount;
        this.note = note;
        }

@NonNull
public static ActionButtonsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot){
        // Delegates with DataBindingUtil.getDefaultComponent(), so callers without a custom
        // binding component use this overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
@Deprecated
    @NonNull
public static ActionButtonsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object _bindingComponent){
        // inflateInternal returns whatever binding the runtime maps to Layouts.action_buttons, and
        // the cast throws ClassCastException if that is not an ActionButtonsBinding.
        return (ActionButtonsBinding) ViewDataBinding.inflateInternal(inflater, Layouts.action_buttons, root, attachToRoot, _bindingComponent);}

}
