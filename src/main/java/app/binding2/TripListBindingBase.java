/*
 * Base binding that exposes the included empty-state binding and the RecyclerView as final fields
 * and keeps the callbacks variable for its subclass. inflate builds the layout with no parent,
 * using the default data-binding component.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.di2.ResourceIdTable;
import app.feature.trip.TripItemListener;

/**
 * Trip list with its included empty state; callbacks is the bound variable.
 */
public abstract class TripListBindingBase extends ViewDataBinding {
    @NonNull
    public final SimpleBinding2 emptyState;

    @NonNull
    public final RecyclerView recyclerView;

    protected TripItemListener callbacks;

    protected TripListBindingBase(Object bindingComponent, View root, int localFieldCount,
            SimpleBinding2 emptyState, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.emptyState = emptyState;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static TripListBindingBase inflate(@NonNull LayoutInflater inflater) {
        // The view is not attached to any parent, so the caller must add getRoot() itself. The
        // cast holds only if the layout id maps to a subclass of this type.
        return (TripListBindingBase) ViewDataBinding.inflateInternal(inflater, ResourceIdTable.resourceIdUpperU0, null, false,
                DataBindingUtil.getDefaultComponent());
    }
}
