/*
 * Implements the undefined feed row binding. setVariable routes ids 49, 31 and 83 to setters that
 * store the value and mark a dirty bit, and executeBindings only clears those bits. Unlike the
 * other bindings here, the setters neither notify nor request a rebind. A stored value therefore
 * waits for a pass started some other way, such as invalidateAll or a call to
 * executePendingBindings.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.feed2.FeedHandler;
import feed.item.FeedItem;

/**
 * Row for a feed type the app does not know (item_trip_home_feed_undefined). The row's content is
 * fixed in the layout, so the item, the handler and the span count (ids 49, 31 and 83) are only
 * stored and nothing is written to the views.
 */
public class ListItemBinding5Impl extends ListItemBinding5 {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public ListItemBinding5Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped: bindings[0] is the container LinearLayout and bindings[1] the
        // divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ListItemBinding5Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (View) bindings[1]
            );
        this.container.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit is set. Since executeBindings does nothing but clear
                // flags, its effect is to make hasPendingBindings true until the next pass.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (49 == variableId) {
            setItem((FeedItem.UndefinedItem) variable);
        }
        else if (31 == variableId) {
            setHandler((FeedHandler) variable);
        }
        else if (83 == variableId) {
            setSpanCount((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable FeedItem.UndefinedItem Item) {
        this.mItemModel = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
    }
    public void setHandler(@Nullable FeedHandler Handler) {
        this.mDetailModel = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
    }
    public void setSpanCount(@Nullable Integer SpanCount) {
        // A null count is stored as 0.
        this.mPosition = SpanCount != null ? SpanCount : 0;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the lock makes hasPendingBindings report false until another setter
            // or invalidateAll sets a bit.
            mDirtyFlags = 0;
        }
        // No view of this layout depends on a variable.
    }
}
