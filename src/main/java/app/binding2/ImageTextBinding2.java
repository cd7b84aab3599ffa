/*
 * Binds a flight search row: executeBindings puts the item's route and schedule text into two text
 * views, colors both by the item's selected state, and shows or hides an icon by that same state.
 * The selected ObservableBoolean is registered twice, under slot 0 for the icon and slot 1 for the
 * colors. A change reported under slot 0 sets bit 0x1 and one under slot 1 sets 0x2; setItem sets
 * 0x8 and invalidateAll sets 0x10. executeBindings clears the bits under the lock and runs only
 * the blocks whose masks match.
 */
package app.binding2;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;

import androidx.annotation.NonNull;

public class ImageTextBinding2 extends LabelBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout rootView;
    @NonNull
    private final android.widget.ImageView iconView;
    @NonNull
    private final android.widget.TextView labelText;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ImageTextBinding2(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ImageTextBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[2]
            );
        this.labelView.setTag(null);
        this.rootView = (android.widget.RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[1];
        this.iconView.setTag(null);
        this.labelText = (android.widget.TextView) bindings[3];
        this.labelText.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with only 0x10, which every mask in executeBindings contains, so
        // the first pass fills all views.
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
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemIconState((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeItemLabelState((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemIconState(androidx.databinding.ObservableBoolean itemIconState, int fieldId) {
        // An ObservableBoolean reports a change of its whole value with fieldId 0, so setting a
        // new value marks the icon bit.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemLabelState(androidx.databinding.ObservableBoolean itemLabelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns false for any other id, so the caller can tell this layout has no such variable;
        // casts are unchecked.
        if (31 == variableId) {
            setListener((app.listener.AirlineListener) variable);
        }
        else if (101 == variableId) {
            setItem((app.dialog.FlightSearchItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(app.listener.AirlineListener Listener) {
        this.viewModel = Listener;
    }
    public void setItem(app.dialog.FlightSearchItem Item) {
        this.itemViewModel = Item;
        synchronized(this) {
            // 0x8 is part of every mask in executeBindings. A new item therefore refreshes text,
            // colors and icon, and re-registers both slots.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.dialog.FlightSearchItem itemViewModel = this.itemViewModel;
        java.lang.String itemViewModelGetScheduleText = null;
        java.lang.String itemViewModelGetRouteText = null;
        int labelViewTextColor = 0;
        int labelTextTextColor = 0;
        androidx.databinding.ObservableBoolean itemLabelStateGet = null;
        boolean itemIconStateGetIel = false;

        // 0x1b is the union of the three masks below (0x19, 0x18, 0x1a), so this guard skips all
        // reads when no relevant bit is set.
        if ((dirtyFlags & 0x1bL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {
                    // read item.selected for the icon
                    androidx.databinding.ObservableBoolean itemIconStateGet = (itemViewModel != null) ? itemViewModel.isSelected() : null;
                    // Re-points slot 0 at the current item's observable, or at null when there is
                    // no item, in which case the icon value stays false.
                    updateRegistration(0, itemIconStateGet);
                    if (itemIconStateGet != null) {
                        itemIconStateGetIel = itemIconStateGet.get();
                    }
            }
            // Text is read only when there is an item; otherwise both strings stay null and are
            // written as null below.
            if ((dirtyFlags & 0x18L) != 0 && itemViewModel != null) {
                    // read item.scheduleText
                    itemViewModelGetScheduleText = itemViewModel.getScheduleText();
                    // read item.routeText
                    itemViewModelGetRouteText = itemViewModel.getRouteText();
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    // read item.selected for the label colors
                    if (itemViewModel != null) {
                        itemLabelStateGet = itemViewModel.isSelected();
                    }
                    // A change reported under slot 1 sets 0x2, which matches only the color mask
                    // 0x1a, not the icon mask.
                    updateRegistration(1, itemLabelStateGet);
                    boolean itemLabelStateGetIel = false;
                    if (itemLabelStateGet != null) {
                        itemLabelStateGetIel = itemLabelStateGet.get();
                    }
                if((dirtyFlags & 0x1aL) != 0) {
                    if(itemLabelStateGetIel) {
                            dirtyFlags |= 0x140L;
                    }
                    else {
                            dirtyFlags |= 0xa0L;
                    }
                }
                    // Example: when selected is true, both views get selectedText; when false,
                    // labelView gets textPrimary and labelText gets textSecondary.
                    labelViewTextColor = androidx.databinding.ViewDataBinding.getColorFromResource(this.labelView, itemLabelStateGetIel ? app.di2.ColorResources.selectedText : app.di2.ColorResources.textPrimary);
                    labelTextTextColor = androidx.databinding.ViewDataBinding.getColorFromResource(this.labelText, itemLabelStateGetIel ? app.di2.ColorResources.selectedText : app.di2.ColorResources.textSecondary);
            }
        }
        // Text is written only on 0x18 (new item or full refresh), so selection changes leave the
        // text untouched.
        if ((dirtyFlags & 0x18L) != 0) {
                TextViewBindingAdapter.setText(this.labelView, itemViewModelGetRouteText);
                TextViewBindingAdapter.setText(this.labelText, itemViewModelGetScheduleText);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
                this.labelView.setTextColor(labelViewTextColor);
                this.labelText.setTextColor(labelTextTextColor);
        }
        if ((dirtyFlags & 0x19L) != 0) {
                // The icon follows the selected value read through slot 0; with no item that value
                // is false.
                app.binding.ViewExtensionsKt.setVisibleOrGone(this.iconView, itemIconStateGetIel);
        }
    }
}
