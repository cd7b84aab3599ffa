/*
 * Binds a popular-keyword suggestion to a layout made of a root ConstraintLayout and one TextView,
 * and sends the text view's clicks to an AirlineListener. The setters store the item or listener
 * in inherited fields, set a dirty bit and request a rebind. executeBindings then takes and clears
 * the flags under the instance lock. Only the full-rebind bit causes view work, so the underline
 * and click wiring are applied once after construction or invalidateAll. The item and listener are
 * read only at click time in onItemClick.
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

import app.binding.TextViewUtilsKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.listener.AirlineListener;
import app.search2.SearchSuggestion;

public class ActionTextBinding extends ReviewActionBaseBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // dirty flag bits: 0x1 item, 0x2 listener, 0x4 full rebind
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout container;
    @NonNull
    private final TextView titleView;
    // listeners
    private final View.OnClickListener callback;

    public ActionTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the size of the binding array: slot 0 holds the root container and slot 1 the
        // title text view, which are the two casts the private constructor makes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActionTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields are passed, which matches onFieldChange never reporting a
        // change.
        super(bindingComponent, root, 0
            );
        this.container = (ConstraintLayout) bindings[0];
        // The tag mapBindings used to find each view is cleared once the view has been captured.
        this.container.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        callback = new ClickListener(this, 1);
        // mDirtyFlags starts as -1 (all bits set), and invalidateAll narrows it to the full-rebind
        // bit so the first binding pass wires the text view.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit, whether item, listener or full rebind, counts as pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns instead of OR-ing, because the full-rebind bit already covers
            // everything the item and listener bits could trigger.
            mDirtyFlags = 4;
        }
        requestRebind();
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // item
        SearchSuggestion.PopularKeywords item = mItem;
        // listener
        AirlineListener listener = mListener;

        // listener != null
        boolean listenerNotNull = false;

        // Only the listener is null-checked, so a null item is still passed to
        // listener.onItemClick.
        listenerNotNull = (listener) != (null);
        if (listenerNotNull) {
            listener.onItemClick(item);
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 58 routes to set and 31 routes to setListener. Any other id returns false,
        // so the caller knows this binding did not accept the variable.
        switch(variableId) {
            case 58: {
                set((SearchSuggestion.PopularKeywords) variable);
                return true;
            }
            case 31: {
                setListener((AirlineListener) variable);
                return true;
            }
            default: {
                return false;
            }
        }
    }
    public void setListener(@Nullable AirlineListener Listener) {
        // The field is written before the dirty bit is set, so a binding pass triggered by the bit
        // reads the new listener.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void set(@Nullable SearchSuggestion.PopularKeywords item) {
        // The item is stored before bit 0x1 is raised, then observers of property 58 are notified
        // and a rebind is requested.
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A setter that runs during the binding
        // pass therefore sets fresh bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only the full-rebind bit 0x4 is tested. An item-only change (dirtyFlags 0x1) makes this
        // pass do nothing to the views.
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewUtilsKt.setUnderline(this.titleView, true);
            ViewExtensionsKt.setClickListener(this.titleView, this.callback, null);
        }
    }
}
