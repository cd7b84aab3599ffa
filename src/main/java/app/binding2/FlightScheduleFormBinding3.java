/*
 * Holds the views of the flight schedule form layout for data binding. The constructor receives
 * views the binding base has already resolved and keeps each in a public final field, so callers
 * reach them without lookups. The static inflate methods are the entry point: they inflate the
 * fragment_flight_schedule_form layout and cast the result to this type. The viewModel field holds
 * an AirlineViewModel for subclasses, and nothing in this class assigns it.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telretec.triple.view.widget.ClearableEditText;
import com.telretec.triple.view.widget.FlightScheduleFormItemView;

import app.flight.AirlineViewModel;
import res.Layouts;

public abstract class FlightScheduleFormBinding3 extends ViewDataBinding {

    /**
     * Each view argument is stored in the field of the same role, except the last argument, view,
     * which becomes dividerView.
     */
    protected FlightScheduleFormBinding3(Object component, @NonNull View root, int localFieldCount, @NonNull FlightScheduleFormItemView scheduleForm, @NonNull ClearableEditText originField, @NonNull Button submitButton, @NonNull LinearLayout formContainer, @NonNull ClearableEditText destinationField, @NonNull TextView headerText, @NonNull RecyclerView cityList, @NonNull RecyclerView airportList, @NonNull TextView dateText, @NonNull TextView returnDateText, @NonNull Toolbar toolbar, @NonNull View view) {
        // The base constructor must run first. localFieldCount tells it how many observable fields
        // a subclass may register for change tracking.
        super(component, root, localFieldCount);
        this.scheduleForm = scheduleForm;
        this.originField = originField;
        this.submitButton = submitButton;
        this.formContainer = formContainer;
        this.destinationField = destinationField;
        this.headerText = headerText;
        this.cityList = cityList;
        this.airportList = airportList;
        this.dateText = dateText;
        this.returnDateText = returnDateText;
        this.toolbar = toolbar;
        this.dividerView = view;
    }

    @NonNull
    public final FlightScheduleFormItemView scheduleForm;

    @NonNull
    public final ClearableEditText originField;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final LinearLayout formContainer;

    @NonNull
    public final ClearableEditText destinationField;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final RecyclerView cityList;

    @NonNull
    public final RecyclerView airportList;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView returnDateText;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final View dividerView;

    protected AirlineViewModel viewModel;

    @NonNull
    public static FlightScheduleFormBinding3 inflate(@NonNull LayoutInflater inflater) {
        // Uses the component set through DataBindingUtil.setDefaultComponent, or null if none was
        // set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FlightScheduleFormBinding3 inflate(@NonNull LayoutInflater inflater, Object optionalComponent) {
        // Passing a null parent with attachToParent false leaves the returned root detached, so
        // the caller must add it to a container. The cast holds only while this layout is bound to
        // this class.
        return (FlightScheduleFormBinding3) inflateInternal(inflater, Layouts.fragment_flight_schedule_form, null, false, optionalComponent);
    }

}
