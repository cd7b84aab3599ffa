/*
 * Binds a geotag chip: the root frame's selected state, a name text styled bold or normal, and a
 * check icon driven by the same selection flag. setItem stores a SelectableItem2.GeotagItem and
 * requests a rebind. executeBindings reads the item's ObservableBoolean selected and its geotag
 * name, then applies only the parts whose dirty bits are set. That one ObservableBoolean is
 * registered in two local slots, 0 for the frame and text style and 1 for the icon, so one toggle
 * dirties both paths through onFieldChange.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.api.model.response.NamedGeotag;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.TextViewUtilsKt;
import app.binding.ViewExtensionsKt;
import app.dialog.SelectableItem2;

public class GeotagChipBindingImpl extends ItemStateBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits: 0x1 selection via slot 0, 0x2 selection via slot 1, 0x4 item replaced, 0x8 full
     * invalidation.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final ImageView checkIcon;

    public GeotagChipBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 the root frame, 1 the name text, 2 the check icon; there are no id-only
        // views, so sViewsWithIds is null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private GeotagChipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 2 matches the two registration slots used in executeBindings.
        super(bindingComponent, root, 2);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.checkIcon = (ImageView) bindings[2];
        this.checkIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeSelectedForIcon(ObservableBoolean selected, int fieldId) {
        // Only fieldId 0 dirties anything; other ids return false, so the change is not treated as
        // needing a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSelectedForText(ObservableBoolean selected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by registration slot: 0 to the text handler, 1 to the icon handler; any other
        // slot returns false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onChangeSelectedForIcon((ObservableBoolean) object, fieldId);
        }
        return onChangeSelectedForText((ObservableBoolean) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (101 == variableId) {
            setItem((SelectableItem2.GeotagItem) variable);
            return true;
        }
        return false;
    }

    public void setItem(SelectableItem2.GeotagItem item) {
        // Stores the item in the superclass field actionHandler, which executeBindings reads back
        // as the item.
        this.actionHandler = item;
        synchronized (this) {
            // Bit 0x4 lies in all three masks (0xd, 0xe, 0xc), so a new item refreshes selection,
            // style, name and icon.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SelectableItem2.GeotagItem item = this.actionHandler;
        boolean selected = false;
        boolean iconVisible = false;
        String textStyle = null;
        String geotagName = null;
        // 0xf covers every input bit; with none set, nothing is read and no setter below runs.
        if ((dirtyFlags & 0xfL) != 0L) {
            // 0xd is 0x1, 0x4 or 0x8. Example: a toggle dirties 0x1 and 0x2, so this block and the
            // icon block run, but the name block (0xc) does not.
            long selectedDirty = dirtyFlags & 0xdL;
            if (selectedDirty != 0L) {
                ObservableBoolean itemSelected = item != null ? item.getSelected() : null;
                // Re-registers slot 0 on the current item's flag so that later toggles reach
                // onChangeSelectedForText; with a null item there is nothing to observe, and
                // selected stays false.
                updateRegistration(0, itemSelected);
                if (itemSelected != null) {
                    selected = itemSelected.get();
                }
                if (selectedDirty != 0L) {
                    dirtyFlags |= selected ? 0x20L : 0x10L;
                }
                // With no item or no flag, selected stays false and the style is normal.
                textStyle = selected ? "bold" : "normal";
            }
            if ((dirtyFlags & 0xeL) != 0L) {
                ObservableBoolean itemSelected = item != null ? item.getSelected() : null;
                // Slot 1 observes the same ObservableBoolean as slot 0, feeding the icon path.
                updateRegistration(1, itemSelected);
                if (itemSelected != null) {
                    iconVisible = itemSelected.get();
                }
            }
            if ((dirtyFlags & 0xcL) != 0L) {
                // The name is re-read only when the item changes or everything is invalidated; a
                // null item or geotag leaves geotagName null.
                NamedGeotag geotag = item != null ? item.getGeotag() : null;
                if (geotag != null) {
                    geotagName = geotag.getName();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            // selected and textStyle were both computed under the same 0xd mask above, so they are
            // current whenever this runs.
            this.rootLayout.setSelected(selected);
            TextViewUtilsKt.setTextStyle(this.nameText, textStyle);
        }
        if ((dirtyFlags & 0xcL) != 0L) {
            TextViewBindingAdapter.setText(this.nameText, geotagName);
        }
        if ((dirtyFlags & 0xeL) != 0L) {
            ViewExtensionsKt.setVisibleOrGone(this.checkIcon, iconVisible);
        }
    }
}
