/*
 * Binds the search list's expand/collapse button. The button model and its handler arrive through
 * setVariable ids 58 and 31; each setter marks a dirty bit and schedules a rebind. executeBindings
 * observes the button's expand status to set the label text. Taps on the root go through a
 * ClickListener that calls back onItemClick, which passes the stored button model to whatever
 * handler is set at tap time. mDirtyFlags is guarded by the instance lock.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import app.binding.TextViewUtilsKt;
import app.click.ClickListener;
import app.listener.AirlineListener;
import app.search2.ExpandState;
import app.search2.SearchSuggestion;

/**
 * Binds item_search_expand_button: the label follows the button's expand state, and a tap hands
 * the button to the listener. Dirty bits: 0x1 expandStatus, 0x2 item, 0x4 listener, 0x8 full rebind.
 */
public class ItemTitleBinding extends TextBindingBase implements ClickListener.ClickCallback {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;
    private final View.OnClickListener callback;

    public ItemTitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped: bindings[0] is the root, and bindings[1] and bindings[2] become
        // icon and label in the base constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, local field 0, holds the expand status field.
        super(bindingComponent, root, 1, (View) bindings[1], (TextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        this.icon.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        // Source id 1 is passed through to onItemClick, which does not use it.
        callback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (58 == variableId) {
            setItem((SearchSuggestion.ExpandButton) variable);
        } else if (31 == variableId) {
            setHandler((AirlineListener) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setItem(@Nullable SearchSuggestion.ExpandButton item) {
        this.listener = item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    public void setHandler(@Nullable AirlineListener handler) {
        // The handler is never read in executeBindings, only at tap time, so its bit (0x4) leads
        // to no view update.
        this.presenter = handler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-value changes (fieldId 0) of slot 0 count; they mark 0x1 so the label is
        // rebuilt.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onItemClick(int sourceId, View view) {
        // Read into a local once so the null check and the call see the same handler; with no
        // handler set, a tap does nothing.
        AirlineListener handler = presenter;
        if (handler != null) {
            handler.onItemClick(listener);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchSuggestion.ExpandButton item = listener;
        ExpandState state = null;
        // 0xb is expandStatus (0x1), item (0x2) or full (0x8); a handler change alone (0x4) skips
        // this block.
        if ((dirtyFlags & 0xbL) != 0) {
            ObservableField<ExpandState> status = item != null ? item.getExpandStatus() : null;
            // Moves slot 0 to the new item's status field, or drops the observer when the item is
            // null.
            updateRegistration(0, status);
            state = status != null ? status.get() : null;
            // With a null item or status, the label keeps whatever text it had before.
            if (state != null) {
                TextViewUtilsKt.setExpandCollapseText(this.label, state);
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The click listener is attached only on a full rebind and stays in place across later
            // passes.
            getRoot().setOnClickListener(callback);
        }
    }
}
