/*
 * Binds a card holding one text label to an item that has an observable selected flag and a
 * geotag, plus a click listener. Setters and the selected observable OR bits into mDirtyFlags and
 * request a rebind. executeBindings reads and clears those bits, re-registers the selected
 * observable in slot 0, and updates selection, typeface and label as the bits require. A tap on
 * the card passes firstModel to onGeotagClick on secondModel.
 */
package app.binding2;

import android.graphics.Typeface;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.click.ClickListener;
import app.binding.ViewExtensionsKt;
import app.config.TripGeotag;
import app.toolbox.weather.GeotagClickListener;
import app.toolbox.weather.GeotagItem;

public class LikeButtonBinding extends DualModelBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    @NonNull
    private final CardView mboundView0;

    @NonNull
    private final TextView mboundView1;

    private final View.OnClickListener mCallback1;

    /**
     * Bits: 1 selected changed, 2 secondModel set, 4 firstModel set, 8 full invalidation. It
     * starts with every bit set, and invalidateAll in the constructor leaves only 8.
     */
    private long mDirtyFlags = -1L;

    public LikeButtonBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped: 0 is the card and 1 is its text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LikeButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the item's selected flag.
        super(bindingComponent, root, 1);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Routes card clicks to onItemClick with id 1. It is created before invalidateAll so the
        // first executeBindings can attach it.
        this.mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Only fieldId 0 marks bit 1; any other id returns false and schedules nothing.
     */
    private boolean onChangeViewModelSelected(ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L)
                return true;
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelSelected((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Both models are read at click time, which is why setViewModel's bit 2 appears in no mask in
     * executeBindings. A null listener makes the tap do nothing, and a null item is passed on as
     * is.
     */
    public final void onItemClick(int arg0, View arg1) {
        GeotagClickListener viewModel = this.secondModel;
        GeotagItem itemViewModel = this.firstModel;
        if (viewModel != null) {
            viewModel.onGeotagClick(itemViewModel);
        }
    }

    /**
     * Returns false for any id other than 31 and 49, leaving the variable unset.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (31 == variableId) {
            setViewModel((GeotagClickListener) variable);
        } else if (49 == variableId) {
            setItemViewModel((GeotagItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(GeotagClickListener ViewModel) {
        this.secondModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setItemViewModel(GeotagItem ItemViewModel) {
        this.firstModel = ItemViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Mask 13 is bits 1, 4 and 8; mask 12 is bits 4 and 8. Example: a change to the selected
        // flag sets only bit 1, so 1 & 13 reapplies selection and typeface, while 1 & 12 is 0 and
        // the label is left alone.
        long dirtyFlags = 0;
        boolean itemViewModelSelect;
        Typeface presenterBooleanBoldTypefaceNormal;
        String itemViewModelGeotagDisplayName;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        GeotagItem itemViewModel = this.firstModel;
        itemViewModelSelect = false;
        if ((dirtyFlags & 13) != 0) {
            ObservableBoolean itemViewModelSelected = null;
            if (itemViewModel != null) {
                itemViewModelSelected = itemViewModel.getSelected();
            }
            // Registering null when no item is present drops the previous item's selected
            // observable from slot 0.
            updateRegistration(0, itemViewModelSelected);
            // With no item or no observable, selection stays false.
            if (itemViewModelSelected != null) {
                itemViewModelSelect = itemViewModelSelected.get();
            }
            if ((dirtyFlags & 13) != 0) {
                if (itemViewModelSelect) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }
            // Selected items are shown in bold
            presenterBooleanBoldTypefaceNormal = Typeface.defaultFromStyle(itemViewModelSelect ? 1 : 0);
            // A null item or geotag gives a null label.
            if ((dirtyFlags & 12) != 0) {
                TripGeotag itemViewModelGeotag = null;
                if (itemViewModel != null) {
                    itemViewModelGeotag = itemViewModel.getGeotag();
                }
                if (itemViewModelGeotag != null) {
                    itemViewModelGeotagDisplayName = itemViewModelGeotag.getDisplayName();
                } else {
                    itemViewModelGeotagDisplayName = null;
                }
            } else {
                itemViewModelGeotagDisplayName = null;
            }
        } else {
            itemViewModelGeotagDisplayName = null;
            presenterBooleanBoldTypefaceNormal = null;
        }
        if ((dirtyFlags & 13) != 0) {
            this.mboundView0.setSelected(itemViewModelSelect);
            this.mboundView1.setTypeface(presenterBooleanBoldTypefaceNormal);
            this.mboundView1.setSelected(itemViewModelSelect);
        }
        if ((dirtyFlags & 8) != 0) {
            // Attached only on full rebinds, because the callback itself reads the models when
            // tapped.
            ViewExtensionsKt.setClickListener(this.mboundView0, this.mCallback1, null);
        }
        if ((dirtyFlags & 12) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, itemViewModelGeotagDisplayName);
        }
    }
}
