/*
 * Abstract data-binding base with no views of its own, only one protected variable for a subclass
 * to bind from.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.dialog.ScheduleItem;

public abstract class LoadingBinding extends ViewDataBinding {

    protected ScheduleItem.LabelItem loadingState;

    protected LoadingBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
