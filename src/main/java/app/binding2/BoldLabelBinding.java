/*
 * Binds a SelectableItem to a frame and a label: the item's icon, title and text color go on the
 * label, and the item's observable selected flag sets the selected state of both views and the
 * label's bold or normal text style. Dirty bits record what changed: 0x1 means the selected flag
 * fired, 0x2 means a new item was set, and 0x4 means everything was invalidated. executeBindings
 * takes a snapshot of these bits under the lock and clears them, then recomputes and pushes only
 * the values those bits reach. The flag is registered in observable slot 0, so its changes come
 * back through onFieldChange and set bit 0x1.
 */
package app.binding2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.TextViewUtilsKt;
import app.extension.ContextUtilsKt;
import resources.ThemeResources;
import app.model.SelectableItem;

public class BoldLabelBinding extends ItemDetailBinding {

    /**
     * Both are null, so mapBindings collects only the tagged views into the two slots requested
     * below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Holds the pending-change bits 0x1, 0x2 and 0x4. Bits 0x8 to 0x40 are only ever set on the
     * local copy inside executeBindings, where they record which branch was taken.
     */
    private long mDirtyFlags;

    @NonNull
    private final FrameLayout frame;

    @NonNull
    private final TextView label;

    public BoldLabelBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the slot count: bindings[0] is the frame and bindings[1] is the label.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private BoldLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the item's selected flag.
        super(bindingComponent, root, 1
        );
        // All bits are set at first; invalidateAll then replaces them with 0x4.
        this.mDirtyFlags = -1;

        this.frame = (FrameLayout) bindings[0];
        // Once a view is captured, the tag used to find it is cleared.
        this.frame.setTag(null);
        this.label = (TextView) bindings[1];
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only fieldId 0, the whole-object notification, marks bit 0x1 and returns true. Any other id
     * returns false, so no rebind is scheduled.
     */
    private boolean onChangeBold(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }         return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns instead of ORing, because 0x4 alone passes every later mask: 0x4 & 0x7
            // = 4 and 0x4 & 6 = 4.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object var, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBold((ObservableBoolean) var, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 101 is accepted. Any other id returns false so the caller can tell the
        // variable was not applied.
        if (   101 == variableId) {
            setItem((SelectableItem) variable);
            return true;
        }
        return false;
    }

    public void setItem(SelectableItem item) {
        this.mItem = item;
        synchronized(this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(101);

        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        int itemTextColorRes = 0;
        boolean itemBold = false;
        Drawable labelDrawable = null;
        ColorStateList labelCSL = null;
        ColorStateList itemTextColor = null;
        String labelFontFamily = null;
        int labelDrawableId = 0;
        String itemText = null;
        SelectableItem item;
        long dirtyFlags;
        boolean hasTextColor = false;

        synchronized(this) {
            // The flags are snapshotted and cleared under the lock, so a change that arrives
            // during binding sets fresh bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        item = mItem;
        if ((dirtyFlags & 0x7L) != 0) {
            // Icon, title and text color change only with a new item (0x2) or an invalidate (0x4).
            // A change to the selected flag alone gives 0x1 & 6 = 0 and skips this block.
            if ((dirtyFlags & 6L) != 0) {

                if (item != null) {
                    labelDrawableId = item.getIcon();

                    itemTextColorRes = item.getTextColorRes();
                    itemText = item.getTitle();
                }

                Context context = this.getRoot().getContext();
                labelDrawable = ContextUtilsKt.getDrawable(context, labelDrawableId);
                // Only a positive resource id counts as a custom color. With a null item it stays
                // 0, so the default color is used.
                hasTextColor =  itemTextColorRes > 0;

                // 0x40: the item supplies its own text color, 0x20: the default color is used
                if ((dirtyFlags & 6L) != 0) {
                    if (hasTextColor) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
            }
            // This runs on every dirty pass, so slot 0 always follows the current item's flag.
            // With a null item, null is registered and itemBold stays false.
            ObservableBoolean bold = null;
            if (item != null) {
                bold = item.getSelected();
            }
            updateRegistration(0, bold);
            if (bold != null) {
                itemBold = bold.get();
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (itemBold) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // These strings are passed as the style name to setTextStyle.
            if (itemBold) {
                labelFontFamily = "bold";
            } else {
                labelFontFamily = "normal";
            }
        }

        // Bit 0x40 is set only when hasTextColor is true, so the item's color state list is looked
        // up only when it will be used.
        if ((dirtyFlags & 0x40L) != 0) {
            Context context = this.getRoot().getContext();
            itemTextColor = ContextUtilsKt.getColorStateList(context, itemTextColorRes);
        }

        if ((dirtyFlags & 6L) != 0) {
            if (hasTextColor) {
                labelCSL = itemTextColor;
            } else {
                // The fallback color comes from ThemeResources, using the label's context.
                labelCSL = ThemeResources.getColorStateList(this.label.getContext(), R.color.text_default);
            }
        }

        // Selection and text style are applied on any dirty bit, including a change to the
        // selected flag alone (0x1).
        if ((dirtyFlags & 0x7L) != 0) {
            this.frame.setSelected(itemBold);
            TextViewUtilsKt.setTextStyle(label, labelFontFamily);
            this.label.setSelected(itemBold);
        }
        // The icon, text and color are written only on a new item or an invalidate, which matches
        // where they were computed.
        if ((dirtyFlags & 6L) != 0) {
            TextViewBindingAdapter.setDrawableStart(
                    this.label, labelDrawable
            );

            TextViewBindingAdapter.setText(
                    this.label, itemText
            );

            this.label.setTextColor(labelCSL);
        }
    }
}
