/*
 * Binds a tag filter chip: the filter's name fills the label, and its observable selected flag
 * picks the card elevation and the label's selected state. Setting the item marks bit 2, a change
 * to the registered selected field marks bit 1, and invalidateAll sets bit 4. executeBindings
 * snapshots and clears these under the lock and updates only the views whose masks match. A full
 * rebind also applies the ripple background.
 */
package app.binding2;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewExtensionsKt;
import app.di2.DimenRes;
import app.feature.item.TagFilter;

public class ItineraryLabelBinding extends StatusBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final CardView cardView;
    @NonNull
    private final TextView labelText;
    private long mDirtyFlags = -1L;

    public ItineraryLabelBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the CardView root at 0 and the label at 1; the superclass receives no views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItineraryLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the selected ObservableBoolean.
        super(bindingComponent, root, 1
        );
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.labelText = (TextView) bindings[1];
        this.labelText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    /**
     * ObservableBoolean notifies with field id 0, so only that id marks bit 1 and asks for a
     * rebind.
     */
    private boolean onChangeIsSelected(ObservableBoolean IsSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIsSelected((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // Id 49 is the only variable; any other id returns false.
            case 49 : {
                setItem((TagFilter) variable);
                return true;
            }
        }
        return false;
    }

    public void setItem(TagFilter Item) {
        this.statusModel = Item;
        synchronized(this) {
            // Bit 2 rereads both the name and the selected field, while bit 1 alone rereads only
            // the selected value.
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field statusModel
        TagFilter statusModel = this.statusModel;
        // field statusModel.selected
        ObservableBoolean statusModelSelected = null;
        // field statusModel.name
        java.lang.String statusModelName = null;
        float cardViewResourcesDimensionCardViewResourcesGetDimensionJavaLangObjectCardViewResourcesGetDimensionJavaLangObjectFloat = 0f;
        boolean isSelected = false;

        // 0x6 lies inside 0x7, so this block runs whenever any of bits 1, 2 or 4 is set.
        if ((dirtyFlags & 0x7L) != 0 || (dirtyFlags & 0x6L) != 0) {

                // The name is reread only for a new item or a full rebind. For a selection change
                // alone statusModelName stays null, and the 0x6 text branch below is skipped.
                if((dirtyFlags & 0x6L) != 0) {
                        if(statusModel != null) {
                            // read statusModel.name
                            statusModelName = statusModel.getName();
                        }
                }


            if (statusModel != null) {
                // read statusModel.selected
                statusModelSelected = statusModel.getSelected();
            }
            // Registering, even with null, moves the listener to the current item's selected
            // field, so later toggles arrive through onFieldChange.
            updateRegistration(0, statusModelSelected);


            if (statusModelSelected != null) {
                // read statusModel.selected value
                isSelected = statusModelSelected.get();
            }
            if((dirtyFlags & 0x7L) != 0) {
                if (isSelected) {
                        // These branch bits go only into the local copy and never reach
                        // mDirtyFlags.
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // selected cards use the selected elevation
                cardViewResourcesDimensionCardViewResourcesGetDimensionJavaLangObjectCardViewResourcesGetDimensionJavaLangObjectFloat = ((isSelected) ? (cardView.getResources().getDimension(DimenRes.selectedCardElevation)) : (cardView.getResources().getDimension(DimenRes.defaultCardElevation)));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: a toggle to true gives dirtyFlags 1, which passes 0x7, so the card takes
            // selectedCardElevation and the label is selected. A null item leaves isSelected false
            // and the default elevation.
            this.cardView.setCardElevation(cardViewResourcesDimensionCardViewResourcesGetDimensionJavaLangObjectCardViewResourcesGetDimensionJavaLangObjectFloat);
            this.labelText.setSelected(isSelected);
        }
        // The ripple, with the label corner radius, is applied only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {

            ViewExtensionsKt.setRippleBackground(this.cardView,
                null,
                this.cardView.getResources().getDimension(DimenRes.labelCornerRadius),
                null,
                true
            );
        }
        // Skipped for bit 1 alone, so a selection toggle leaves the label text as it was.
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.labelText, statusModelName);
        }
    }
}
