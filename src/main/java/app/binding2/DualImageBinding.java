package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.listener.SpotListener;
import app.spot.Spot;

/**
 * Base for the POI-on-map card: a card spot, a map spot, a listener and two flags. The subclass
 * stores each and schedules a rebind.
 */
public abstract class DualImageBinding extends ViewDataBinding {

    @Nullable
    protected SpotListener poi;

    @Nullable
    protected Boolean selected;

    @Nullable
    protected Spot model1;

    @Nullable
    protected Spot model2;

    @Nullable
    protected Boolean flagged;

    protected DualImageBinding(Object bindingComponent, @NonNull View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setPoi(@Nullable SpotListener poi);

    public abstract void setSelected(@Nullable Boolean selected);

    public abstract void setMapItem(@Nullable Spot mapItem);

    public abstract void setCardItem(@Nullable Spot cardItem);

    public abstract void setFlagged(@Nullable Boolean flagged);
}
