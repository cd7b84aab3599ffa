/*
 * Abstract data-binding class for an inventory item layout. It holds twelve final references:
 * eleven views and one included ActionBarBinding3. It also has protected variables for an
 * observable item, an observable loading flag, a checked flag and a listener. Instances come from
 * the static inflate methods, which go through ViewDataBinding.inflateInternal. Only setChecked is
 * declared here as a setter; a concrete subclass supplies it together with the binding logic.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.listener.InventoryListener;
import app.di2.ResourceIdTable;

import com.telretec.triple.api.model.response.InventoryItem;

public abstract class InventoryItemBinding2 extends ViewDataBinding {

    @NonNull
    public final Barrier barrier;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ImageButton toggleButton;
    @NonNull
    public final ImageView iconView;
    /**
     * Binding of an included layout, so its own views are reached through this object rather than
     * through fields here.
     */
    @NonNull
    public final ActionBarBinding3 includedBinding;
    @NonNull
    public final ImageView badgeView;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final ConstraintLayout cardLayout;
    @NonNull
    public final Button secondaryButton;
    @NonNull
    public final TextView priceView;
    @NonNull
    public final TextView countView;
    /**
     * Binding variables, which the constructor leaves null; nothing in this class reads or writes
     * them.
     */
    protected ObservableField<InventoryItem> items;
    protected ObservableBoolean loadingState;
    protected Boolean checked;
    protected InventoryListener listener;

    protected InventoryItemBinding2(Object _bindingComponent, View _root, int _localFieldCount, Barrier barrier, LinearLayout contentLayout, TextView titleView, ImageButton toggleButton, ImageView iconView, ActionBarBinding3 includedBinding, ImageView badgeView, Button actionButton, ConstraintLayout cardLayout, Button secondaryButton, TextView priceView, TextView countView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.toggleButton = toggleButton;
        this.iconView = iconView;
        this.includedBinding = includedBinding;
        this.badgeView = badgeView;
        this.actionButton = actionButton;
        this.cardLayout = cardLayout;
        this.secondaryButton = secondaryButton;
        this.priceView = priceView;
        this.countView = countView;
    }

    /**
     * Delegates to the two-argument overload with DataBindingUtil's default component, which is
     * null when none has been set.
     */
    @NonNull
    public static InventoryItemBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates ResourceIdTable.fragment_authenticate with no parent and attachToRoot false, so the
     * caller must add the root view to a hierarchy itself. The cast assumes the binding made for
     * that layout is an InventoryItemBinding2.
     */
    @Deprecated
    @NonNull
    public static InventoryItemBinding2 inflate(@NonNull LayoutInflater inflater, Object component) {
        return (InventoryItemBinding2) ViewDataBinding.inflateInternal(inflater, ResourceIdTable.fragment_authenticate, null, false, component);
    }

    /**
     * Abstract, so how the layout reacts to the checked value is decided entirely by the concrete
     * binding.
     */
    public abstract void setChecked(Boolean Checked);

}
