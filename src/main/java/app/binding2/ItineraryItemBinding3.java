/*
 * Binds one itinerary row. When the item model is set or everything is invalidated,
 * executeBindings formats the city label into the origin string resource and writes the route
 * label into a second text view. No observables are registered, so only setItineraryItemModel and
 * invalidateAll lead to updates.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.feature.itinerary.DayItemFlightUiModel;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.res.StringResources;
import app.di2.ViewIds;

public class ItineraryItemBinding3 extends ItineraryItemBinding2 {

    private static final ViewDataBinding.IncludedLayouts EMPTY_INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        EMPTY_INCLUDES = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        // The divider and icon views are found by id into slots 3 and 4 and passed to the base
        // class; no value is bound to them here.
        VIEWS_WITH_IDS.put(ViewIds.dividerView, 3);
        VIEWS_WITH_IDS.put(ViewIds.iconImage, 4);
    }

    // bit set of bindings that still have to be executed
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView labelText;

    public ItineraryItemBinding3(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, EMPTY_INCLUDES, VIEWS_WITH_IDS));
    }
    private ItineraryItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: the row holds no observables, which is why onFieldChange returns
        // false.
        super(bindingComponent, root, 0
            , (View) bindings[3], (ImageView) bindings[4]
            , (TextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelText = (TextView) bindings[2];
        this.labelText.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means full invalidation and 0x1 means a new model; executeBindings
                // treats the two the same through mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Only variable id 49 is accepted; any other id returns false.
            if (49 == variableId) {
                setItineraryItemModel((DayItemFlightUiModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setItineraryItemModel(DayItemFlightUiModel itineraryItemModel) {
        this.itemViewModel = itineraryItemModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DayItemFlightUiModel viewModel = this.itemViewModel;
        // Either bit reruns the whole row, because both text views come from the same model.
        long itemFlags = dirtyFlags & 0x3L;
        String originAirportCity = null;
        String originLabelText = null;
        String originAirportCode;

        if (itemFlags != 0) {
            // With a null model the city argument stays null when the string is formatted, and the
            // route label becomes null, clearing that view.
            if (viewModel != null) {
                originAirportCity = viewModel.getCityLabel();
                originAirportCode = viewModel.getRouteLabel();
            } else {
                originAirportCode = null;
            }
            originLabelText = labelText.getResources().getString(StringResources.originLabel, originAirportCity);
        } else {
            originAirportCode = null;
        }
        if (itemFlags != 0) {
            TextViewBindingAdapter.setText(this.labelText, originLabelText);
            TextViewBindingAdapter.setText(this.label, originAirportCode);
        }
    }
}
