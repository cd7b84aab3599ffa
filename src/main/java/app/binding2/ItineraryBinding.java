/*
 * Binds a layout with no data-driven views. sViewsWithIds maps ViewIds.itineraryRoot to slot 1,
 * which goes to the superclass, and slot 0 is the root ConstraintLayout. The item setter only
 * stores its value, and executeBindings only clears the flags.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.di2.ViewIds;
import com.telretec.triple.feature.itinerary.EmptyItineraryItem;

public class ItineraryBinding extends ItineraryItemBinding10 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is found by view id rather than by tag; the constructor hands it to the
        // superclass.
        sViewsWithIds.put(ViewIds.itineraryRoot, 1);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    public ItineraryBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItineraryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[1]
        );
        // Starts fully dirty; invalidateAll then sets 0x2 so that one binding pass runs.
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                this.dirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (49 == variableId) {
            setItineraryItem((EmptyItineraryItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItineraryItem(EmptyItineraryItem ItineraryItem) {
        // Sets no dirty bit and requests no rebind, since executeBindings reads nothing from the
        // item.
        this.itineraryItem = ItineraryItem;
    }

    @Override
    protected void executeBindings() {
        // No view depends on a variable, so a pass only clears the pending flags, which makes
        // hasPendingBindings false.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
