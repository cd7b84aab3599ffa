/*
 * Abstract data-binding base that holds a separator View and a label TextView as public final
 * fields, with one protected CategoryListener slot, handler, for a subclass to bind.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import checklist.CategoryListener;

public abstract class BaseTextBinding extends ViewDataBinding
{

    @NonNull
    public final View separator;
    @NonNull
    public final TextView label;
    protected BaseTextBinding( Object _bindingComponent, View _root, int _localFieldCount, View separator, TextView label
    )
    {
        super( _bindingComponent, _root, _localFieldCount );
        this.separator = separator;
        this.label = label;
    }

    protected CategoryListener handler;
}
