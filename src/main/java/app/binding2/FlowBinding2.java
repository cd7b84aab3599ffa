/*
 * Lays out a footer section's links as tags in a flow layout and passes the item listener along to
 * the tag binder. setTagModel and setTagItem store their value, set a dirty bit and request a
 * rebind; executeBindings then hands the model's item list and the listener to bindTagItems. The
 * listener is used during binding rather than read on a click, so changing it alone also rebuilds
 * the tags.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.view.widget.flow.FlowLayout;

import java.util.List;

import app.actions.InventoryItemListener;
import app.servicemain.SectionUiModel;
import app.feed.adapter.ViewBindingsKt;

/**
 * Has no click callback of its own; tagLayout, tagItem and tagModel are not declared here, so they
 * come from a superclass.
 */
public class FlowBinding2 extends FlowBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout flowRoot;
    // bits of the bindings that still have to run
    private long mDirtyFlags = -1;

    public FlowBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root LinearLayout and 1 the flow layout, both found through binding
        // tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FlowBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FlowLayout) bindings[1]
            );
        this.tagLayout.setTag(null);
        this.flowRoot = (LinearLayout) bindings[0];
        this.flowRoot.setTag(null);
        setRootTag(root);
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
                // Bits are 0x1 listener set, 0x2 model set, 0x4 full rebind.
                mDirtyFlags = 0x4L;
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
        if (49 == variableId) {
            setTagModel((SectionUiModel.FooterLinks) variable);
        }
        else if (31 == variableId) {
            setTagItem((InventoryItemListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }


    public void setTagItem(InventoryItemListener TagItem) {

        this.tagItem = TagItem;

        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setTagModel(SectionUiModel.FooterLinks TagModel) {

        this.tagModel = TagModel;

        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
        InventoryItemListener tagItem = this.tagItem;
        SectionUiModel.FooterLinks tagModel = this.tagModel;
        List tagModelItems = null;

        // Mask 0x7 covers every bit, so setTagItem alone (0x1) still rebuilds the tags; a null
        // model passes a null list to bindTagItems.
        if ((dirtyFlags & 0x7L) != 0) {
            if (tagModel != null) {
                tagModelItems = tagModel.getItems();
            }
            ViewBindingsKt.bindTagItems(this.tagLayout, tagModelItems, tagItem);
        }
    }
}
