/*
 * Keeps one TextView in step with a SelectableItemGroup. The group arrives through setItem or
 * setVariable id 49, which marks a dirty bit and schedules a rebind. executeBindings later reads
 * the group's observable title and selection flag and writes them to the view. Observers on those
 * two fields report back through onFieldChange, which marks only the matching bit, so a title
 * change redraws the text without touching the selected state. Setters, field callbacks and the
 * binding pass all share mDirtyFlags and read and write it under the instance lock.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.feature.profile.SelectableItemGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * One filter chip of the community header (item_community_header_filter). The chip's text is the
 * group's title and it shows as selected while the group has a selected item; both are observed
 * (local fields 0 and 1). UserAdapter handles the click itself. Dirty bits: 0x1 title, 0x2
 * hasSelection, 0x4 group, 0x8 full rebind.
 */
public class ItemBinding4Impl extends ItemBinding4 {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts at -1 (all bits) and is replaced by 0x8 in the constructor's invalidateAll, so the
     * first pass binds everything.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final TextView mboundView0;

    public ItemBinding4Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is told the layout has one bound view; bindings[0] is the root TextView
        // itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemBinding4Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots, matching local field ids 0 (title) and 1
        // (hasSelection).
        super(bindingComponent, root, 2);
        this.mboundView0 = (TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: 0x8 alone satisfies both the 0xd and 0xe masks in
                // executeBindings, so every view is rebound.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (49 == variableId) {
            setItem((SelectableItemGroup) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable SelectableItemGroup Item) {
        this.adapter = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only notifications with fieldId 0 mark anything; any other fieldId is ignored and
        // returns false.
        if (fieldId != 0) {
            return false;
        }
        if (localFieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (localFieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are taken and cleared under the lock, so a change that arrives during the pass
            // sets a fresh bit for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        SelectableItemGroup item = this.adapter;
        ObservableField<String> itemTitle = null;
        ObservableBoolean itemHasSelection = null;
        java.lang.String itemTitleGet = null;
        boolean itemHasSelectionGet = false;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is title (0x1), group (0x4) or full (0x8). Example: only the title changed, so
            // flags are 0x1; 0x1 & 0xd is set and the text is re-read, but 0x1 & 0xe is zero, so
            // setSelected is skipped.
            if ((dirtyFlags & 0xdL) != 0) {
                    if (item != null) {
                        // read item.title
                        itemTitle = item.getTitle();
                    }
                    // Moves observer slot 0 to the current title field; passing null when the
                    // group is null drops the old group's field, so its later changes no longer
                    // reach this binding.
                    updateRegistration(0, itemTitle);
                    if (itemTitle != null) {
                        itemTitleGet = itemTitle.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                    if (item != null) {
                        // read item.hasSelection
                        itemHasSelection = item.getHasSelection();
                    }
                    // Same for slot 1 and hasSelection; a null group or field leaves
                    // itemHasSelectionGet false, so the chip shows unselected.
                    updateRegistration(1, itemHasSelection);
                    if (itemHasSelection != null) {
                        itemHasSelectionGet = itemHasSelection.get();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // A null group or title sets null text.
            TextViewBindingAdapter.setText(this.mboundView0, itemTitleGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.mboundView0.setSelected(itemHasSelectionGet);
        }
    }
}
