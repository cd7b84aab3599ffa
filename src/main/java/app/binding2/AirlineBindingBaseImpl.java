/*
 * Shows one airline as a clickable row with its name and code text. The setters store the airline
 * or listener, set a dirty bit and request a rebind; executeBindings then rewrites only the views
 * whose inputs changed. A single ClickListener, built in the constructor, routes clicks back to
 * onItemClick. onItemClick reads the current listener and airline at click time, so later setter
 * calls take effect without reattaching anything.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.listener.AirlineListener;
import com.telretec.triple.api.model.response.Airline;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Suggested airline row of the airline search (item_search_suggest_airline): the first text shows
 * the airline's name (Korean, else English), the second its IATA code, and a click on the row
 * hands the airline to the listener. Dirty bits: 0x1 airline, 0x2 listener, 0x4 full rebind.
 */
public class AirlineBindingBaseImpl extends AirlineBindingBase implements ClickListener.ClickCallback {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * All bits are set until the constructor's invalidateAll narrows the flags to 0x4.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final TextView codeText;
    private final View.OnClickListener clickListener;

    public AirlineBindingBaseImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AirlineBindingBaseImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.codeText = (TextView) bindings[2];
        this.codeText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickListener(this, 1);
        // Runs last, so the first rebind sees every view fetched and the click listener built.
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
        // Ids other than 58 and 31 return false; a value of the wrong type for either id fails the
        // cast.
        if (58 == variableId) {
            setAirline((Airline) variable);
        }
        else if (31 == variableId) {
            setListener((AirlineListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAirline(@Nullable Airline Airline) {
        this.airline = Airline;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    /**
     * This setter only sets bit 0x2, which no block in executeBindings tests on its own; the new
     * listener is used because onItemClick reads presenter on each click.
     */
    public void setListener(@Nullable AirlineListener Listener) {
        this.presenter = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so changes arrive only through the setters.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so both texts come from the same object.
        Airline airline = this.airline;
        java.lang.String airlineName = null;
        java.lang.String airlineIata = null;

        // Mask 0x5 means an airline change or a full rebind. With a null airline both locals stay
        // null, so both texts are set to null rather than left as they were.
        if ((dirtyFlags & 0x5L) != 0) {
                if (airline != null) {
                    // read airline.name
                    airlineName = airline.getName();
                    // read airline.iata
                    airlineIata = airline.getIata();
                }
            TextViewBindingAdapter.setText(this.nameText, airlineName);
            TextViewBindingAdapter.setText(this.codeText, airlineIata);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener object never changes, so it is attached only on a full rebind.
            ViewExtensionsKt.setClickListener(this.mboundView0, clickListener, null);
        }
    }

    // callback impls
    @Override
    @SuppressWarnings("unchecked")
    public final void onItemClick(int sourceId, View callbackArg) {
        // The airline passed on is whatever is bound at click time, and it may be null if none was
        // set.
        AirlineListener listener = this.presenter;
        Airline airline = this.airline;
        // Clicks with no listener set are ignored.
        if (listener != null) {
            listener.onItemClick(airline);
        }
    }
}
