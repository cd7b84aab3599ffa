/*
 * Abstract data-binding base holding one TextView plus protected clickListener and text fields for
 * a subclass to set and bind; the constructor forwards the binding component, root and
 * observable-field count to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextClickBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.TextView textView;
    // variables
    protected android.view.View.OnClickListener clickListener;
    protected java.lang.String text;

    protected TextClickBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }
}
