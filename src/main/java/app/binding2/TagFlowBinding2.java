/*
 * Binds a TextActionsCard to a flow layout of link tags, a view used for ellipsizing, and a title
 * text view. The card's expanded flag and title text are watched in observer slots 0 and 1.
 * Changes to them set bits 0x1 and 0x2, and setViewModel sets 0x4, so executeBindings refreshes
 * the max lines, the adapter and ellipsizing view, or the text only as their own inputs change.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.binding.FlowLayoutBindingAdapter;
import app.feature.title.FlowItemAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.telretec.triple.api.model.response.card.body.ActionsElement;
import com.telretec.triple.view.widget.flow.FlowLayout;
import fenvoria.TextActionsCard;
import res.Ids;

public class TagFlowBinding2 extends TagFlowBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Ids.tagLayout gets slot 3, which the constructor passes to the parent as its second
        // view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(Ids.tagLayout, 3);
    }

    // dirty flag
    private  long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public TagFlowBinding2(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TagFlowBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observer slots used below. The parent receives the flow layout
        // (slot 2), the view in slot 3 and the text view (slot 1).
        super(bindingComponent, root, 2
            , (FlowLayout) bindings[2]
            , (View) bindings[3]
            , (TextView) bindings[1]
            );
        this.tagLayout.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.emptyView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeItemExpanded(ObservableBoolean ViewModelExpanded, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeItemTitleText(ObservableField<String> ViewModelTitleText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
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
    public void invalidateAll() {
        synchronized(this) {
                // Full rebind is bit 0x8, which every mask in executeBindings (0xf, 0xc, 0xd, 0xe)
                // includes.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemExpanded((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeItemTitleText((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (49 == variableId) {
            setViewModel((TextActionsCard) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(TextActionsCard ViewModel) {
        this.mItem = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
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
        TextActionsCard item = mItem;
        int itemExpandedI3 = 0;
        String dateLabel = null;
        View itemView = null;
        FlowItemAdapter<ActionsElement.Link> tripItemList;
        if ((dirtyFlags & 0xfL) != 0) {
            // The ellipsizing view and the link adapter come from plain getters and are read again
            // only on a new card or a full rebind (0xc).
            if ((dirtyFlags & 0xcL) != 0 && item != null) {
                itemView = item.getView();
                tripItemList = item.getLinkList();
            } else {
                itemView = null;
                tripItemList = null;
            }
            // Mask 0xd: an expanded change (0x1), a new card or a full rebind. For example, a
            // title change alone gives 0x2, which skips this block and leaves the max lines as
            // they were.
            long expandedDirty = dirtyFlags & 0xdL;
            if (expandedDirty != 0) {
                ObservableBoolean itemExpanded1;
                if (item != null) {
                    itemExpanded1 = item.getExpanded();
                } else {
                    itemExpanded1 = null;
                }
                // Re-registering slot 0 on the current card's flag moves the watch off any earlier
                // card's flag.
                updateRegistration(0, itemExpanded1);
                // With a null card or a null flag, itemExpandedI3 stays 0, so the conversion below
                // yields Integer.MAX_VALUE.
                if (itemExpanded1 != null) {
                    itemExpandedI3 = itemExpanded1.get() ? 1 : 0;
                }
                if (expandedDirty != 0) {
                    dirtyFlags |= itemExpandedI3 != 0 ? 0x20L : 0x10L;
                }
                // expanded limits the tags to 3 lines, otherwise no limit
                itemExpandedI3 = itemExpandedI3 != 0 ? 3 : Integer.MAX_VALUE;
            }
            // Mask 0xe: a title change (0x2), a new card or a full rebind; a null card or a null
            // field leaves the text null.
            if ((dirtyFlags & 0xeL) != 0) {
                ObservableField<String> itemTitleText;
                if (item != null) {
                    itemTitleText = item.getTitleText();
                } else {
                    itemTitleText = null;
                }
                updateRegistration(1, itemTitleText);
                if (itemTitleText != null) {
                    dateLabel = itemTitleText.get();
                }
            }
        } else {
            // tripItemList needs a value on this path, but no mask below can match when 0xf is
            // clear, so none of these values reaches a view.
            dateLabel = null;
            tripItemList = null;
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.tagLayout.setMaxLines(itemExpandedI3);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            FlowLayoutBindingAdapter.bindEllipsizingView(this.tagLayout, itemView);
            FlowLayoutBindingAdapter.bindAdapter(this.tagLayout, tripItemList);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.emptyView, dateLabel);
        }
    }
}
