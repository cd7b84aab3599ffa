/*
 * Keeps a flight schedule form in step with a FlightDetailViewModel, driving seven form item
 * views, a submit button and a title text. Setting the view model, or a change to any of its nine
 * observed fields, sets a bit in dirtyFlags and asks for a rebind. executeBindings then takes and
 * clears those bits under the object lock and touches only the views whose masks match. Clicks
 * come back through eight ClickListener objects into onItemClick, which forwards them to a
 * listener read from the current view model. Until a view model is set, bound texts are null and
 * bound flags false.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.di2.ResourceIds2;
import app.di2.ViewIds;
import com.telretec.triple.view.widget.FlightScheduleFormItemView;

/**
 * Passed as the callback to every ClickListener built in the constructor; onItemClick handles
 * source ids 1 to 8 and ignores any other.
 */
public class FlightScheduleFormBinding2 extends FlightScheduleFormBinding implements ClickListener.ClickCallback {

    /**
     * The layout has no included sub-layouts, so mapBindings gets null for them.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the view ids that mapBindings looks up directly to their slot in the bindings array;
     * only the toolbar is listed, at slot 10, the last of the 11 slots.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.toolbar, 10);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    // click listeners, named by their source id
    private final android.view.View.OnClickListener clickListener8;
    /**
     * Like the other seven listener fields, set once in the constructor and attached to a view
     * only in a pass that sees the full-rebind bit 0x400.
     */
    private final android.view.View.OnClickListener clickListener4;
    private final android.view.View.OnClickListener clickListener5;
    private final android.view.View.OnClickListener clickListener1;
    private final android.view.View.OnClickListener clickListener6;
    private final android.view.View.OnClickListener clickListener2;
    private final android.view.View.OnClickListener clickListener7;
    private final android.view.View.OnClickListener clickListener3;

    /**
     * mapBindings walks root and returns an 11-slot array, slot 0 being the root coordinator
     * layout and slot 10 the toolbar, which the private constructor unpacks.
     */
    public FlightScheduleFormBinding2(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FlightScheduleFormBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 passed up is the number of observable slots (0 to 8) that updateRegistration and
        // onFieldChange use; the casts follow the base constructor's parameter order.
        super(bindingComponent, root, 9
            , (com.telretec.triple.view.widget.FlightScheduleFormItemView) bindings[7]
            , (com.telretec.triple.view.widget.FlightScheduleFormItemView) bindings[8]
            , (com.telretec.triple.view.widget.FlightScheduleFormItemView) bindings[9]
            , (android.widget.Button) bindings[1]
            , (com.telretec.triple.view.widget.FlightScheduleFormItemView) bindings[5]
            , (com.telretec.triple.view.widget.FlightScheduleFormItemView) bindings[3]
            , (com.telretec.triple.view.widget.FlightScheduleFormItemView) bindings[6]
            , (com.telretec.triple.view.widget.FlightScheduleFormItemView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[10]
            );
        // With the views in hand, the binding tags that mapBindings matched them by are cleared.
        this.departureForm.setTag(null);
        this.arrivalForm.setTag(null);
        this.returnForm.setTag(null);
        this.submitButton.setTag(null);
        this.firstSegmentForm.setTag(null);
        this.secondSegmentForm.setTag(null);
        this.thirdSegmentForm.setTag(null);
        this.fourthSegmentForm.setTag(null);
        // Slot 0 is the layout root; the base constructor does not take it, so this class keeps it
        // in its own field.
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.titleText.setTag(null);
        // Ties this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        clickListener8 = new app.click.ClickListener(this, 8);
        // Each listener pairs this binding with a fixed source id; which view reaches which
        // view-model handler is decided only by the pairing in executeBindings and the switch in
        // onItemClick.
        clickListener4 = new app.click.ClickListener(this, 4);
        clickListener5 = new app.click.ClickListener(this, 5);
        clickListener1 = new app.click.ClickListener(this, 1);
        clickListener6 = new app.click.ClickListener(this, 6);
        clickListener2 = new app.click.ClickListener(this, 2);
        clickListener7 = new app.click.ClickListener(this, 7);
        clickListener3 = new app.click.ClickListener(this, 3);
        // The first pass binds everything: it sets 0x400 and schedules executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: pending bits are dropped, which loses nothing because
                // 0x400 is in every mask executeBindings tests.
                dirtyFlags = 0x400L;
        }
        // Schedules executeBindings instead of running it here, so several changes in a row can
        // share one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from any dirty bit until executeBindings clears them, including bits set by field
        // changes that have not been bound yet.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 101 is the id this layout uses for its viewModel variable; any other id leaves the
        // binding unchanged and returns false, and a value of the wrong type fails the cast with a
        // ClassCastException.
        if (101 == variableId) {
            setViewModel((app.flight.FlightDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(app.flight.FlightDetailViewModel ViewModel) {
        // A null view model is accepted: the next pass removes all nine observers and binds null
        // text and false flags.
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x200 is in every mask executeBindings tests except the listener block's, so every
            // observable is re-read from the new view model and re-registered.
            dirtyFlags |= 0x200L;
        }
        // Tells observers of this binding itself that property 101 changed, before the views are
        // rebound.
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 arrivalTime, 1
        // departureAirportName, 2 arrivalDate, 3 enabled, 4 arrivalAirportName, 5 airlineTitle, 6
        // departureDate, 7 submittable, 8 departureTime; each handler sets bit 1 shifted left by
        // its slot.
        switch (localFieldId) {
            case 0 :
                return onChangeField0((androidx.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeField1((androidx.databinding.ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeField2((androidx.databinding.ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeField3((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeField4((androidx.databinding.ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeField5((androidx.databinding.ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeField6((androidx.databinding.ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeField7((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeField8((androidx.databinding.ObservableField<String>) object, fieldId);
        }
        // An unknown slot reports no change, so no rebind is requested.
        return false;
    }
    private boolean onChangeField0(androidx.databinding.ObservableField<String> Field, int fieldId) {
        // fieldId 0 is what an ObservableField or ObservableBoolean reports when its whole value
        // changes; any other id is ignored. Returning true tells the base class to request a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeField1(androidx.databinding.ObservableField<String> Field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeField2(androidx.databinding.ObservableField<String> Field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for the ObservableBoolean enabled in slot 3; its bit 0x8 re-reads the flag and
     * re-resolves the title text.
     */
    private boolean onChangeField3(androidx.databinding.ObservableBoolean Field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeField4(androidx.databinding.ObservableField<String> Field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeField5(androidx.databinding.ObservableField<String> Field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeField6(androidx.databinding.ObservableField<String> Field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, submittable: bit 0x80 feeds only the submit button's enabled state.
     */
    private boolean onChangeField7(androidx.databinding.ObservableBoolean Field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeField8(androidx.databinding.ObservableField<String> Field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the same lock the setters use, so a change arriving
        // during this pass sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Every value starts as null or false; a read block that does not run leaves its value
        // unset, but the matching view is not touched either, since the same mask guards it below.
        java.lang.String viewModelArrivalTimeGet = null;
        androidx.databinding.ObservableField<String> viewModelArrivalTime = null;
        androidx.databinding.ObservableBoolean viewModelEnabled = null;
        java.lang.String viewModelDepartureAirportNameGet = null;
        androidx.databinding.ObservableField<String> viewModelDepartureAirportName = null;
        androidx.databinding.ObservableField<String> viewModelArrivalAirportName = null;
        java.lang.String viewModelArrivalDateGet = null;
        app.flight.FlightDetailViewModel viewModel = this.viewModel;
        java.lang.String viewModelArrivalAirportNameGet = null;
        androidx.databinding.ObservableField<String> viewModelArrivalDate = null;
        java.lang.String viewModelAirlineTitleGet = null;
        boolean booleanGetViewModelSubmittableGet1 = false;
        androidx.databinding.ObservableField<String> viewModelAirlineTitle = null;
        androidx.databinding.ObservableField<String> viewModelDepartureDate = null;
        java.lang.String viewModelDepartureDateGet = null;
        boolean booleanGetViewModelSubmittableGet = false;
        androidx.databinding.ObservableBoolean viewModelSubmittable = null;
        boolean viewModelEnabledGet = false;
        java.lang.String viewModelEnabledText = null;
        androidx.databinding.ObservableField<String> viewModelDepartureTime = null;
        java.lang.String viewModelDepartureTimeGet = null;

        // 0x7ff covers bits 0x1 through 0x400, so any pending bit enters the read phase.
        if ((dirtyFlags & 0x7ffL) != 0) {

            // Each mask is one field bit plus 0x200 and 0x400: 0x601 is arrivalTime's 0x1 with
            // those two, so this block runs on a new view model, a full rebind or an arrivalTime
            // change.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.arrivalTime
                        viewModelArrivalTime = viewModel.getArrivalTime();
                    }
                    // Moves slot 0's observer to the object just read; when that is null because
                    // no view model is set, the old observer is removed and nothing is watched.
                    updateRegistration(0, viewModelArrivalTime);

                    // A null ObservableField leaves the text null, and that null is what bindText
                    // receives for returnForm.
                    if (viewModelArrivalTime != null) {
                        // read viewModel.arrivalTime.get()
                        viewModelArrivalTimeGet = viewModelArrivalTime.get();
                    }
            }
            if ((dirtyFlags & 0x602L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.departureAirportName
                        viewModelDepartureAirportName = viewModel.getDepartureAirportName();
                    }
                    updateRegistration(1, viewModelDepartureAirportName);

                    if (viewModelDepartureAirportName != null) {
                        // read viewModel.departureAirportName.get()
                        viewModelDepartureAirportNameGet = viewModelDepartureAirportName.get();
                    }
            }
            // Example: an arrivalDate change leaves dirtyFlags at 0x4; 0x4 & 0x604 is 0x4, so this
            // block and the arrivalForm update run, while 0x4 & 0x601 is 0 and the arrivalTime
            // block is skipped.
            if ((dirtyFlags & 0x604L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.arrivalDate
                        viewModelArrivalDate = viewModel.getArrivalDate();
                    }
                    updateRegistration(2, viewModelArrivalDate);

                    if (viewModelArrivalDate != null) {
                        // read viewModel.arrivalDate.get()
                        viewModelArrivalDateGet = viewModelArrivalDate.get();
                    }
            }
            // enabled is the only input to the title text, which is resolved at the end of this
            // block.
            if ((dirtyFlags & 0x608L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enabled
                        viewModelEnabled = viewModel.getEnabled();
                    }
                    updateRegistration(3, viewModelEnabled);

                    if (viewModelEnabled != null) {
                        // read viewModel.enabled.get()
                        viewModelEnabledGet = viewModelEnabled.get();
                    }
                if((dirtyFlags & 0x608L) != 0) {
                    if(viewModelEnabledGet) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                    // With no view model or no enabled field, viewModelEnabledGet stays false and
                    // the disabledTitle resource is used.
                    viewModelEnabledText = titleText.getResources().getString(viewModelEnabledGet ? ResourceIds2.enabledTitle : ResourceIds2.disabledTitle);
            }
            if ((dirtyFlags & 0x610L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.arrivalAirportName
                        viewModelArrivalAirportName = viewModel.getArrivalAirportName();
                    }
                    updateRegistration(4, viewModelArrivalAirportName);

                    if (viewModelArrivalAirportName != null) {
                        // read viewModel.arrivalAirportName.get()
                        viewModelArrivalAirportNameGet = viewModelArrivalAirportName.get();
                    }
            }
            // Besides the text for fourthSegmentForm, this block derives the visibility flag: true
            // whenever airlineTitle holds any non-null string, empty included, and false when it
            // or the view model is null.
            if ((dirtyFlags & 0x620L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.airlineTitle
                        viewModelAirlineTitle = viewModel.getAirlineTitle();
                    }
                    updateRegistration(5, viewModelAirlineTitle);

                    if (viewModelAirlineTitle != null) {
                        // read viewModel.airlineTitle.get()
                        viewModelAirlineTitleGet = viewModelAirlineTitle.get();
                    }

                    // read (viewModel.airlineTitle.get()) != (null)
                    booleanGetViewModelSubmittableGet = (viewModelAirlineTitleGet) != (null);
            }
            if ((dirtyFlags & 0x640L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.departureDate
                        viewModelDepartureDate = viewModel.getDepartureDate();
                    }
                    updateRegistration(6, viewModelDepartureDate);

                    if (viewModelDepartureDate != null) {
                        // read viewModel.departureDate.get()
                        viewModelDepartureDateGet = viewModelDepartureDate.get();
                    }
            }
            // submittable feeds only booleanGetViewModelSubmittableGet1; the flag of almost the
            // same name without the 1 comes from airlineTitle.
            if ((dirtyFlags & 0x680L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.submittable
                        viewModelSubmittable = viewModel.getSubmittable();
                    }
                    updateRegistration(7, viewModelSubmittable);

                    if (viewModelSubmittable != null) {
                        // read viewModel.submittable.get()
                        booleanGetViewModelSubmittableGet1 = viewModelSubmittable.get();
                    }
            }
            // Field 8's bit 0x100 plus 0x600 gives the 0x700 mask.
            if ((dirtyFlags & 0x700L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.departureTime
                        viewModelDepartureTime = viewModel.getDepartureTime();
                    }
                    updateRegistration(8, viewModelDepartureTime);

                    if (viewModelDepartureTime != null) {
                        // read viewModel.departureTime.get()
                        viewModelDepartureTimeGet = viewModelDepartureTime.get();
                    }
            }
        }
        // The apply phase reuses the read-phase masks, so a view is updated exactly when its value
        // was recomputed; departureForm takes the arrivalAirportName text from slot 4.
        if ((dirtyFlags & 0x610L) != 0) {
            FlightScheduleFormItemView.bindText(this.departureForm, viewModelArrivalAirportNameGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            // These four views follow whether airlineTitle is non-null, as passed to
            // setVisibleOrGone.
            ViewExtensionsKt.setVisibleOrGone(this.departureForm, booleanGetViewModelSubmittableGet);
            ViewExtensionsKt.setVisibleOrGone(this.returnForm, booleanGetViewModelSubmittableGet);
            ViewExtensionsKt.setVisibleOrGone(this.firstSegmentForm, booleanGetViewModelSubmittableGet);
            ViewExtensionsKt.setVisibleOrGone(this.thirdSegmentForm, booleanGetViewModelSubmittableGet);
            // fourthSegmentForm shows the airline title text.
            FlightScheduleFormItemView.bindText(this.fourthSegmentForm, viewModelAirlineTitleGet);
        }
        // The listeners never change, so they are attached only on a full rebind. Traced through
        // onItemClick: departureForm's 7 reaches departureTimeClickListener, arrivalForm's 6
        // dateClickListener, returnForm's 8 arrivalTimeClickListener, submitButton's 5
        // infoClickListener, firstSegmentForm's 4 airlineClickListener, secondSegmentForm's 2
        // arrivalClickListener, thirdSegmentForm's 1 submitClickListener and fourthSegmentForm's 3
        // departureClickListener.
        if ((dirtyFlags & 0x400L) != 0) {
            // Source ids by view: arrival airport 7, arrival date 6, arrival time 8, submit 5,
            // departure airport 4, departure date 2, departure time 1, airline 3 (the handlers the
            // activity sets under those listeners' names).
            ViewExtensionsKt.setClickListener(this.departureForm, this.clickListener7, null);
            ViewExtensionsKt.setClickListener(this.arrivalForm, this.clickListener6, null);
            ViewExtensionsKt.setClickListener(this.returnForm, this.clickListener8, null);
            ViewExtensionsKt.setClickListener(this.submitButton, this.clickListener5, null);
            ViewExtensionsKt.setClickListener(this.firstSegmentForm, this.clickListener4, null);
            ViewExtensionsKt.setClickListener(this.secondSegmentForm, this.clickListener2, null);
            ViewExtensionsKt.setClickListener(this.thirdSegmentForm, this.clickListener1, null);
            ViewExtensionsKt.setClickListener(this.fourthSegmentForm, this.clickListener3, null);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            // arrivalForm shows arrivalDate from slot 2.
            FlightScheduleFormItemView.bindText(this.arrivalForm, viewModelArrivalDateGet);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            // returnForm shows arrivalTime from slot 0.
            FlightScheduleFormItemView.bindText(this.returnForm, viewModelArrivalTimeGet);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            // The enabled state follows submittable; with no view model it is false.
            ViewExtensionsKt.setEnabledState(this.submitButton, booleanGetViewModelSubmittableGet1);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            // firstSegmentForm shows departureAirportName from slot 1.
            FlightScheduleFormItemView.bindText(this.firstSegmentForm, viewModelDepartureAirportNameGet);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            // secondSegmentForm shows departureDate; thirdSegmentForm below shows departureTime.
            FlightScheduleFormItemView.bindText(this.secondSegmentForm, viewModelDepartureDateGet);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            FlightScheduleFormItemView.bindText(this.thirdSegmentForm, viewModelDepartureTimeGet);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            // The title is set from the string resolved from enabled in the read phase.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelEnabledText);
        }
    }

    /**
     * Dispatches on sourceId; ids outside 1 to 8 match no case and the click is dropped.
     */
    @Override
    public final void onItemClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        app.flight.FlightDetailViewModel viewModel = this.viewModel;

        switch(sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.submitClickListener
                android.view.View.OnClickListener viewModelSubmitClickListener = null;

                // A click before a view model is set, or when the view model returns no listener
                // for this id, is dropped without error; every case repeats these two checks.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelSubmitClickListener = viewModel.getSubmitClickListener();

                    if (viewModelSubmitClickListener != null) {
                        // The handler receives the same view this method was given.
                        viewModelSubmitClickListener.onClick(view);
                    }
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.arrivalClickListener
                android.view.View.OnClickListener viewModelArrivalClickListener = null;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelArrivalClickListener = viewModel.getArrivalClickListener();

                    if (viewModelArrivalClickListener != null) {
                        viewModelArrivalClickListener.onClick(view);
                    }
                }
                break;
            }
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.departureClickListener
                android.view.View.OnClickListener viewModelDepartureClickListener = null;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelDepartureClickListener = viewModel.getDepartureClickListener();

                    if (viewModelDepartureClickListener != null) {
                        viewModelDepartureClickListener.onClick(view);
                    }
                }
                break;
            }
            case 4: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.airlineClickListener
                android.view.View.OnClickListener viewModelAirlineClickListener = null;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelAirlineClickListener = viewModel.getAirlineClickListener();

                    if (viewModelAirlineClickListener != null) {
                        viewModelAirlineClickListener.onClick(view);
                    }
                }
                break;
            }
            // Id 5 is the one attached to submitButton, so its clicks reach infoClickListener
            // here.
            case 5: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.infoClickListener
                android.view.View.OnClickListener viewModelInfoClickListener = null;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelInfoClickListener = viewModel.getInfoClickListener();

                    if (viewModelInfoClickListener != null) {
                        viewModelInfoClickListener.onClick(view);
                    }
                }
                break;
            }
            case 6: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.dateClickListener
                android.view.View.OnClickListener viewModelDateClickListener = null;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelDateClickListener = viewModel.getDateClickListener();

                    if (viewModelDateClickListener != null) {
                        viewModelDateClickListener.onClick(view);
                    }
                }
                break;
            }
            case 7: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.departureTimeClickListener
                android.view.View.OnClickListener viewModelDepartureTimeClickListener = null;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelDepartureTimeClickListener = viewModel.getDepartureTimeClickListener();

                    if (viewModelDepartureTimeClickListener != null) {
                        viewModelDepartureTimeClickListener.onClick(view);
                    }
                }
                break;
            }
            case 8: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.arrivalTimeClickListener
                android.view.View.OnClickListener viewModelArrivalTimeClickListener = null;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelArrivalTimeClickListener = viewModel.getArrivalTimeClickListener();

                    if (viewModelArrivalTimeClickListener != null) {
                        viewModelArrivalTimeClickListener.onClick(view);
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long dirtyFlags = -1;
}
