/*
 * Binds a day section header. The item's day number fills the title through a formatted string
 * resource, and the listener's start date plus that day number fill the date text. A second
 * integer field on the item sets the content layout's height in pixels. Three ObservableFields are
 * watched under local ids 0, 1 and 2, and each sets its own dirty bit when it changes. Setters and
 * field changes mark bits and request a rebind, and executeBindings recomputes only the outputs
 * whose masks include a set bit.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ViewExtensionsKt;
import res.StringRes;
import app.feature.selection.ItineraryPlans;
import app.feature.selection.PlanItem;
import app.feature.selection.PlanTitleUiModel;
import app.feature.selection.PlanningUiModel;

import java.util.Date;

public class DateCountBinding extends SectionStateBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final TextView dateText;

    // status bits
    private long mDirtyFlags = -1L;
    
    public DateCountBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        // With no id map, all three views are found by binding tags: content layout at 0, title at
        // 1, date text at 2.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }
    private DateCountBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Three local fields match the three observables registered in executeBindings.
        super(bindingComponent, view, 3
            , (TextView) bindings[1]
            , (ConstraintLayout) bindings[0]
            );
        this.titleView.setTag(null);
        this.dateText = (TextView) bindings[2];
        this.dateText.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 lies within the 0x29, 0x3b and 0x2c masks, so a full invalidation
                // refreshes every view.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 49 stores the item and id 63 the listener; other ids return false.
        if (49 == variableId) {
            setViewModel((PlanTitleUiModel) variable);
        }
        else if (63 == variableId) {
            setListener((PlanningUiModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The value is stored in actionModel, which executeBindings reads as a PlanItem, and bit 0x8
     * refreshes all three views.
     */
    public void setViewModel(PlanTitleUiModel ViewModel) {
        this.actionModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    /**
     * Bit 0x10 lies only in 0x3b, so a new listener recomputes just the date text.
     */
    public void setListener(PlanningUiModel Listener) {
        this.stateModel = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local ids follow the updateRegistration calls: 0 is the day field, 1 the start
                // date and 2 the height field.
                return onChangeStartCount((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onChangeDate((ObservableField<Date>) object, fieldId);
            case 2 :
                return onChangeEndCount((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStartCount(ObservableField<Integer> StartCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEndCount(ObservableField<Integer> hasAttachments, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDate(ObservableField<Date> Date, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PlanItem actionModel = this.actionModel;
        PlanningUiModel stateModel = this.stateModel;
        int actionModelDayUnboxed = 0;
        int actionModelHasAttachmentsUnboxed = 0;
        String titleViewText = null;
        String dateTextValue = null;
        if ((dirtyFlags & 0x3fL) != 0) {

                // The 0x3b mask includes the date and listener bits because the date text also
                // needs the day number read here.
                if ((dirtyFlags & 0x3bL) != 0) {

                        // read actionModel != null ? actionModel.day : null
                        ObservableField<Integer> actionModelDay = ((actionModel) != (null)) ? (actionModel.getDay()) : (null);


                        // Registering under id 0 keeps the binding notified when the day field's
                        // value changes; a null item registers null.
                        updateRegistration(0, actionModelDay);


                        // read actionModel.day.get()
                        Integer actionModelDayGet = ((actionModelDay != null) ? (actionModelDay.get()) : (null));
                    // The title is formatted only when the day, item or full bit is set; the day
                    // may be null here and is passed as it is.
                    if ((dirtyFlags & 0x29L) != 0) {
                        titleViewText = this.titleView.getResources().getString(StringRes.dayTitle, actionModelDayGet);
                    }
                        // safeUnbox turns null into 0, so a missing item or day gives day 0 to the
                        // date header.
                        actionModelDayUnboxed = ViewDataBinding.safeUnbox(actionModelDayGet);
                }
                // The 0x2c mask covers the height field, the item and a full invalidation.
                if ((dirtyFlags & 0x2cL) != 0) {

                        // read actionModel != null ? actionModel.hasAttachments : null
                        ObservableField<Integer> actionModelHasAttachments = ((actionModel) != null ? (actionModel.getIconSize()) : (null));


                        // Watched under id 2; a null item or a null value unboxes to 0, so
                        // setHeightPx receives 0.
                        updateRegistration(2, actionModelHasAttachments);


                        // read actionModel.hasAttachments.get()
                        actionModelHasAttachmentsUnboxed = ViewDataBinding.safeUnbox(((actionModelHasAttachments != null) ? (actionModelHasAttachments.get()) : (null)));
                }
        }
        // Example: with a start date set and day 3, formatDayHeader gets that date and 3; with no
        // listener it gets null and the day.
        if ((dirtyFlags & 0x3bL) != 0) {

                // read stateModel != null ? stateModel.selectedDate : null
                ObservableField<Date> stateModelSelectedDate = ((stateModel) != null ? (stateModel.getStartDate()) : (null));


                updateRegistration(1, stateModelSelectedDate);


                dateTextValue = ItineraryPlans.formatDayHeader(stateModelSelectedDate != null ? stateModelSelectedDate.get() : null, actionModelDayUnboxed);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, titleViewText);
        }
        if ((dirtyFlags & 0x3bL) != 0) {

            TextViewBindingAdapter.setText(this.dateText, dateTextValue);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            // Only this bit group touches the layout height, so a change to the day or the date
            // leaves the height unchanged.
            ViewExtensionsKt.setHeightPx(this.contentLayout, actionModelHasAttachmentsUnboxed);
        }
    }
}
