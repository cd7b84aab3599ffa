package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.f_2;
import androidx.databinding.s_2;

import com.telretec.triple.view.widget.flow.FlowLayout;

import java.util.List;

import app.actions.InventoryItemListener;
import app.servicemain.SectionUiModel;
import app.feed.adapter.ViewBindingsKt;

/**
 * Lays out the footer link items as tags in a flow layout.
 */
public class FlowBinding2 extends FlowBinding {

    private static final s_2.i_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no ids-only views. The 2 slots are the root and the flow layout.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout flowRoot;
    // bits of the bindings that still have to run
    private long mDirtyFlags = -1;

    public FlowBinding2(f_2 bindingComponent, @NonNull View root) {
        this(bindingComponent, root, s_2.K(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FlowBinding2(f_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FlowLayout) bindings[1]
            );
        this.tagLayout.setTag(null);
        this.flowRoot = (LinearLayout) bindings[0];
        this.flowRoot.setTag(null);
        a0(root);
        H();
    }

    @Override
    public boolean E() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void H() {
        synchronized (this) {
                // Bits: 0x1 listener, 0x2 model, 0x4 one-time setup.
                mDirtyFlags = 0x4L;
        }
        S();
    }

    @Override
    protected boolean N(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean c0(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 49 is the footer model and 31 is the item listener. Other ids return false.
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
        j(31);
        super.S();
    }

    public void setTagModel(SectionUiModel.FooterLinks TagModel) {

        this.tagModel = TagModel;

        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        j(49);
        super.S();
    }

    @Override
    protected void s() {
        long dirtyFlags = 0;
        // Copy and clear under the lock so that a concurrent setter's bit is kept for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InventoryItemListener tagItem = this.tagItem;
        SectionUiModel.FooterLinks tagModel = this.tagModel;
        List tagModelItems = null;

        // Mask 0x7 covers every bit, because the listener is passed into bindTagItems along with
        // the items. A new listener therefore rebinds the tags, and a null model passes null
        // items.
        if ((dirtyFlags & 0x7L) != 0) {
            if (tagModel != null) {
                tagModelItems = tagModel.getItems();
            }
            ViewBindingsKt.bindTagItems(this.tagLayout, tagModelItems, tagItem);
        }
    }
}
