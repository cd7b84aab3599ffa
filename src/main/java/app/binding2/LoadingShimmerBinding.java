/*
 * Binds a TripHomeTab.LinkTab into a clickable tile with a title label, an image and a shimmer
 * placeholder. The tab's badge flag and stale flag are ObservableBooleans observed in local slots
 * 0 and 1, so changing either one queues a rebind through onFieldChange. executeBindings sets the
 * label text from the tab's string resource, shows the shimmer and hides the label while the tab
 * is stale, and shows the image only when the badge flag is set and the tab is not stale. A click
 * on the root passes the current tab to the AirlineListener.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.feature.triphome.TripHomeTab;

import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.listener.AirlineListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class LoadingShimmerBinding extends TripCardBinding6  implements ClickListener.ClickCallback{

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final com.facebook.shimmer.ShimmerFrameLayout shimmerLayout;
    // listeners
    private final View.OnClickListener mCallback4;

    public LoadingShimmerBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LoadingShimmerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves the two observable slots used for the badge flag and the stale flag.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.shimmerLayout = (com.facebook.shimmer.ShimmerFrameLayout) bindings[3];
        this.shimmerLayout.setTag(null);
        this.image.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit. The others are 0x1 badge flag, 0x2 stale flag, 0x4
                // listener and 0x8 tab, and every mask in executeBindings includes 0x10.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (31 == variableId) {
            setListener((AirlineListener) variable);
        }
        else if (49 == variableId) {
            setItem((TripHomeTab.LinkTab) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(AirlineListener Listener) {
        // The listener is kept in itemHolder. Its bit 0x4 appears in no executeBindings mask,
        // because the listener is read only when a click arrives.
        this.itemHolder = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setItem(TripHomeTab.LinkTab Item) {
        this.tripHomeItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((ObservableBoolean) object, fieldId);
            case 1 :
                return onTimeZoneLoadingChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onLoadingChanged(ObservableBoolean Loading, int fieldId) {
        switch (fieldId) {
            // Field id 0 is how ObservableBoolean reports a change; the bit set here makes the
            // 0x1b test pass on the next pass.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            default:
                return false;
        }
    }
    private boolean onTimeZoneLoadingChanged(ObservableBoolean Shimmering, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TripHomeTab.LinkTab tripHomeItem = this.tripHomeItem;
        ObservableBoolean tripHomeItemLoading = null;
        boolean tripHomeItemLoadingBooleanValue = false;
        String tripHomeItemTitle = null;
        ObservableBoolean tripHomeItemShimmering = null;
        boolean tripHomeItemShimmeringBooleanValue = false;
        boolean imageVisible = false;
        int imageVisibility = View.VISIBLE;

        if ((dirtyFlags & 0x1bL) != 0) {

                    if (tripHomeItem != null) {
                        tripHomeItemLoading = tripHomeItem.getBadgeFlag();
                    }
                    // Each pass re-registers slot 0 on the current badge flag, so a new tab's flag
                    // is observed and the old one is released.
                    updateRegistration(0, tripHomeItemLoading);

                    if (tripHomeItemLoading != null) {
                        tripHomeItemLoadingBooleanValue = tripHomeItemLoading.get();
                    }
                if((dirtyFlags & 0x1bL) != 0) {
                    // 0x100 records that the badge flag is set and triggers the stale-flag read
                    // below; 0x80 records that it is clear.
                    if(tripHomeItemLoadingBooleanValue) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

            if ((dirtyFlags & 0x18L) != 0) {
                    // The title is a string resource id resolved through the root view's context;
                    // a null tab leaves the text null.
                    tripHomeItemTitle = (tripHomeItem != null) ? getRoot().getContext().getString(tripHomeItem.getTitleResId()) : null;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (tripHomeItem != null) {
                        tripHomeItemShimmering = tripHomeItem.isStale();
                    }
                    updateRegistration(1, tripHomeItemShimmering);

                    if (tripHomeItemShimmering != null) {
                        tripHomeItemShimmeringBooleanValue = tripHomeItemShimmering.get();
                    }
            }
        }
        // flag 0x100: loading is set, so the shimmer state decides the image
        if ((dirtyFlags & 0x100L) != 0) {
                // The stale flag is read again here because a pass triggered only by the badge
                // flag (0x1) skips the 0x1a block, yet still needs the current stale value.
                if (tripHomeItem != null) {
                    tripHomeItemShimmering = tripHomeItem.isStale();
                }
                updateRegistration(1, tripHomeItemShimmering);

                if (tripHomeItemShimmering != null) {
                    tripHomeItemShimmeringBooleanValue = tripHomeItemShimmering.get();
                }
                // Example: a set badge with stale false gives a visible image, while a set badge
                // with stale true hides it.
                imageVisible = !tripHomeItemShimmeringBooleanValue;
        }
        if ((dirtyFlags & 0x1bL) != 0) {
                // A clear badge flag always hides the image, whatever the stale flag says.
                if (!tripHomeItemLoadingBooleanValue) {
                    imageVisible = false;
                }
                if((dirtyFlags & 0x1bL) != 0) {
                    if(imageVisible) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if (!imageVisible) {
                    // INVISIBLE rather than GONE keeps the image's space in the layout.
                    imageVisibility = View.INVISIBLE;
                }
        }

        if ((dirtyFlags & 0x10L) != 0) {
            // The click listener depends on no variable, so it is installed only on a full
            // refresh.
            ViewExtensionsKt.setClickListener(this.rootLayout, mCallback4, null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // A stale tab shows the shimmer and makes the label invisible; a fresh tab does the
            // reverse.
            ViewExtensionsKt.setShimmerVisible(this.shimmerLayout, tripHomeItemShimmeringBooleanValue);
            ViewExtensionsKt.setInvisible(this.label, tripHomeItemShimmeringBooleanValue);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            this.image.setVisibility(imageVisibility);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.label, tripHomeItemTitle);
        }
    }
    @Override
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        AirlineListener listener = itemHolder;
        // tripHomeItem
        TripHomeTab.LinkTab tripHomeItem = this.tripHomeItem;

        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {
            // The tab is read at click time, so the listener gets whatever tab is bound at that
            // moment, possibly null; with no listener the click is dropped.
            listener.onItemClick(tripHomeItem);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
