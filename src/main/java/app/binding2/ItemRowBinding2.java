/*
 * Binds a search-result placeholder row whose tag view, when clicked, reports the stored item and
 * position to a SearchResultListener. The three setters only store values into inherited fields
 * and set dirty bits 0x1, 0x2 and 0x4. executeBindings acts only on bit 0x8 from invalidateAll,
 * where it attaches the click listener. The title, description, icon and divider views are found
 * through viewIds and handed to the base class; no text or image is set here.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.click.ClickListener;
import app.di2.ViewIds;
import app.binding.ViewExtensionsKt;
import app.listener.SearchResultListener;
import app.spot.SearchResultItem;

public class ItemRowBinding2 extends BaseCardBinding2 implements ClickListener.ClickCallback {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final View tagView;
    private final View.OnClickListener clickListener;
    private long dirtyFlags;

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        // Each id maps a view to its slot in the bindings array, so slots 2 to 5 hold divider,
        // title, description and icon. Slots 0 and 1 are the tagged root and tag view.
        viewIds.put(ViewIds.divider, 2);
        viewIds.put(ViewIds.title, 3);
        viewIds.put(ViewIds.description, 4);
        viewIds.put(ViewIds.icon, 5);
    }

    public ItemRowBinding2(final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, ItemRowBinding2.includedLayouts,
                ItemRowBinding2.viewIds));
    }

    private ItemRowBinding2(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The base class receives slot 4 (description), slot 2 (divider), slot 5 (icon) and slot 3
        // (title), in that order.
        super(bindingComponent, root, 0, (TextView) bindings[4],
                (View) bindings[2], (ImageView) bindings[5],
                (TextView) bindings[3]);
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tagView = (View) bindings[1];
        this.tagView.setTag(null);
        this.setRootTag(root);
        this.clickListener = new ClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;

        if (58 == variableId) {
            setItem((SearchResultItem.PlaceholderItem) variable);
        } else if (31 == variableId) {
            setHandler((SearchResultListener) variable);
        } else if (64 == variableId) {
            // The cast throws ClassCastException if a non-Integer is passed under id 64; null is
            // accepted and stored as is.
            setPosition((Integer) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setItem(SearchResultItem.PlaceholderItem item) {
        this.viewModel = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(58);
        super.requestRebind();
    }

    public void setHandler(SearchResultListener handler) {
        this.statusViewModel = handler;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setPosition(Integer position) {
        this.colorRes = position;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Only a full rebind touches views. For example, setItem alone leaves dirtyFlags at 0x1,
        // and 0x1 & 0x8 is zero, so nothing is redrawn and the new item is simply read at the next
        // click.
        if ((dirtyFlags & 0x8L) != 0x0L) {
            ViewExtensionsKt.setClickListener(this.tagView, this.clickListener, null);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // All three values are read at click time, so the latest setter calls win. The item and
        // position may still be null when passed on.
        SearchResultItem.PlaceholderItem item = this.viewModel;
        SearchResultListener handler = this.statusViewModel;
        Integer itemPosition = this.colorRes;

        if (handler != null) {
            handler.onSearchResultPosition(item, itemPosition);
        }
    }
}
