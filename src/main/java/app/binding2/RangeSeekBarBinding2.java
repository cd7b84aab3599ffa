/*
 * Binds a range row to a selectable range item. The item's enabled flag enables the frame and
 * shows or hides the seek bar, and its observable selected flag drives the frame's selected state,
 * the label's text style and the icon's visibility. The same selected observable is registered in
 * two slots, 0 and 1, whose changes raise bits 0x1 and 0x2; the model setter raises 0x4 and
 * invalidateAll raises 0x8. executeBindings clears the bits and recomputes only the groups whose
 * masks they hit.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;

import app.dialog.SelectableItem2;

public class RangeSeekBarBinding2 extends RangeSeekBarBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final android.util.SparseIntArray VIEWS_WITH_IDS;
    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final android.widget.FrameLayout frame;
    @NonNull
    private final TextView label;
    @NonNull
    private final android.widget.ImageView icon;

    public RangeSeekBarBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS));
    }
    private RangeSeekBarBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots, both filled from the item's selected flag; the seek bar at index 4
        // is passed up and held in the inherited seekBar field.
        super(bindingComponent, root, 2
            , (com.telretec.triple.view.widget.RangeSeekBar) bindings[4]
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.frame = (android.widget.FrameLayout) bindings[1];
        this.frame.setTag(null);
        this.label = (TextView) bindings[2];
        this.label.setTag(null);
        this.icon = (android.widget.ImageView) bindings[3];
        this.icon.setTag(null);
        // seekBar is assigned by the superclass constructor, so its tag can be cleared only here,
        // after the super call.
        this.seekBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 hits masks 0xc, 0xd and 0xe, so the first pass binds every view.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 feeds the frame and label group (mask 0xd); slot 1 feeds the icon group
                // (mask 0xe).
                return onChangeRangeStart((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeRangeEnd((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRangeStart(ObservableBoolean RangeStart, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRangeEnd(ObservableBoolean RangeEnd, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 101 matches the id setRangeSeekModel passes to notifyPropertyChanged; any other id
        // returns false.
        if (101 == variableId) {
            setRangeSeekModel((SelectableItem2.RangeItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRangeSeekModel(@Nullable SelectableItem2.RangeItem RangeSeekModel) {
        this.mItem = RangeSeekModel;
        synchronized(this) {
            // Bit 0x4 is in all three masks, so a new model refreshes the enabled state, the
            // selection styling and the icon together.
            mDirtyFlags |= 0x4L;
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
        // localize variables for thread safety
        SelectableItem2 seekBarListener = this.mItem;
        ObservableBoolean instanceRangeEnd = null;
        boolean seekBarEnabledValue = false;
        boolean rangeStartRangeStart = false;
        boolean rangeEndRangeEnd = false;
        java.lang.String labelWeight = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // Enabled is not observed: it is read only for a new model or a full invalidation, so
            // a later change to it shows only after one of those. A null model leaves it false.
            if ((dirtyFlags & 0xcL) != 0 && seekBarListener != null) {
                seekBarEnabledValue = seekBarListener.isEnabled();
            }
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableBoolean instanceRangeStart = null;
                if (seekBarListener != null) {
                    // read seekBarListener.rangeStart
                    instanceRangeStart = seekBarListener.getSelected();
                }
                // Re-registering slot 0 each time this group runs moves the watch to the current
                // item's flag, or drops it when the item or flag is null.
                this.updateRegistration(0, instanceRangeStart);
                if (instanceRangeStart != null) {
                    // read seekBarListener.rangeStart.a
                    rangeStartRangeStart = instanceRangeStart.get();
                }
                if (rangeStartRangeStart) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
                // Example: selected true gives "bold"; false or a null flag gives "normal". The
                // string goes to setTextStyle below.
                labelWeight = rangeStartRangeStart ? "bold" : "normal";
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (seekBarListener != null) {
                    // read seekBarListener.rangeStart
                    instanceRangeEnd = seekBarListener.getSelected();
                }
                // Slot 1 is re-registered the same way; its value controls only the icon.
                this.updateRegistration(1, instanceRangeEnd);
                if (instanceRangeEnd != null) {
                    // read seekBarListener.rangeStart.a
                    rangeEndRangeEnd = instanceRangeEnd.get();
                }
            }
        }
        // Example: a null model gives false, so the frame is disabled and the seek bar is gone.
        if ((dirtyFlags & 0xcL) != 0) {
            app.binding.ViewExtensionsKt.setEnabledState(this.frame, seekBarEnabledValue);
            app.binding.ViewExtensionsKt.setVisibleOrGone(this.seekBar, seekBarEnabledValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.frame.setSelected(rangeStartRangeStart);
            app.binding.TextViewUtilsKt.setTextStyle(this.label, labelWeight);
        }
        // A change seen through slot 1 alone (0x2) runs only this group, because 0x2 & 0xc and 0x2
        // & 0xd are both 0.
        if ((dirtyFlags & 0xeL) != 0) {
            app.binding.ViewExtensionsKt.setVisibleOrGone(this.icon, rangeEndRangeEnd);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): rangeSeekModel.rangeStart
        flag 1 (0x2L): rangeSeekModel.rangeStart
        flag 2 (0x4L): rangeSeekModel
        flag 3 (0x8L): null
        flag 4 (0x10L): rangeSeekModel.rangeStart.a ? "bold" : "normal"
        flag 5 (0x20L): rangeSeekModel.rangeStart.a ? "bold" : "normal"
    flag mapping end*/
}
