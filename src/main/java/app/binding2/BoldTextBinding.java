/*
 * Binds one selectable item to a single TextView. The item's name becomes the text, and its
 * observable selected state switches the text style between "bold" and "normal" and sets the
 * view's selected flag. Setting the item (variable id 49) or a change in the observed state sets a
 * dirty bit and requests a rebind: 0x1 for a state change, 0x2 for a new item, 0x4 for a full
 * invalidation. executeBindings then takes the bits, clears them and pushes only the values those
 * bits cover.
 */
package app.binding2;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

public class BoldTextBinding extends ContentBindingBase  {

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
    private final TextView valueText;

    public BoldTextBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the inflated views in a one-slot array, and the private constructor
        // takes the TextView from slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private BoldTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved; executeBindings uses slot 0 to observe the item's
        // selected state.
        super(bindingComponent, root, 1
            );
        this.valueText = (TextView) bindings[0];
        // Clears the layout tag that identified this view during mapBindings.
        this.valueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 alone passes every mask in executeBindings, so
                // narrower pending bits add nothing.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only id 49 is accepted; any other id returns false so the caller knows this layout
            // has no such variable.
            if (49 == variableId) {
                setStyleModel((app.dialog.SelectableItem) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setStyleModel(@Nullable app.dialog.SelectableItem StyleModel) {
        this.contentState = StyleModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    /**
     * Reached from onFieldChange for local field 0. Only a fieldId of 0 counts; it sets bit 0x1,
     * so the next pass re-reads the state without touching the name text.
     */
    private boolean onChangeStyleModelBoldState(ObservableBoolean StyleModelBoldState, int fieldId) {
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
        synchronized(this) {
            // Copying and zeroing under the lock means a setter that runs during this pass sets
            // bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean styleModelBoldStateBoolean = false;
        java.lang.String styleModelName = null;
        ObservableBoolean styleModelBoldState = null;
        app.dialog.SelectableItem styleModel = this.contentState;
        java.lang.String styleModelNameStringBoldNormal = null;

        if ((dirtyFlags & 0x7L) != 0) {
                // The name is re-read only when the item changed or everything is invalid; a state
                // change alone (0x1) skips it.
                if ((dirtyFlags & 0x6L) != 0) {
                    if (styleModel != null) {
                        // read item.name
                        styleModelName = styleModel.getName();
                    }
                }
                if (styleModel != null) {
                    // read item.selectedState
                    styleModelBoldState = styleModel.getSelectedState();
                }

                // Moves the slot-0 listener onto the current state object; with a null item this
                // is null and no state is observed.
                updateRegistration(0, styleModelBoldState);

                if (styleModelBoldState != null) {
                    // read item.selectedState.get()
                    styleModelBoldStateBoolean = styleModelBoldState.get();
                }
                if((dirtyFlags & 0x7L) != 0) {
                    if(styleModelBoldStateBoolean) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

                // read item.selectedState.get() ? "bold" : "normal"
                styleModelNameStringBoldNormal = ((styleModelBoldStateBoolean) ? ("bold") : ("normal"));
        }
        // Example: pending bits 0x1 fail this 0x6 mask, so only the style and the selected flag
        // below are refreshed.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.valueText, styleModelName);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            app.binding.TextViewUtilsKt.setTextStyle(this.valueText, styleModelNameStringBoldNormal);
            this.valueText.setSelected(styleModelBoldStateBoolean);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStyleModelBoldState((ObservableBoolean) object, fieldId);
        }
        return false;
    }

}
