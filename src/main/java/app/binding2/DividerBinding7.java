/*
 * Abstract data-binding class whose only view reference is a divider, handed in by a concrete
 * subclass's constructor.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DividerBinding7 extends ViewDataBinding {
    @NonNull
    public final View dividerView;

    protected DividerBinding7(Object component, View view, int localFieldCount, View dividerView) {
        super(component, view, localFieldCount);
        this.dividerView = dividerView;
    }
}
