/*
 * Abstract data-binding base for a frame holding a title text; it stores the container and title
 * views a subclass passes in, and holds a TooltipPlanItem and a PlanEventHandler field that this
 * class never reads or writes.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.feature.selection.TooltipPlanItem;
import app.feature.title.PlanEventHandler;

public abstract class FrameTextBinding2 extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView titleText;

    protected TooltipPlanItem model;

    protected PlanEventHandler itemModel;

    protected FrameTextBinding2(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        FrameLayout container,
        TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.titleText = titleText;
    }
}
