/*
 * Turns a click on the create-trip row into a listener call. The constructor maps four slots,
 * creates one ClickListener and calls invalidateAll. setItem and setListener only store their
 * variable, set a bit and request a rebind. executeBindings writes no text or image; it acts only
 * on the full-rebind bit, attaching the click listener to the root. Only the listener is read
 * afterwards, by onItemClick at click time.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.feature.trip.CreateTripItem;
import app.feature.trip.TripItemListener;

/**
 * "Create trip" button row of the trip list (item_my_trips_create_trip_button). The texts and the
 * image are fixed in the layout; the binding only routes a click on the row to
 * TripItemListener.onCreateTripClicked. Dirty bits: 0x1 item, 0x2 listener, 0x4 full rebind.
 */
public class ImageTextBinding8Impl extends ImageTextBinding8 implements ClickListener.ClickCallback {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set, but invalidateAll in the constructor replaces it with 0x4 before
     * the first pass.
     */
    private long mDirtyFlags = -1L;

    private final View.OnClickListener clickListener;

    public ImageTextBinding8Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root row, the image and the two text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ImageTextBinding8Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root row itself.
        super(bindingComponent, root, 0
            , (View) bindings[0]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.rootView.setTag(null);
        this.imageView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickListener(this, 1);
        // Schedules the first pass, which is the one that attaches the click listener.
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
            setItem((CreateTripItem) variable);
        }
        else if (31 == variableId) {
            setListener((TripItemListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable CreateTripItem Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    public void setListener(@Nullable TripItemListener Listener) {
        this.listener = Listener;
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
        // Read and cleared under the lock, so a setter that runs during the pass keeps its bit for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: setListener alone gives flags 0x2, and 0x2 & 0x4 is 0, so nothing is written.
        // The new listener still takes effect because onItemClick reads the field on every click.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewExtensionsKt.setClickListener(this.rootView, clickListener, null);
        }
    }

    // callback impls
    @Override
    public final void onItemClick(int sourceId, View callbackArg) {
        // Copied to a local once, so the null check and the call use the same reference even if
        // setListener runs between them.
        TripItemListener listener = this.listener;
        // Clicks with no listener set are ignored.
        if (listener != null) {
            listener.onCreateTripClicked();
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
