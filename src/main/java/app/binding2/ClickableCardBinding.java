/*
 * Binds a clickable card whose only work in executeBindings is attaching the click listener to the
 * container. The item and listener set through setItem and setCallback are not written into any
 * view. Their setters still mark dirty bits and request a rebind, and that rebind merely clears
 * the bits. onItemClick reads both inherited fields at tap time and calls the listener with the
 * current item.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import search.item.PlaceSearchItem;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.di2.ViewIds;
import app.listener.AirlineListener;

public class ClickableCardBinding extends BaseTitleBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps two view ids to binding indexes 1 and 2. This lets mapBindings find the marker and
     * title views by id, and the constructor then hands them to the base class.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.markerView, 1);
        sViewsWithIds.put(ViewIds.titleText, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout container;
    // listeners
    private final View.OnClickListener clickListener;

    // 0x1: mSubView, 0x2: mSubtitleView, 0x4: first bind
    private long dirtyFlags = -1L;

    public ClickableCardBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: index 0 is the container, and indexes 1 and 2 come from the id table above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ClickableCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                ,(View) bindings[1]
                ,(TextView) bindings[2]
        );
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int index, Object localFieldObj, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int sourceId , View view) {
        PlaceSearchItem item = mSubView;
        AirlineListener mSubtitleView = this.mSubtitleView;
        // A tap with no listener set does nothing. When a listener exists, a null item is passed
        // through.
        if (mSubtitleView != null) {
            mSubtitleView.onItemClick(item);
        }
    }
    @Override
    public boolean setVariable(int variableId , Object variable) {
        // Id 31 takes the listener and id 58 the item. Other ids return false.
        switch(variableId) {
            case 31: {
                setCallback((AirlineListener) variable);
                return true;
            }
            case 58: {
                setItem((PlaceSearchItem) variable);
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the variable mSubtitleView to {@code callback}.
     */
    public void setCallback(@Nullable AirlineListener callback) {
        this.mSubtitleView = callback;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    /**
     * Sets the variable mSubView to {@code item}.
     */
    public void setItem(@Nullable PlaceSearchItem item) {
        mSubView = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    /**
     * Pushes the changed variables into the views.
     */
    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }

        // Only the first-bind bit 0x4 leads to work. After setItem alone the flags are 0x1, 0x1 &
        // 0x4 is 0, and the call only clears the flags.
        if ((flags & 0x4L) != 0) {
            ViewExtensionsKt.setClickListener(this.container, this.clickListener, null);
        }
    }
}
