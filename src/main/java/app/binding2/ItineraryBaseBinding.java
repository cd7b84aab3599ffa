/*
 * Abstract base for a binding with no views of its own that declares two nullable variables, an
 * inventory UI model and an airline listener, for subclasses to store and bind.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.feature.search.InventoryUiModel;
import app.listener.AirlineListener;

public abstract class ItineraryBaseBinding extends androidx.databinding.ViewDataBinding {

    // variables
    @Nullable
    protected InventoryUiModel summaryModel;
    @Nullable
    protected AirlineListener detailModel;

    protected ItineraryBaseBinding(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
