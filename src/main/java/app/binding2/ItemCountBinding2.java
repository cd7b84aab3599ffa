/*
 * Binds a RegionItem.Header to a title text and a spacer: the title text comes from the header's
 * type used as a string resource id, and the spacer is visible or gone based on the header's
 * bottom-spacing flag. No observables are registered, so a rebind happens only through
 * setItemModel or invalidateAll. Bit 0x1 marks a new header and 0x2 marks a full invalidate, and
 * executeBindings applies both values whenever either bit is set.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.TextViewUtilsKt;
import app.binding.ViewExtensionsKt;
import app.offline.RegionItem;

public class ItemCountBinding2 extends TitleTextBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    private final Space spacer;

    public ItemCountBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root layout, 1 the title text and 2 the spacer.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemCountBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, because the header's values come from plain getters.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );

        titleView.setTag(null);

        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        spacer = (Space) bindings[2];
        spacer.setTag(null);
        setRootTag(root);

        invalidateAll();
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
            // 2 is the invalidate bit; mask 3 in executeBindings covers it and the header bit 1.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no registered observables, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 58 is accepted; any other id returns false.
        if (   58 == variableId) {
            setItemModel((RegionItem.Header) variable);
            return true;
        }
        return false;
    }

    public void setItemModel(RegionItem.Header itemModel) {
        // The header is kept in the base class's mViewState field.
        mViewState = itemModel;
        synchronized(this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(58);

        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        int itemModelType = 0;
        boolean itemModelBottomSpacing = false;

        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        RegionItem.Header itemModel = mViewState;

        if ((3 & dirtyFlags) != 0) {
            // With a null header, setTextFromResId gets 0 and setVisibleOrGone gets false.
            if (itemModel != null) {
                itemModelType = itemModel.getType();
                itemModelBottomSpacing =  itemModel.getBottomSpacing();
            }
        }

        if ((dirtyFlags & 3) != 0) {
            TextViewUtilsKt.setTextFromResId(this.titleView, itemModelType);

            ViewExtensionsKt.setVisibleOrGone(spacer, itemModelBottomSpacing);
        }
    }
}
