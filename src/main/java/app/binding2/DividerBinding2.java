/*
 * Abstract data-binding base exposing a single view, supplied by the subclass constructor and
 * fixed for the binding's lifetime.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DividerBinding2 extends ViewDataBinding {
    @NonNull
    public final View separator;

    protected DividerBinding2(Object bindingComponent, View root, int localFieldCount, View separator) {
        super(bindingComponent, root, localFieldCount);
        this.separator = separator;
    }
}
