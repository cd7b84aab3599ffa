/*
 * Binds a booking screen layout. The public constructor has ViewDataBinding.mapBindings collect
 * seven views from the root, passes the id-located ones to BookingListBinding, and keeps the root
 * and one TextView here. A ClickListener with id 1 sends taps on that TextView to onItemClick,
 * which calls onBookingComplete on whatever listener is stored at tap time. Setters store values
 * and set bits in mDirtyFlags. executeBindings later takes and clears those bits under the lock,
 * and only the full-refresh bit 0x4 makes it attach the click listener.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import com.telretec.triple.feature.booking.BookedFlightsListener;
import com.telretec.triple.feature.booking.BookedFlightsViewModel;
import app.di2.ViewIds;

public class BookingFragmentBinding extends BookingListBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Indices 2 to 6 are found by view id. Slots 0 and 1 are not in this map; they hold the root
     * and a tagged view.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.bookingToolbar, 2);
        sViewsWithIds.put(ViewIds.bookingRecyclerView, 3);
        sViewsWithIds.put(ViewIds.bookingLinearLayout, 4);
        sViewsWithIds.put(ViewIds.bookingConstraintLayout, 5);
        sViewsWithIds.put(ViewIds.bookingTextView, 6);
    }

    // views
    @NonNull
    private final CoordinatorLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    // listeners
    private final View.OnClickListener mCallback;

    public BookingFragmentBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 sizes the bindings array for slots 0 through 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private BookingFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells ViewDataBinding that no observable fields are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);

        // Stores this binding on the root so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback = new ClickListener(this, 1);
        // Runs after mCallback is assigned, because the rebind it schedules attaches that callback
        // to mboundView1.
        invalidateAll();
    }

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
        synchronized(this) {
            // 0x4 is the full-refresh bit. The setter bit 0x1 is never tested by executeBindings,
            // so it only makes hasPendingBindings report true.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The field is read once into a local, so a concurrent setViewModel cannot null it between the
     * check and the call. Because it is read at tap time, a listener set after binding takes
     * effect without a rebind, and a null listener makes the tap do nothing.
     */
    @Override
    public final void onItemClick(int i, android.view.View __internalView) {
        // localize variables for thread safety
        BookedFlightsListener listener = this.listener;

        if ((listener) != null) {
            listener.onBookingComplete();
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 31 carries the listener and 101 the view model. Any other id returns false to report
        // that it was not consumed.
        if (31 == variableId) {
            setViewModel((BookedFlightsListener) variable);
        }
        else if (101 == variableId) {
            setHandler((BookedFlightsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    public void setViewModel(@Nullable BookedFlightsListener ViewModel) {
        this.listener = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    /**
     * Only stores the value; it sets no dirty bit, sends no notification and requests no rebind.
     */
    public void setHandler(@Nullable BookedFlightsViewModel Handler) {
        this.viewModel = Handler;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means bits set by other threads during
        // this pass stay set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x4L) != 0) {
            ViewExtensionsKt.setClickListener(this.mboundView1, this.mCallback, null);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
