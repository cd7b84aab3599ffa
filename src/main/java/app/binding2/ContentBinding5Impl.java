/*
 * Binds one menu row. The constructor maps the row's three tagged views, creates a single
 * ClickListener and calls invalidateAll, so the first pass writes everything. Each setter stores
 * the item or the listener in a base field, sets its dirty bit and requests a rebind.
 * executeBindings then reads and clears the bits and writes only the views those bits affect. The
 * row's click listener is attached once, on a full rebind, and onItemClick reads the current item
 * and listener at click time, so later setter calls take effect without attaching it again.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.feature.title.MenuClickListener;
import app.feature.title.MenuItem2;

/**
 * One entry of the trip planning menu (item_trip_planning_menu), as MenuAdapter binds it: the menu
 * item (49) and the click listener (31). The text shows the item's name, the add icon is shown
 * only for items with showAddIcon, and a click on the row selects the item. Dirty bits: 0x1 item,
 * 0x2 listener, 0x4 full rebind.
 */
public class ContentBinding5Impl extends ContentBinding5 implements ClickListener.ClickCallback {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set, but invalidateAll in the constructor replaces it with 0x4 before
     * any pass runs.
     */
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView addIcon;
    @NonNull
    private final TextView nameText;
    private final View.OnClickListener clickListener;

    public ContentBinding5Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: bindings[0] is the root row, then the add icon and the name text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ContentBinding5Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.addIcon = (ImageView) bindings[1];
        this.addIcon.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Any other id leaves the binding unchanged and returns false.
        if (49 == variableId) {
            setItem((MenuItem2) variable);
        }
        else if (31 == variableId) {
            setHandler((MenuClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable MenuItem2 Item) {
        this.mFirstModel = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    public void setHandler(@Nullable MenuClickListener Handler) {
        this.mSecondModel = Handler;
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
        // The flags are read and cleared under the lock, so a setter that runs during this pass
        // sets its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MenuItem2 item = this.mFirstModel;

        // 0x5 means item or full rebind. A listener change alone (0x2) matches neither this mask
        // nor 0x4, so setHandler by itself writes nothing to the views.
        if ((dirtyFlags & 0x5L) != 0) {
            if (item != null) {
                // read item.name (a string resource)
                this.nameText.setText(item.getName());
                // read item.showAddIcon
                this.addIcon.setVisibility(item.getShowAddIcon() ? View.VISIBLE : View.GONE);
            }
            else {
                // With no item the row shows empty text and hides the icon, rather than keeping
                // the previous item's values.
                this.nameText.setText(null);
                this.addIcon.setVisibility(View.GONE);
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on a full rebind; the listener object never changes, so there is no need
            // to attach it again when the item or handler changes.
            ViewExtensionsKt.setClickListener(this.mboundView0, clickListener, null);
        }
    }

    // callback impls
    @Override
    public final void onItemClick(int sourceId, View callbackArg) {
        MenuClickListener handler = this.mSecondModel;
        MenuItem2 item = this.mFirstModel;
        // Clicks with no listener or no item are ignored.
        if (handler != null && item != null) {
            // Example: with a handler set and setItem(a) followed by setItem(b), a click passes b,
            // the item stored at click time.
            handler.onMenuSelected(item);
        }
    }
}
