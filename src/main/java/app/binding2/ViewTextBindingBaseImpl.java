/*
 * Binds a NamedItem and a PoiListener to a LinearLayout row that holds an icon view and a label.
 * setVariable sends id 58 to setItem and id 31 to setListener. setItem stores the item in the
 * field named listener, and setListener stores the listener in viewModel. Each setter sets its own
 * bit and requests a rebind. executeBindings takes and clears the flags under the lock, then
 * writes getName into the label when the item bit or the full-rebind bit is set.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.poi.ui.PoiListener;
import app.spot.ListItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Named label row of the POI map search results (item_search_poi_map_label): the label shows the
 * item's name next to a fixed icon. PoiListener only handles POI rows, so a label row takes no
 * clicks. Dirty bits: 0x1 item, 0x2 listener, 0x4 full rebind.
 */
public class ViewTextBindingBaseImpl extends ViewTextBindingBase {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ViewTextBindingBaseImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root, 1 the icon view and 2 the label, matching the superclass
        // arguments below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewTextBindingBaseImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.icon.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit is set, so the first pass writes the label even while
                // the item is still null.
                mDirtyFlags = 0x4L;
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
        if (58 == variableId) {
            setItem((ListItem.NamedItem) variable);
        }
        else if (31 == variableId) {
            setListener((PoiListener) variable);
        }
        else {
            // Any other id returns false, so a caller can tell that this row has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable ListItem.NamedItem Item) {
        this.listener = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    public void setListener(@Nullable PoiListener Listener) {
        this.viewModel = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The item is read back from listener, where setItem stored it.
        ListItem.NamedItem item = this.listener;
        java.lang.String itemName = null;

        // 0x5 is the item bit 0x1 plus the full-rebind bit 0x4. A setListener call alone leaves
        // the flags at 0x2, and 0x2 & 0x5 = 0, so the label is not rewritten.
        if ((dirtyFlags & 0x5L) != 0) {
                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                }
            TextViewBindingAdapter.setText(this.label, itemName);
        }
    }
}
