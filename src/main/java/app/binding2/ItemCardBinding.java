/*
 * Fills a card from an Album (cover thumbnail, name and photo count) and puts a click listener on
 * the whole card. setListener and setItem store the value in inherited fields, set a dirty bit and
 * request a rebind. executeBindings takes and clears the bits under the lock and updates only the
 * views whose inputs changed. A null album or a null photo list is shown as no thumbnail, no name
 * and a count of 0.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.view.widget.RoundedStrokeImageView;

import java.util.List;

import app.localmedia.Album;
import app.localmedia.Photo;
import app.binding.ImageViewBindingAdapterKt;
import app.binding.TextViewUtilsKt;

public class ItemCardBinding extends ClickableBindingBase  {

    /**
     * Both are null, so mapBindings finds the four views through their tags alone.
     */
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    static {
        includes = null;
        viewsWithIds = null;
    }
    // bit 1: listener, bit 2: item, bit 4: invalidate all
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout root;
    @NonNull
    private final RoundedStrokeImageView imageView;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView countView;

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
            // Bit 4 alone selects both branches in executeBindings, since 0x4 lies in both 0x6 and
            // 0x5.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no field change can
        // arrive.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // These are the ids the setters pass to notifyPropertyChanged; an unknown id returns false
        // and changes nothing.
        if (31 == variableId) {
            setListener((View.OnClickListener) variable);
        } else if (49 == variableId) {
            setItem((Album) variable);
        } else {
            variableSet = false;
        }
        return variableSet;

    }

    public void setListener(View.OnClickListener Listener) {
        // Stored in the inherited clickListener field; executeBindings is the only place it
        // reaches the root view.
        this.clickListener = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;

        }

        notifyPropertyChanged(31);

        super.requestRebind();

    }

    public void setItem(Album Item) {
        // Stored in the inherited viewModel field, which executeBindings reads back as the Album.
        this.viewModel = Item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener listener = this.clickListener;
        Album Item = this.viewModel;
        // These defaults stand when the album or its photo list is null: no name, no thumbnail and
        // a count of 0.
        List<Photo> ItemItems = null;
        Photo ItemItemThumbnail = null;
        String Item1 = null;
        int ItemItemsSize = 0;
        // Album values are read only when the item or everything changed. The last branch uses the
        // same mask, so it never applies these defaults unless this block also ran.
        if ((dirtyFlags & 0x6L) != 0) {

            if (Item != null) {
                Item1 = Item.getName();
                ItemItems = Item.getItems();
                ItemItemThumbnail = Item.getCover();
            }
            // Example: an album whose getItems returns 12 photos gives 12 to setFormattedNumber;
            // an album with a null list gives 0.
            if (ItemItems != null) {
                ItemItemsSize = ItemItems.size();
            }
        }
        // 0x5 is bit 1 or bit 4, meaning a new listener or a full invalidate. Example: setListener
        // alone leaves flags 0x1, so only this branch runs and the image and texts keep their
        // values.
        if ((dirtyFlags & 0x5L) != 0) {
            app.binding.ViewExtensionsKt.setClickListener(this.root, listener, null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ImageViewBindingAdapterKt.setPhotoThumbnail(this.imageView, ItemItemThumbnail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, Item1);
            TextViewUtilsKt.setFormattedNumber(this.countView, ItemItemsSize);
        }
    }

    public ItemCardBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 views are root, image, title and count, in array slots 0 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));

    }

    private ItemCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.imageView = (RoundedStrokeImageView) bindings[1];
        this.imageView.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.countView = (TextView) bindings[3];
        this.countView.setTag(null);
        setRootTag(root);
        // Schedules the first full bind with bit 4 set, so every view receives its values.
        invalidateAll();
    }

}
