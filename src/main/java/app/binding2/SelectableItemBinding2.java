/*
 * Abstract binding that exposes three views as public final fields and holds a protected position,
 * leaving setPosition and all binding logic to subclasses.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SelectableItemBinding2 extends ViewDataBinding {
    protected Integer position;
    @NonNull
    public final View startView;
    @NonNull
    public final View middleView;
    @NonNull
    public final View endView;

    protected SelectableItemBinding2(Object bindingComponent, View root, int localFieldCount, View startView,
            View middleView, View endView) {
        super(bindingComponent, root, localFieldCount);
        this.startView = startView;
        this.middleView = middleView;
        this.endView = endView;
    }

    public abstract void setPosition(Integer position);
}
