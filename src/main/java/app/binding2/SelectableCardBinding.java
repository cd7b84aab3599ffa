/*
 * Binds a RegionFilterItem to a CardView holding one TextView. The text shows the item's name. The
 * item's observable selected flag sets the text's selected state and chooses between two dimension
 * resources for the card elevation. setItem and the flag's change callback OR bits into
 * mDirtyFlags. executeBindings snapshots and clears those bits and updates only the affected
 * views. The item is kept in the mItem field inherited from ItemViewModelBinding.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.feature.item.RegionFilterItem;
import resources.Dimens;

public class SelectableCardBinding extends ItemViewModelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final CardView mboundView0;
    @NonNull
    private final TextView mboundView1;

    public SelectableCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are bound: the card in slot 0 and the text in slot 1. There are no includes
        // and no views bound only by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SelectableCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 covers local field 0, the item's selected ObservableBoolean.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Runs last, so the scheduled first pass sees both view fields assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both the 0x7 and 0x6 masks, so a full invalidation reapplies
                // name, elevation and selection.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 49 belongs to this layout; any other id returns false.
        if (49 == variableId) {
            setItem((RegionFilterItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable RegionFilterItem item) {
        // Flag 0x2 matches both masks, so a new item rereads its name and its selected flag.
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemSelected((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemSelected(ObservableBoolean ItemSelected, int fieldId) {
        // Flag 0x1 matches 0x7 but not 0x6, so a selection change updates elevation and selected
        // state without resetting the text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock, so a change during the pass is
        // kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean itemSelected = null;
        String itemName = null;
        boolean itemSelectedGet = false;
        float mboundView0AndroidCardViewResourcesGetDimensionItemSelectedGetAndroidCardViewR = 0f;
        RegionFilterItem item = mItem;

        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x6L) != 0) {

                    // With a null item, the name stays null and null is passed to setText.
                    if (item != null) {
                        // read item.name
                        itemName = item.getName();
                    }
            }

                // Example: if selected is true, the elevation comes from
                // Dimens.card_elevation_selected. If it is false, or the item or the flag is null,
                // it comes from Dimens.card_elevation_default.
                if ((dirtyFlags & 0x7L) != 0) {

                        if (item != null) {
                            // read item.selected
                            itemSelected = item.getSelected();
                        }
                        // Registers the current selected observable in slot 0, so its set() calls
                        // reach onChangeItemSelected.
                        updateRegistration(0, itemSelected);


                        if (itemSelected != null) {
                            // read item.selected.get()
                            itemSelectedGet = itemSelected.get();
                        }
                    if((dirtyFlags & 0x7L) != 0) {
                        if(itemSelectedGet) {
                                dirtyFlags |= 0x10L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                        }
                    }


                    // read getDimension(item.selected.get()? card_elevation_selected : card_elevation_default)
                    mboundView0AndroidCardViewResourcesGetDimensionItemSelectedGetAndroidCardViewR = mboundView0.getResources().getDimension((itemSelectedGet) ? (Dimens.card_elevation_selected) : (Dimens.card_elevation_default));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // getDimension returns the resource value in pixels, which setCardElevation takes
            // directly.
            this.mboundView0.setCardElevation(mboundView0AndroidCardViewResourcesGetDimensionItemSelectedGetAndroidCardViewR);
            this.mboundView1.setSelected(itemSelectedGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The name changes only with a new item or a full invalidation, not with a selection
            // change.
            TextViewBindingAdapter.setText(this.mboundView1, itemName);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.selected
        flag 1 (0x2L): item
        flag 2 (0x4L): null
        flag 3 (0x8L): item.selected.get() is false
        flag 4 (0x10L): item.selected.get() is true
    flag mapping end*/
}
