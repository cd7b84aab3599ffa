/*
 * Abstract data-binding class for a filter screen. The constructor stores eight views from the
 * bound layout in public final fields. The static inflate methods build an instance from the
 * layout resource ResourceIdTable.activity_trip_preference, and the one-argument form delegates to
 * the deprecated overload with the default binding component.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.di2.ResourceIdTable;
import com.google.android.material.chip.ChipGroup;

public abstract class FilterBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ChipGroup chipGroup;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final Button applyButton;
    @NonNull
    public final ChipGroup filterChipGroup;
    @NonNull
    public final TextView filterTitleView;
    @NonNull
    public final Button resetButton;
    @NonNull
    public final Toolbar toolbar;

    protected FilterBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout container, ChipGroup chipGroup, TextView titleView,
                            Button applyButton, ChipGroup filterChipGroup, TextView filterTitleView, Button resetButton,
                            Toolbar toolbar
    ) {
        // localFieldCount goes to ViewDataBinding unchanged; it is the number of observable slots
        // that the concrete subclass registers.
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.chipGroup = chipGroup;
        this.titleView = titleView;
        this.applyButton = applyButton;
        this.filterChipGroup = filterChipGroup;
        this.filterTitleView = filterTitleView;
        this.resetButton = resetButton;
        this.toolbar = toolbar;
    }


    @NonNull
    public static FilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with a null parent and attach set to false, so the returned root is detached
        // and the caller must add getRoot() to a view hierarchy. The cast holds only if the
        // binding created for this layout extends FilterBinding.
        return (FilterBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdTable.activity_trip_preference, null, false, bindingComponent);
    }


}
