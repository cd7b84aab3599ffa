/*
 * Holds the views of a flight schedule form: departure, arrival and return forms, four segment
 * forms, a submit button, a title and a toolbar. Each is passed in once through the constructor
 * and kept final, with a FlightDetailViewModel slot for subclasses. The static inflate methods
 * build an instance from the layout ResourceIdTable.activity_flight_schedule_form.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.di2.ResourceIdTable;
import app.flight.FlightDetailViewModel;

import com.telretec.triple.view.widget.FlightScheduleFormItemView;

public abstract class FlightScheduleFormBinding extends ViewDataBinding {
  @NonNull
  public final FlightScheduleFormItemView departureForm;

  @NonNull
  public final FlightScheduleFormItemView arrivalForm;

  @NonNull
  public final FlightScheduleFormItemView returnForm;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final FlightScheduleFormItemView firstSegmentForm;

  @NonNull
  public final FlightScheduleFormItemView secondSegmentForm;

  @NonNull
  public final FlightScheduleFormItemView thirdSegmentForm;

  @NonNull
  public final FlightScheduleFormItemView fourthSegmentForm;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * This field is protected and has no setter in this class, so a subclass assigns it.
   */
  protected FlightDetailViewModel viewModel;

  /**
   * Stores the view references as given. _localFieldCount is the number of observable slots the
   * subclass tracks, and it goes straight to ViewDataBinding.
   */
  protected FlightScheduleFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlightScheduleFormItemView departureForm, FlightScheduleFormItemView arrivalForm,
      FlightScheduleFormItemView returnForm, Button submitButton,
      FlightScheduleFormItemView firstSegmentForm, FlightScheduleFormItemView secondSegmentForm,
      FlightScheduleFormItemView thirdSegmentForm, FlightScheduleFormItemView fourthSegmentForm,
      TextView titleText, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.departureForm = departureForm;
    this.arrivalForm = arrivalForm;
    this.returnForm = returnForm;
    this.submitButton = submitButton;
    this.firstSegmentForm = firstSegmentForm;
    this.secondSegmentForm = secondSegmentForm;
    this.thirdSegmentForm = thirdSegmentForm;
    this.fourthSegmentForm = fourthSegmentForm;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  /**
   * Uses the default binding component, so callers need only an inflater.
   */
  @NonNull
  public static FlightScheduleFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FlightScheduleFormBinding inflate(@NonNull LayoutInflater inflater,
      Object bindingComponent) {
    // Inflates with a null parent and attachToParent set to false. The caller receives a detached
    // root and must add it to a container itself.
    return ViewDataBinding.<FlightScheduleFormBinding>inflateInternal(inflater, ResourceIdTable.activity_flight_schedule_form, null, false, bindingComponent);
  }
}
