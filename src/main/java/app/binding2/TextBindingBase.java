/*
 * Exposes an icon view and a text label as final public views set by the subclass constructor, and
 * holds an ExpandButton suggestion and an AirlineListener as protected fields for data-binding
 * subclasses to set and bind.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.listener.AirlineListener;
import app.search2.SearchSuggestion;

public abstract class TextBindingBase extends ViewDataBinding {

    protected SearchSuggestion.ExpandButton listener;
    protected AirlineListener presenter;
    @NonNull
    public final View icon;
    @NonNull
    public final TextView label;

    protected TextBindingBase(Object bindingComponent, View root, int localFieldCount,
            View icon, TextView label) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.label = label;
    }
}
