/*
 * Binds one Boolean to the elevation of a card inside a frame container. Setting the value marks a
 * dirty bit and requests a rebind. executeBindings later takes and clears the bits under the
 * instance lock, picks one of two dimension resources and applies it to the card.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import res.Dimens;

public class CardBinding extends CheckableBindingBase  {

    @NonNull
    private final FrameLayout container;
    @NonNull
    private final CardView cardView;

    /**
     * Bit 0x1 marks a new value and 0x2 a full invalidation; starting at -1 sets every bit, so the
     * first pass counts as dirty.
     */
    private long dirtyFlags = -1;
    public CardBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds two views, the root container at index 0 and the card at index 1, with
        // no included layouts and no id map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
    }
    private CardBinding(DataBindingComponent bindingComponent, View root, Object[] values) {
        super(bindingComponent, root, 0
        );
        this.container = (FrameLayout) values[0];
        this.container.setTag(null);
        this.cardView = (CardView) values[1];
        this.cardView.setTag(null);
        setRootTag(root);
        // Runs last so the first rebind sees both view fields assigned.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {

            // Variable id 32 is the only one accepted; any other id changes nothing and returns
            // false, telling the caller the variable is not part of this binding.
            case 32:
                setValue((Boolean) variable);
                break;

            default: variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setValue(Boolean Value) {
        // Stores into the inherited value field that executeBindings reads; the card changes only
        // when the requested rebind runs.
        this.value = Value;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = null;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Flags are copied and cleared in one locked step, so a setValue during this pass sets
            // fresh bits and triggers another rebind.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean value = this.value;

        float elevation = 0;
        if ((dirtyFlags & 0x3L) != 0) {

            // safeUnbox turns a null Boolean into false, so an unset value takes the same branch
            // as false.
            boolean valueGet = ViewDataBinding.safeUnbox(value);
            if((dirtyFlags & 0x3L) != 0) {
                if(valueGet) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

            // elevation depends on the bound value
            elevation = valueGet ? this.cardView.getResources().getDimension(Dimens.material_card_elevation1_0)
                    : this.cardView.getResources().getDimension(Dimens.material_card_elevation1_1);
        }
        // For example, setValue(true) applies the material_card_elevation1_0 dimension, while
        // false or null applies material_card_elevation1_1.
        if ((dirtyFlags & 0x3L) != 0) {
            this.cardView.setCardElevation(elevation);
        }
    }
}
