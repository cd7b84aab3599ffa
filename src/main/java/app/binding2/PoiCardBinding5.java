/*
 * Wraps an included card layout in a FrameLayout and forwards five variables into that child
 * binding: two spots, a listener, a selected flag and a flagged flag. Setters store their values
 * in base-class fields, mark a dirty bit and request a rebind. executeBindings hands each changed
 * value to the matching setter of the child, then runs the child's bindings at once. Invalidation,
 * pending-binding checks and the lifecycle owner are all passed on to the child, so the two
 * bindings stay in step.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.di2.ResourceIdTable;

public class PoiCardBinding5 extends DualImageBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        // The root at index 0 includes one layout, whose binding lands at index 1 of the two-slot
        // array that mapBindings fills.
        includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(2);
        includedLayouts.setIncludes(0, new String[] {"item_card_poi_on_map"}, new int[] {1}, new int[] {ResourceIdTable.item_card_poi_on_map});
        viewsWithIds = null;
    }
    /**
     * Bits are 0x1 card item, 0x2 listener, 0x4 map item, 0x8 selected, 0x10 flagged and 0x20 full
     * refresh.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final android.widget.FrameLayout frameLayout;
    @NonNull
    private final app.binding2.RoundedStrokeBinding2 itemCardBinding;

    public PoiCardBinding5(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds));
    }
    private PoiCardBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.itemCardBinding = (app.binding2.RoundedStrokeBinding2) bindings[1];
        // Registers the included binding as a child of this one before the first refresh, so that
        // later calls can reach it.
        setContainedBinding(this.itemCardBinding);
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The card counts as pending while the child still has unapplied changes, even when this
        // binding's own bits are clear.
        if (itemCardBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x20L;
        }
        itemCardBinding.invalidateAll();
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        itemCardBinding.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids map as 67 card item, 31 listener, 49 map item, 32 selected and 80 flagged.
        // Unknown ids return false.
        if (67 == variableId) {
            setCardItem((app.spot.Spot) variable);
        }
        else if (31 == variableId) {
            setPoi((app.listener.SpotListener) variable);
        }
        else if (49 == variableId) {
            setMapItem((app.spot.Spot) variable);
        }
        else if (32 == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else if (80 == variableId) {
            setFlagged((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPoi(@Nullable app.listener.SpotListener Poi) {
        this.poi = Poi;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setSelected(@Nullable java.lang.Boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    /**
     * The map item is stored in model2 and later becomes the child's start item, while the card
     * item in model1 becomes its end item.
     */
    public void setMapItem(@Nullable app.spot.Spot MapItem) {
        this.model2 = MapItem;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    public void setCardItem(@Nullable app.spot.Spot CardItem) {
        this.model1 = CardItem;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }
    public void setFlagged(@Nullable java.lang.Boolean Flagged) {
        this.flagged = Flagged;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.spot.Spot cardItem = model1;
        app.listener.SpotListener poi = this.poi;
        app.spot.Spot mapItem = model2;
        java.lang.Boolean selected = this.selected;
        java.lang.Boolean flagged = this.flagged;

        // Each mask pairs one setter bit with 0x20, so after setSelected only bit 0x8 is set and
        // only setChecked runs. For example, 0x08 & 0x28 is non-zero while 0x08 & 0x21 is zero.
        if ((dirtyFlags & 0x21L) != 0) {
            this.itemCardBinding.setEndItem(cardItem);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.itemCardBinding.setStartItem(mapItem);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.itemCardBinding.setState(poi);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.itemCardBinding.setChecked(selected);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.itemCardBinding.setVisible(flagged);
        }
        // Runs the child's pending bindings now, inside this pass, rather than waiting for the
        // child's own scheduled rebind, so the card shows the new values together with the frame.
        androidx.databinding.ViewDataBinding.executeBindingsOn(itemCardBinding);
    }
}
