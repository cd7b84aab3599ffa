/*
 * Abstract data-binding holder for a layout that exposes one divider view, with a protected slot
 * for the header item that subclasses read.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class BookingViewBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final View divider;

  protected com.telretec.triple.feature.booking.HeaderItem mBooking;

  protected BookingViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
  }

}
