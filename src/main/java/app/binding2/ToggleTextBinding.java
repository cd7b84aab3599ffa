/*
 * Binds one checked flag to a row of two text views: the title shows only while checked, and the
 * value shows a checked or unchecked label string. setChecked stores the flag, sets bit 0x1 and
 * requests a rebind; invalidateAll sets 0x2; executeBindings clears the bits and rewrites both
 * views when either is set.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ViewExtensionsKt;
import app.di2.AppResources;

public class ToggleTextBinding extends ToggleBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;


    private static final SparseIntArray viewsWithIds;


    @NonNull
    private final LinearLayout rootLayout;


    @NonNull
    private final TextView titleText;


    @NonNull
    private final TextView valueText;

    private long dirtyFlags = -1L;

    static {
        includedLayouts = null;
        // No views are found by id; mapBindings fills all three slots from binding tags.
        viewsWithIds = null;
    }

    public ToggleTextBinding(DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));

    }

    private ToggleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Zero local fields: nothing is observed, so onFieldChange always returns false.
        super(bindingComponent, root, 0

                );
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView)bindings[1];
        this.titleText.setTag(null);
        this.valueText = (TextView)bindings[2];
        this.valueText.setTag(null);
        setRootTag(root);
        // Invalidate, requesting a rebind
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.dirtyFlags != 0)
            {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }
    /**
     * Only id 47 is accepted; the value is unboxed to boolean, so it must be a non-null Boolean.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 47 :
                setChecked((Boolean) variable);
                return true;
        }
        return false;
    }

    /**
     * Writes the flag before marking it dirty, so the requested rebind reads the new value.
     */
    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock leaves a setChecked made during this pass for the
        // next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean booleanChecked = this.checked;
        java.lang.String viewsResourceIdsLabelChecked1 = null;

        // Mask 0x3 covers both setChecked and invalidateAll; e.g. setChecked(false) sets 0x1, the
        // label resolves to labelUnchecked from valueText's resources, and titleText is hidden.
        if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= booleanChecked ? 0x8L : 0x4L;

                // read (checked) ? @string/label_checked : @string/label_unchecked
                viewsResourceIdsLabelChecked1 = (((booleanChecked) ? (this.valueText.getResources().getString(AppResources.ResourceIds2.labelChecked)) : (this.valueText.getResources().getString(AppResources.ResourceIds2.labelUnchecked))));
        }

        // Both views are written together, so the title's visibility and the label always come
        // from the same read of checked.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.titleText, booleanChecked);
            TextViewBindingAdapter.setText(this.valueText, viewsResourceIdsLabelChecked1);
        }
    }
}
