/*
 * Holds the views of one inflated screen (a title, two layouts, a list and a toolbar) as public
 * final fields, with protected listener and view model slots for a subclass to bind. The
 * one-argument inflate passes the default binding component to the two-argument form. That form
 * inflates the layout resource through inflateInternal and casts the result to this type.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telretec.triple.feature.booking.BookedFlightsListener;
import com.telretec.triple.feature.booking.BookedFlightsViewModel;

import app.di2.LayoutIds;

public abstract class BookingListBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Set and read only by subclasses; nothing in this class assigns it or the view model below.
   */
  protected BookedFlightsListener listener;

  protected BookedFlightsViewModel viewModel;

  protected BookingListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, ConstraintLayout contentLayout, LinearLayout bottomLayout,
      RecyclerView recyclerView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.contentLayout = contentLayout;
    this.bottomLayout = bottomLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static BookingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BookingListBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // The parent is null and attach is false, so the caller must add the returned root to a
    // container itself. The cast holds only if the layout's binding is a subclass of this type.
    return (BookingListBinding) ViewDataBinding.inflateInternal(inflater, com.telretec.triple.R.layout.activity_booked_flights, null, false, component);
  }
}
