/*
 * Binds a card row to an AirRecommendationsCard model. The visibility of the card and its content
 * follows the model's observable visible flag, and a tap on the card or on the arrow icon calls
 * showLoading on the model when one is set. Setters, observable callbacks and invalidateAll each
 * set a bit in mDirtyFlags and then request a rebind. executeBindings takes and clears those bits
 * under the lock and refreshes only the views tied to the bits it found. Bit 0x1 is the observed
 * flag, 0x2 a new model and 0x4 a full refresh, which is also the only pass that attaches the
 * click listeners.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import fenvoria.AirRecommendationsCard;

public class ActionRowBinding extends FilterBindingBase implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout cardLayout;
    @NonNull
    private final LinearLayout contentLayout;
    @NonNull
    private final ImageView arrowIcon;
    // listeners
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;

    // going to use bitwise operations later so we can take advantage of
    // partial re-binding observedness on a per-field basis.
    private long mDirtyFlags = -1;

    public ActionRowBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns an array of three views, indexed the way
        // the private constructor reads them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActionRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The final 1 is the number of observable local fields this binding can register; only
        // slot 0, the visible flag, is used.
        super(bindingComponent, root, 1);
        this.cardLayout = (ConstraintLayout) bindings[0];
        this.cardLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.arrowIcon = (ImageView) bindings[2];
        this.arrowIcon.setTag(null);
        setRootTag(root);
        // listeners
        this.firstClickListener = new ClickListener(this, 2);
        // The numbers 2 and 1 come back as the callback id in onItemClick. The listener built with
        // 2 goes on the arrow icon and the one built with 1 goes on the card, as attached in
        // executeBindings.
        this.secondClickListener = new ClickListener(this, 1);
        // Makes the first executeBindings run the full-refresh branch, so the listeners are
        // attached and the visible flag is read.
        invalidateAll();
    }

    private boolean onChangeSelected(ObservableBoolean Selected, int fieldId) {
        // Only field id 0 marks the row dirty; any other id returns false, which tells the base
        // class that no rebind is needed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the 0x4 left by the constructor, means a binding pass has not
            // yet consumed the change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSelected((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    // callback impls
    @Override
    public final void onItemClick(int _internalCallbackNumber, View sourceView) {
        // localize variables for thread safety
        switch(_internalCallbackNumber) {
            // Both callback ids make the same call, showLoading on the current model, and a tap
            // does nothing while no model is set.
            case 2: {
                // filterModel != null
                // filterModel.onActionClick()
                AirRecommendationsCard filterModel = this.filterModel;
                // filterModel != null
                if (filterModel != null) {
                    // filterModel.onActionClick()
                    filterModel.showLoading();
                }
                break;
            }
            case 1: {
                // filterModel != null
                // filterModel.onActionClick()
                AirRecommendationsCard filterModel = this.filterModel;
                // filterModel != null
                if (filterModel != null) {
                    // filterModel.onActionClick()
                    filterModel.showLoading();
                }
                break;
            }
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // Variable id 49 is the only one this binding accepts; returning false for other ids
            // tells the caller the variable was not applied.
            case 49 :
                setFilter((AirRecommendationsCard) variable);
                return true;
        }
        return false;
    }
    @Override
    public void setFilter(AirRecommendationsCard Filter) {
        this.filterModel = Filter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean SelectedGet = false;
        ObservableBoolean Selected = null;
        AirRecommendationsCard filterModel = this.filterModel;
        synchronized (this) {
            // Copying and clearing the flags inside the lock means a change that arrives during
            // this pass sets fresh bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 0x7 covers all three bits, so any change rereads the visible flag. For example, a
        // flag flip leaves only 0x1, which still enters this branch.
        if ((dirtyFlags & 0x7L) != 0) {


            // filterModel != null
            if (filterModel != null) {
                // read filterModel.Visible
                Selected = filterModel.getVisible();
            }
            // Registering on every pass moves the listener to whichever ObservableBoolean the
            // current model returns. With no model, null is passed, which drops any earlier
            // registration for slot 0.
            updateRegistration(0, Selected);

            if (Selected != null) {
                // read filterModel.Visible.get()
                SelectedGet = Selected.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The card and its content share one value; with no model or no flag, SelectedGet
            // stays false and both views receive false.
            ViewExtensionsKt.setVisibleOrGone(this.cardLayout, SelectedGet);
            ViewExtensionsKt.setVisibleOrGone(this.contentLayout, SelectedGet);
        }
        // Only the full-refresh bit attaches listeners. Later passes caused by 0x1 or 0x2 alone
        // (for example 0x1 & 0x4 == 0) leave the listeners in place.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewExtensionsKt.setClickListener(this.cardLayout, this.secondClickListener, null);
            ViewExtensionsKt.setClickListener(this.arrowIcon, this.firstClickListener, null);
        }
    }
}
