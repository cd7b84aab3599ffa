/*
 * Shows a place's name and address in a clickable row and forwards row clicks, together with the
 * place, to a listener. setActionItem and setMetaItem store their value, set a dirty bit and
 * request a rebind; executeBindings reads the bits once under the lock and updates only the
 * affected views. No observables are registered, so a change made inside the same place object
 * shows only after the item is set again or the binding is invalidated. The listener is read when
 * the click happens, so replacing it leaves every view as it is.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import search.item.PlaceSearchItem;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.listener.AirlineListener;
import app.di2.ViewIds;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * The actionItem, metaItem and titleText fields used here are not declared in this class, so they
 * come from a superclass.
 */
public class CaptionBinding3 extends TitleBinding8 implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The divider is found by its view id and placed in slot 3; the other slots come from
        // binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.captionDivider, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout captionRoot;
    @NonNull
    private final TextView captionText;
    // listeners
    private final View.OnClickListener captionClickListener;
    // bits of the bindings that still have to run
    private long mDirtyFlags = -1;

    public CaptionBinding3(DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root layout, 1 the title text, 2 the caption text and 3 the
        // divider.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CaptionBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing is observed; that is why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (View) bindings[3]
            , (TextView) bindings[1]
            );
        this.captionRoot = (ConstraintLayout) bindings[0];
        this.captionRoot.setTag(null);
        this.captionText = (TextView) bindings[2];
        this.captionText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        this.captionClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bits are 0x1 action item set, 0x2 meta item set, 0x4 full rebind.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // A null listener makes the click do nothing; the place is passed even when it is null.
        PlaceSearchItem.Place actionItem = this.actionItem;
        AirlineListener metaItem = this.metaItem;
        if ((metaItem) != (null)) {
            metaItem.onItemClick(actionItem);
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (58 == variableId) {
            setActionItem((PlaceSearchItem.Place) variable);
        }
        else if (31 == variableId) {
            setMetaItem((AirlineListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }


    public void setMetaItem(AirlineListener MetaItem) {

        this.metaItem = MetaItem;

        synchronized(this) {
            // Bit 0x2 is in no mask in executeBindings, so a new listener changes no view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setActionItem(PlaceSearchItem.Place ActionItem) {

        this.actionItem = ActionItem;

        synchronized(this) {
            // Bit 0x1 matches mask 0x5, so both texts are set again on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock keeps bits set by a concurrent setter for the
            // following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PlaceSearchItem.Place actionItem = this.actionItem;
        String actionItemText = null;
        String actionItemCaption = null;

        // Example: a new place sets 0x1, and 0x1 & 0x5 is nonzero, so the address and name are
        // read; with a null item both strings stay null and both texts are set to null.
        if ((dirtyFlags & 0x5L) != 0 && actionItem != null) {
            actionItemCaption = actionItem.getPlace().getAddress();
            actionItemText = actionItem.getPlace().getName();
        }
        // The row listener is attached on a full rebind alone because it does not depend on any
        // variable.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewExtensionsKt.setClickListener(this.captionRoot, captionClickListener, null);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.captionText, actionItemCaption);
            TextViewBindingAdapter.setText(this.titleText, actionItemText);
        }
    }
}
