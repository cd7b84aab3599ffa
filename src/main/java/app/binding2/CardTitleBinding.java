/*
 * Binds a RegionFilter to a card and its title. The filter's name becomes the title text, and its
 * observable selected state sets both the title's selected flag and the card elevation, taken from
 * one of two dimension resources. Setters and observable callbacks only raise bits in mDirtyFlags
 * and request a rebind. executeBindings then takes and clears those bits under the lock and
 * updates only the views those bits cover.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.feature.item.RegionFilter;
import res.Dimens;

public class CardTitleBinding extends BaseTextItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final CardView cardView;
    @NonNull
    private final TextView titleText;

    public CardTitleBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns two view slots, with the card at index 0 and the title at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CardTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved, and executeBindings fills it with the selected state.
        super(bindingComponent, root, 1
        );
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Field id 0 means the whole value changed. Bit 0x1 lies outside 0x6, so a selection toggle
     * updates the elevation and selected state but not the text.
     */
    private boolean onChangeCardState(ObservableBoolean ObservableBoolean_CardState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeCardState((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, because 0x4 alone already passes every check in
            // executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 49 is taken, and any other id returns false.
        if (49 == variableId) {
            setCardModel((RegionFilter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The selected observable is registered in the next executeBindings, not here, so its changes
     * are tracked only after that pass runs.
     */
    public void setCardModel(RegionFilter CardModel) {
        this.mCardModel = CardModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RegionFilter cardModel = mCardModel;
        boolean cardModelSelected = false;
        ObservableBoolean cardModelSelectedObservable = null;
        String cardModelName = null;
        float cardModelSelectedPxCardModelNotSelectedPx;

        if ((dirtyFlags & 0x7L) != 0) {

                    // The name is read only for a new model or on invalidate-all. A null model
                    // leaves it null, and that null is what gets passed on as the title text.
                    if ((dirtyFlags & 0x6L) != 0) {
                        if (cardModel != null) {
                            // read cardModel.getName()
                            cardModelName = cardModel.getName();
                        }
                    }

                    if (cardModel != null) {
                        // read cardModel.getSelected()
                        cardModelSelectedObservable = cardModel.getSelectedState();
                    }
                    // Registering on each pass moves slot 0 to the current model's observable, and
                    // a null value drops the old registration.
                    updateRegistration(0, cardModelSelectedObservable);

                    if (cardModelSelectedObservable != null) {
                        // read cardModel.getSelected().get()
                        cardModelSelected = cardModelSelectedObservable.get();
                    }

                    if ((dirtyFlags & 0x7L) != 0) {
                        dirtyFlags |= cardModelSelected ? 0x10L : 0x8L;
                    }
                    // For example, selected true reads selectedElevation, while false or a null
                    // model reads unselectedElevation. getDimension returns pixels.
                    cardModelSelectedPxCardModelNotSelectedPx = cardView.getResources().getDimension(cardModelSelected ? Dimens.selectedElevation : Dimens.unselectedElevation);
        } else {
            cardModelSelectedPxCardModelNotSelectedPx = 0.0F;
        }

        if ((dirtyFlags & 0x7L) != 0) {
            this.cardView.setCardElevation(cardModelSelectedPxCardModelNotSelectedPx);
            this.titleText.setSelected(cardModelSelected);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, cardModelName);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cardModel selected
        flag 1 (0x2L): cardModel
        flag 2 (0x4L): invalidate all
        flag 3 (0x8L): cardModel selected ? 0x10L : 0x8L
        flag 4 (0x10L): cardModel selected ? 0x10L : 0x8L
    flag mapping end*/
}
