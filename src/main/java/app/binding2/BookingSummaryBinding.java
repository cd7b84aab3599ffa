/*
 * Binds one booked-flight row: it shows the trip type with the date, the route, the airline route,
 * and a checked or unchecked label on the price view. setHandler and setBooking store their values
 * in inherited fields and set dirty bits, and a changing checked ObservableBoolean sets another
 * bit through onFieldChange. Each of these asks for a rebind, and executeBindings then reads the
 * accumulated bits and updates only the views those bits cover. A click on the background view
 * reaches onItemClick, which passes the current booking to the handler.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.di2.AppResources.DimenRes;
import app.di2.AppResources.ViewIds;
import app.di2.AppResources.ResourceIds2;
import com.telretec.triple.feature.booking.BookedFlightsListener;
import com.telretec.triple.feature.booking.FlightItem;

public class BookingSummaryBinding extends AbstractBookingBinding implements ClickListener.ClickCallback {
  private static final IncludedLayouts includes = null;

  /**
   * Maps the accent view's id to slot 6 of the bindings array, so mapBindings finds it by id
   * rather than by a binding tag.
   */
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  /**
   * Dirty bits: 1 for the checked observable, 2 for the handler, 4 for the booking and 8 for a
   * full bind; starting at -1 keeps the binding dirty until the constructor's invalidateAll
   * replaces the value with 8.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout root;

  @NonNull
  private final TextView titleText;

  @NonNull
  private final TextView subtitleText;

  @NonNull
  private final TextView detailText;

  @NonNull
  private final TextView priceText;

  private final View.OnClickListener clickListener;

  static {
    viewsWithIds.put(ViewIds.bookingAccent, 6);
  }

  public BookingSummaryBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots cover indexes 0 to 6, the highest being the accent view registered in the static
    // block.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
  }

  private BookingSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field slot is reserved for the checked ObservableBoolean; slots 6 and 4 become the
    // superclass's accent and background views.
    super(bindingComponent, root, 1, (View) bindings[6], (ConstraintLayout) bindings[4]);
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    this.titleText = (TextView) bindings[1];
    this.titleText.setTag(null);
    this.subtitleText = (TextView) bindings[2];
    this.subtitleText.setTag(null);
    this.detailText = (TextView) bindings[3];
    this.detailText.setTag(null);
    this.priceText = (TextView) bindings[5];
    this.priceText.setTag(null);
    this.backgroundView.setTag(null);
    setRootTag(root);
    // The id 1 is handed back to onItemClick, and this single listener is attached to the
    // background view during the first bind.
    clickListener = new ClickListener(this, 1);
    invalidateAll();
  }

  /**
   * Only fieldId 0 marks the binding dirty; any other change id is ignored and reported as
   * unhandled by returning false.
   */
  private boolean onChangeBookingInfo(ObservableBoolean bookingInfo, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    return true;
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
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeBookingInfo((ObservableBoolean) object, fieldId);
    }
    return false;
  }

  @Override
  public final void onItemClick(int id, View view) {
    // Both fields are read at click time, so the handler gets whatever booking is current, which
    // may be null; with no handler the click does nothing.
    final BookedFlightsListener handler = bookingStateViewModel;
    final FlightItem booking = bookingViewModel;
    if (handler != null) {
      handler.onFlightChecked(booking);
    }
  }
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Id 31 carries the handler and id 49 the booking; any other id returns false so the caller
    // knows this layout has no such variable.
    switch(variableId) {
      case 31 :
        setHandler((BookedFlightsListener) variable);
        return true;
      case 49 :
        setBooking((FlightItem) variable);
        return true;
    }
    return false;
  }

  public void setHandler(BookedFlightsListener handler) {
    this.bookingStateViewModel = handler;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(31);
    super.requestRebind();
  }
  public void setBooking(FlightItem booking) {
    this.bookingViewModel = booking;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(49);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Copying and clearing the flags under the lock means a change that arrives while the views
      // are being updated sets a fresh bit and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    FlightItem booking = this.bookingViewModel;
    // 0xd is bits 1, 4 and 8, so the checked state is re-read when the observable fires, the
    // booking changes, or on a full bind; a handler change (bit 2) alone skips this block.
    long checkedChanged = dirtyFlags & 0xdL;
    boolean checked = false;
    String routeLabel;
    String tripTypeText;
    String checkedText;
    String airlineLabel;
    if (checkedChanged != 0L) {
      // 0xc is bits 4 and 8: the text fields depend only on the booking, so a checked-only change
      // (bit 1) leaves them null and they are not applied below.
      if ((dirtyFlags & 0xcL) != 0L) {
        String dateLabel;
        int tripTypeLabelRes;
        if (booking != null) {
          routeLabel = booking.getRouteLabel();
          dateLabel = booking.getDateLabel();
          tripTypeLabelRes = booking.getTripTypeLabelRes();
          airlineLabel = booking.getAirlineRoute();
        } else {
          tripTypeLabelRes = 0;
          routeLabel = null;
          dateLabel = null;
          airlineLabel = null;
        }
        // A resource id of 0 means there is no trip-type label, and the title text becomes null;
        // otherwise the title is the resolved label, one space, then the date label.
        String tripTypePrefix = tripTypeLabelRes != 0 ? getRoot().getContext().getString(tripTypeLabelRes) + " " : null;
        tripTypeText = tripTypePrefix != null ? tripTypePrefix + dateLabel : null;
      } else {
        tripTypeText = null;
        routeLabel = null;
        airlineLabel = null;
      }
      ObservableBoolean bookingChecked;
      if (booking != null) {
        bookingChecked = booking.getChecked();
      } else {
        bookingChecked = null;
      }
      // Moves local slot 0 onto the current booking's observable, so later toggles reach
      // onFieldChange; passing null stops watching the previous booking.
      updateRegistration(0, bookingChecked);
      if (bookingChecked != null) {
        checked = bookingChecked.get();
      }
      if (checkedChanged != 0L) {
        dirtyFlags |= checked ? 32L : 16L;
      }
      // Both the label and the selected state come from the same checked value, and checked stays
      // false when there is no booking or no observable.
      checkedText = priceText.getResources().getString(checked ? ResourceIds2.checkedLabel : ResourceIds2.uncheckedLabel);
    } else {
      checkedText = null;
      tripTypeText = null;
      airlineLabel = null;
      routeLabel = null;
    }
    if ((dirtyFlags & 0xcL) != 0L) {
      TextViewBindingAdapter.setText(titleText, tripTypeText);
      TextViewBindingAdapter.setText(subtitleText, routeLabel);
      TextViewBindingAdapter.setText(detailText, airlineLabel);
    }
    if ((dirtyFlags & 0xdL) != 0L) {
      TextViewBindingAdapter.setText(priceText, checkedText);
      // The selected state lets the price view's drawable show its checked look next to the label
      // set above.
      priceText.setSelected(checked);
    }
    // Bit 8 is set only by invalidateAll(), so the background shape and the click listener are applied once,
    // at the initial bind.
    if ((dirtyFlags & 8L) != 0L) {
      View view = priceText;
      ViewExtensionsKt.setRippleBackground(view, null, view.getResources().getDimension(DimenRes.cornerRadius), null, Boolean.TRUE);
      ViewExtensionsKt.setClickListener(this.backgroundView, this.clickListener, null);
    }
  }
}
