/*
 * Binds one nullable header item to a single TextView that shows the item's date. setBooking marks
 * dirty bit 0x1 and invalidateAll marks bit 0x2, and each of them requests a rebind.
 * executeBindings later takes and clears the bits under the lock, then rewrites the text if either
 * bit was set. No observable is registered, so a change inside the item shows only after
 * setBooking is called again.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import res.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class BookingTextBinding extends BookingViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // leftLineView has an id but no expressions. It fills slot 2 of the three-slot bindings
        // array, after the root in slot 0 and the text view in slot 1.
        sViewsWithIds.put(R.id.leftLineView, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final TextView textView;

    public BookingTextBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into a three-slot array, which the private constructor
        // then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BookingTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView = (TextView) bindings[1];
        this.textView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with the full-rebind bit, so the first
        // executeBindings pass sets the text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call passes 0 observed fields, so no field change can ever mark anything dirty
        // here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (49 == variableId) {
            setBooking((com.telretec.triple.feature.booking.HeaderItem) variable);
        }
        else {
            // Unknown ids return false, so the caller can tell the variable was not applied by
            // this binding.
            variableSet = false;
        }
            return variableSet;
    }

    public void setBooking(@Nullable com.telretec.triple.feature.booking.HeaderItem Booking) {
        this.mBooking = Booking;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and cleared together under the lock. A setter that runs during
            // binding therefore sets fresh bits and schedules another pass, instead of being lost.
            mDirtyFlags = 0;
        }
        com.telretec.triple.feature.booking.HeaderItem Booking = mBooking;
        java.lang.String BookingDate = null;

        // Mask 0x3 covers the item bit and the full-rebind bit. For example, after only setBooking
        // the flags are 0x1, and 0x1 & 0x3 is nonzero, so the date is read again. A null item
        // leaves the date null, and that null is what reaches the adapter.
        if ((dirtyFlags & 0x3L) != 0) {
                if (Booking != null) {
                    // read bookingModel.date
                    BookingDate = Booking.getDate();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.textView, BookingDate);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bookingModel
        flag 1 (0x2L): null
    flag mapping end*/
}
