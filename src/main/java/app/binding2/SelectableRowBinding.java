/*
 * Binds a selectable row: a GeotagItem's name goes into the label, its ObservableBoolean selected
 * flag drives the row's selected state, and a click hands the item to an AirlineListener. The flag
 * comes from the item, so executeBindings re-registers it as local field 0 whenever the item
 * changes. After that, its changes reach onFieldChange and mark bit 1. Setters mark 2 (handler)
 * and 4 (item), and 8 is the full rebind.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;

import app.click.ClickListener;
import app.feature.selection.GeotagItem;
import app.listener.AirlineListener;
import app.binding.ViewExtensionsKt;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class SelectableRowBinding extends SectionBinding5 implements ClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    private final TextView labelView;

    private final View.OnClickListener clickListener;

    // Bits mark changed variables; the highest bit forces a full rebind.
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public SelectableRowBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View v) {
        // 2 tagged views: the root LinearLayout at index 0 and the label at index 1.
        this(bindingComponent, v, mapBindings(bindingComponent, v, 2, sIncludes, sViewsWithIds));
    }

    private SelectableRowBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View v,
            Object[] objArr
    ) {
        // 1 local field reserves slot 0 for the item's selected observable.
        super(bindingComponent, v, 1);

        rootLayout = (LinearLayout) objArr[0];
        rootLayout.setTag(null);

        labelView = (TextView) objArr[1];
        labelView.setTag(null);

        setRootTag(v);
        clickListener = new ClickListener(this, 1);

        invalidateAll();
    }

    private boolean onSelectedChanged(ObservableBoolean observable, int fieldId) {
        // fieldId 0 is the whole-value change an ObservableBoolean sends; other ids are ignored
        // and false is returned.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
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
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other slot is ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onSelectedChanged((ObservableBoolean) object, fieldId);
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // Read at click time; a null item is still passed to the listener, and only a null
        // listener skips the call.
        AirlineListener listener = mSectionState;
        GeotagItem item = this.mSection;
        if (listener != null) {
            listener.onItemClick(item);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 31 -> {
                setHandler((AirlineListener) variable);
                return true;
            }
            case 49 -> {
                setItem((GeotagItem) variable);
                return true;
            }
        }
        return false;
    }

    public void setHandler(AirlineListener handler) {
        this.mSectionState = handler;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setItem(GeotagItem item) {
        this.mSection = item;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal;
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0L;
        }
        GeotagItem item = this.mSection;
        // 0xd is selected (1), item (4) or full rebind (8), leaving out the handler; e.g. the
        // item's flag set to true marks bit 1, 1 & 0xd is nonzero so the row turns selected, and 1
        // & 0xc is 0 so the label is not rewritten.
        long selectedMask = 0xdL;
        boolean selected = false;
        String name = null;
        ObservableBoolean selectedValue;
        if ((dirtyFlagsLocal & selectedMask) != 0L) {
            // 0xc is item (4) or full rebind (8): the name is reread only then.
            if ((dirtyFlagsLocal & 0xcL) != 0L && item != null) {
                name = item.getName();
            }
            if (item != null) {
                selectedValue = item.getSelected();
            } else {
                selectedValue = null;
            }
            // Registering even a null value drops the listener on a replaced item's flag, so the
            // old item no longer triggers rebinds.
            updateRegistration(0, selectedValue);
            if (selectedValue != null) {
                // With no item or no flag, selected stays false and the row is shown unselected.
                selected = selectedValue.get();
            }
        }

        if ((dirtyFlagsLocal & selectedMask) != 0L) {
            this.rootLayout.setSelected(selected);
        }
        if ((dirtyFlagsLocal & 0x8L) != 0L) {
            // The click listener is installed once on a full rebind, because onItemClick reads
            // handler and item on each click.
            ViewExtensionsKt.setClickListener(rootLayout, this.clickListener, null);
        }
        if ((dirtyFlagsLocal & 0xcL) != 0L) {
            TextViewBindingAdapter.setText(labelView, name);
        }
    }
}
