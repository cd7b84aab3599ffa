/*
 * Data-binding implementation for a row with a title and a subtitle text under a LinearLayout
 * root, driven by a single checked flag. With no id map, mapBindings fills its three slots from
 * tagged views, root first. setChecked marks bit 0x1 and requests a rebind. executeBindings then
 * shows or hides the title and picks the subtitle string from the flag.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

public class ToggleRowBinding extends ToggleBinding2  {

    private static final IncludedLayouts emptyLayoutKeys = null;
    private static final SparseIntArray emptyIdMap = null;

    @NonNull
    private final LinearLayout root;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView subtitleText;
    /**
     * Bit 0x1 means checked changed and 0x2 a full invalidation; executeBindings tests both with
     * the same 0x3 mask.
     */
    private long dirtyFlags = -1L;

    public ToggleRowBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, emptyLayoutKeys, emptyIdMap));
    }

    private ToggleRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , 0
            );
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[2];
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 47 is the only variable. The value is unboxed to boolean, so null throws
        // NullPointerException and a non-Boolean throws ClassCastException.
        if (47 == variableId) {
            setChecked((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChecked(boolean Checked) {
        this.checked = Checked;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are taken and cleared under the lock, so a change made during this pass schedules
        // another one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean checked = this.checked;
        java.lang.String subtitle = null;
        if ((dirtyFlags & 0x3L) != 0) {
            if((dirtyFlags & 0x3L) != 0) {
                if((dirtyFlags & 0x3L) != 0) {
                    if(checked) {
                        dirtyFlags |= 0x8L;
                    }
                    else {
                        dirtyFlags |= 0x4L;
                    }
                }

                // A checked value of true selects the toggle_on string and false selects
                // toggle_off, both read from the subtitle view's resources.
                subtitle = subtitleText.getResources().getString(checked ? app.di2.ResourceIds2.toggle_on : app.di2.ResourceIds2.toggle_off);
            }
        }
        // Both views update on either bit. After setChecked(false), flags 0x1 match 0x3, the title
        // goes through setVisibleOrGone with false, and the subtitle shows the toggle_off text.
        if ((dirtyFlags & 0x3L) != 0) {
            app.binding.ViewExtensionsKt.setVisibleOrGone(this.titleText, checked);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
    }
}
