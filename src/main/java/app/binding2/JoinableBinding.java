/*
 * Binds a TripJoinable and an ItemListener to a row showing the host photo, the trip's date range,
 * a message, a schedule tag and a status text, with confirm and cancel buttons. Views are mapped
 * into a nine-slot array; slots 6 to 8 go to JoinableActionBinding and the rest are kept here.
 * Setters only mark dirty bits and request a rebind, and executeBindings then pushes joinable data
 * into the views. Both buttons share onItemClick, which tells them apart by callback id and passes
 * the current joinable to onAdd or onRemove.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.click.ClickListener;
import app.listener.ItemListener;
import app.di2.ViewIds;
import app.util.DateUtils2;

public class JoinableBinding extends JoinableActionBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // one_chip_group is the only view found by id, into slot 8; slots 0 to 7 are found by
        // their binding tags.
        sViewsWithIds.put(ViewIds.one_chip_group, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final com.telretec.triple.view.widget.RoundedStrokeImageView thumbnailView;
    @NonNull
    private final android.widget.TextView dateView;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final android.widget.LinearLayout tagLayout;
    @NonNull
    private final android.widget.TextView statusView;
    // listeners
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback12;

    public JoinableBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private JoinableBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is observed, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        // confirmButton and cancelButton are JoinableActionBinding fields set by the super call;
        // their binding tags are cleared like the rest.
        this.confirmButton.setTag(null);
        this.cancelButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.thumbnailView = (com.telretec.triple.view.widget.RoundedStrokeImageView) bindings[1];
        this.thumbnailView.setTag(null);
        this.dateView = (android.widget.TextView) bindings[2];
        this.dateView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[3];
        this.titleView.setTag(null);
        this.tagLayout = (android.widget.LinearLayout) bindings[4];
        this.tagLayout.setTag(null);
        this.statusView = (android.widget.TextView) bindings[5];
        this.statusView.setTag(null);
        setRootTag(root);
        // Each listener carries a callback id, 2 for the confirm button and 1 for the cancel
        // button as attached in executeBindings; both route to onItemClick.
        mCallback13 = new ClickListener(this, 2);
        mCallback12 = new ClickListener(this, 1);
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
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int __internalCallbackId, android.view.View callbackArg_0) {
        if (__internalCallbackId != 1) {
            if (__internalCallbackId != 2) {
                return;
            }
            // confirm button
            ItemListener actionHandler = this.actionHandler;
            if (actionHandler != null) {
                actionHandler.onAdd(this.joinable);
            }
            return;
        }
        // cancel button
        ItemListener actionHandler = this.actionHandler;
        if (actionHandler != null) {
            actionHandler.onRemove(this.joinable);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts variable ids 31 and 91 only; other ids change nothing and return false.
        if (31 == variableId) {
            setActions((ItemListener) variable);
        }
        else if (91 == variableId) {
            setJoinable((com.telretec.triple.api.model.response.TripJoinable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks 0x1, which no view-updating mask in executeBindings includes, so setting actions
     * redraws nothing; the handler is only read by onItemClick.
     */
    public void setActions(ItemListener Actions) {
        this.actionHandler = Actions;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    /**
     * Marks 0x2, which falls in the 0x6 mask, so the next pass refreshes every joinable-driven
     * view.
     */
    public void setJoinable(com.telretec.triple.api.model.response.TripJoinable Joinable) {
        this.joinable = Joinable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String joinableExistTripSchedulesString = null;
        com.telretec.triple.api.model.response.TripJoinable joinable = this.joinable;
        java.util.List<java.lang.String> joinableExistTripSchedules = null;
        com.telretec.triple.api.model.response.Trip joinableTrip = null;
        java.lang.String joinableMessage = null;
        java.lang.String joinableTripLocalEndDate = null;
        java.lang.String stringDateRangeJavaLangStringStringJavaLangString = null;
        java.lang.String joinableTripLocalStartDate = null;
        java.lang.String joinableHostPhoto = null;
        boolean joinableExistTripSchedulesJavaUtilListNull = false;
        com.telretec.triple.api.model.response.User joinableHost = null;

        // Runs when joinable changed or on a full invalidation; with a null joinable every read is
        // skipped and the values stay null or false.
        if ((dirtyFlags & 0x6L) != 0) {
            if (joinable != null) {
                    // read joinable.existTripSchedulesString
                    joinableExistTripSchedulesString = joinable.getExistTripSchedulesString();
                    // read joinable.existTripSchedules
                    joinableExistTripSchedules = joinable.getExistTripSchedules();
                    // read joinable.trip
                    joinableTrip = joinable.getTrip();
                    // read joinable.host
                    joinableHost = joinable.getHost();
                    // read joinable.message
                    joinableMessage = joinable.getMessage();
            }
            // read joinable.existTripSchedules != null
            joinableExistTripSchedulesJavaUtilListNull = (joinableExistTripSchedules) != (null);
            // The tag flag is true for any non-null list, empty included, so an empty schedule
            // list still shows tagLayout.
            if (joinableTrip != null) {
                    // read joinable.trip.localEndDate
                    joinableTripLocalEndDate = joinableTrip.getLocalEndDate();
                    // read joinable.trip.localStartDate
                    joinableTripLocalStartDate = joinableTrip.getLocalStartDate();
            }
            if (joinableHost != null) {
                    // read joinable.host.photo
                    joinableHostPhoto = joinableHost.getPhoto();
            }
            // Called on every such pass, even with both dates null when joinable or its trip is
            // null.
            stringDateRangeJavaLangStringStringJavaLangString = DateUtils2.formatDateStringRange(joinableTripLocalStartDate, joinableTripLocalEndDate, true);
        }
        // Listeners are attached only on a full invalidation, which the constructor triggers once;
        // they read their data at click time.
        if ((dirtyFlags & 0x4L) != 0) {
            app.binding.ViewExtensionsKt.setClickListener(this.confirmButton, mCallback13, null);
            app.binding.ViewExtensionsKt.setClickListener(this.cancelButton, mCallback12, null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The photo is null when joinable or its host is null; the other arguments are fixed.
            app.binding.ImageViewBindingAdapterKt.loadImage(this.thumbnailView, joinableHostPhoto, null, null, null, null, null, null, null, null, Boolean.TRUE, null, null, null, null, null, null, null);
            TextViewBindingAdapter.setText(this.dateView, stringDateRangeJavaLangStringStringJavaLangString);
            TextViewBindingAdapter.setText(this.titleView, joinableMessage);
            app.binding.ViewExtensionsKt.setVisibleOrGone(this.tagLayout, joinableExistTripSchedulesJavaUtilListNull);
            // statusView gets existTripSchedulesString independently of the list, so it is set
            // even when tagLayout is gone.
            TextViewBindingAdapter.setText(this.statusView, joinableExistTripSchedulesString);
        }
    }
    // dirty flag: 0x1 actions, 0x2 joinable, 0x4 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
