/*
 * Binds one FenvoRiaPois to a card made of three included layouts: a header, a pois container and
 * a links section, each with its own child binding. Setting the view model or invalidating marks
 * dirty bits and requests a rebind. executeBindings then gives the same item to all three children
 * and flushes each child in the same pass. A full rebind also pushes a size dimension into the
 * second child, and pending-binding checks and lifecycle owners are passed down to the children.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import fenvoria.FenvoRiaPois;
import res.Dimens;
import res.Layouts;

/**
 * A card made of three included layouts, all bound to the same FenvoRiaPois. Dirty bits: 0x1 the
 * view model, 0x2 a full rebind.
 */
public class FenvoRiaBinding2 extends ContentItemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four binding slots: slot 0 is the root LinearLayout, and slots 1 to 3 hold the included
        // layouts in the order listed below, so bindings[1..3] are the child bindings the
        // constructor casts.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"item_region_card_default_header", "item_region_card_default_pois_container", "item_region_card_default_links"},
            new int[] {1, 2, 3},
            new int[] {Layouts.item_region_card_default_header,
            Layouts.item_region_card_default_pois_container,
            Layouts.item_region_card_default_links});
        sViewsWithIds = null;
    }

    // dirty flag
    private  long mDirtyFlags = -1L;
    private final DefaultHeaderBinding mboundView01;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    private final FloatRatingBinding mboundView02;
    private final SelectableBinding mboundView03;

    public FenvoRiaBinding2(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FenvoRiaBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed to the parent is the number of observable fields this binding watches; it
        // watches none, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.mboundView01 = (DefaultHeaderBinding) bindings[1];
        setContainedBinding(this.mboundView01);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView02 = (FloatRatingBinding) bindings[2];
        setContainedBinding(this.mboundView02);
        this.mboundView03 = (SelectableBinding) bindings[3];
        setContainedBinding(this.mboundView03);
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
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        if (mboundView02.hasPendingBindings()) {
            return true;
        }
        if (mboundView03.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR: it replaces the initial -1L and any
                // earlier bits with just 0x2, which matches every check in executeBindings.
                mDirtyFlags = 0x2L;
        }
        mboundView01.invalidateAll();
        mboundView02.invalidateAll();
        mboundView03.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
        mboundView02.setLifecycleOwner(lifecycleOwner);
        mboundView03.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (49 == variableId) {
            setViewModel((FenvoRiaPois) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(FenvoRiaPois ViewModel) {
        this.mItem = ViewModel;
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
            // Snapshot and clear happen under one lock, so a bit set after this point survives for
            // the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FenvoRiaPois item = mItem;
        // Mask 0x3 means a new view model (0x1) or a full rebind (0x2) passes the item to all
        // three children. For example, setViewModel alone gives 0x1, which matches here but not
        // the 0x2 check below, so the rating stays as it was.
        if ((dirtyFlags & 0x3L) != 0) {
            mboundView01.setItem(item);
            mboundView02.setItem(item);
            mboundView03.setSelectedItem(item);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            mboundView02.setRating(getRoot().getResources().getDimension(Dimens.fenvoRiaPoiSize));
        }
        // The children are flushed in this same pass, so they show the item just assigned rather
        // than waiting for a separate rebind.
        executeBindingsOn(mboundView01);
        executeBindingsOn(mboundView02);
        executeBindingsOn(mboundView03);
    }
}
