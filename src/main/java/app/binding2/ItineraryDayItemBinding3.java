/*
 * Binds an ItineraryOptionViewModel to a day row. Its source day shows or hides the day and memo
 * layouts, two observable hide flags set the toggles' checked state, and an observable selected
 * flag shows the selected card and feeds the more button's click setup. Three observables use
 * slots 0 to 2, the view model and handler each get a dirty bit, and executeBindings clears the
 * flags and runs only the blocks whose masks match. Clicks and toggle changes return through
 * onItemClick and onItemChecked, keyed by source ids 1 to 4, and go to the handler.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewExtensionsKt;
import app.click.CheckedChangeListener;
import app.click.ClickListener;
import com.telretec.triple.api.model.response.ItinerarySourceDay;
import com.telretec.triple.feature.itinerary.ItineraryItemListener;
import com.telretec.triple.feature.itinerary.ItineraryOptionViewModel;
import app.di2.ViewIds;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

public class ItineraryDayItemBinding3 extends ItinerarySettingsBinding implements CheckedChangeListener.CheckedChangeCallback, ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // dayView and dayLabel are found through their ids and placed in slots 8 and 9 of the
        // ten-slot bindings array.
        sViewsWithIds.put(ViewIds.dayView, 8);
        sViewsWithIds.put(ViewIds.dayLabel, 9);
    }

    // views
    @NonNull
    private final ConstraintLayout layoutRoot;
    @NonNull
    private final ImageButton moreButton;
    @NonNull
    private final CardView selectedCard;
    @NonNull
    private final ImageButton myButton;

    // listeners
    private final CompoundButton.OnCheckedChangeListener memoCheckedListener;

    private final View.OnClickListener moreClickListener;

    private final View.OnClickListener myButtonClickListener;

    private final CompoundButton.OnCheckedChangeListener customPoiCheckedListener;

    public ItineraryDayItemBinding3(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ItineraryDayItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 to 5, 8 and 9 go to the base constructor. The count 3 gives the observable slots
        // that onFieldChange handles as cases 0 to 2.
        super(bindingComponent, root, 3
                , (View) bindings[8]
                , (ConstraintLayout) bindings[2]
                , (SwitchCompat) bindings[3]
                , (ConstraintLayout) bindings[4]
                , (SwitchCompat) bindings[5]
                , (TextView) bindings[9]
        );
        this.dayLayout.setTag(null);
        this.dayToggle.setTag(null);
        this.memoLayout.setTag(null);
        this.memoToggle.setTag(null);
        this.layoutRoot = (ConstraintLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.moreButton = (ImageButton) bindings[1];
        this.moreButton.setTag(null);
        this.selectedCard = (CardView) bindings[6];
        this.selectedCard.setTag(null);
        this.myButton = (ImageButton) bindings[7];
        this.myButton.setTag(null);
        setRootTag(root);
        // listeners
        memoCheckedListener = new CheckedChangeListener(this, 3);
        // Each listener carries a source id that comes back to onItemChecked or onItemClick: 1 is
        // the more button, 2 the day toggle, 3 the memo toggle and 4 myButton. They are attached
        // to the views in executeBindings.
        moreClickListener = new ClickListener(this, 1);
        myButtonClickListener = new ClickListener(this, 4);
        customPoiCheckedListener = new CheckedChangeListener(this, 2);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeDayState((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeDaySelected((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeDayMemo((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Reached for slot 0, which executeBindings fills with getHideMemo. Its bit 0x1 re-runs the
     * memo toggle's checked state.
     */
    private boolean onChangeDayState(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 holds getSelected, and bit 0x2 re-runs the selected-card visibility and the more
     * button setup.
     */
    private boolean onChangeDaySelected(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 holds getHideCustomPoi, and bit 0x4 re-runs the day toggle's checked state.
     */
    private boolean onChangeDayMemo(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is inside every mask in executeBindings and is the only bit that attaches the
            // four listeners.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 31 sets the handler and id 49 the view model. Other ids return false, so the caller
        // knows the value was not taken.
        if (31 == variableId) {
            setItineraryHandler((ItineraryItemListener) variable);
        } else if (49 == variableId) {
            setItineraryDay((ItineraryOptionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x10 falls outside every mask in executeBindings, so a new handler changes no view. The
     * callbacks read the field when an event arrives.
     */
    public void setItineraryHandler(ItineraryItemListener ItineraryHandler) {
        this.listener = ItineraryHandler;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    /**
     * Bit 0x8 re-runs every data block, since the view model supplies all three observables and
     * the source day.
     */
    public void setItineraryDay(ItineraryOptionViewModel ItineraryDay) {
        this.viewModel = ItineraryDay;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed together under the lock, so bits raised while binding run
        // in the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itineraryDayDHasMemo = false;
        ItineraryOptionViewModel itineraryDay = viewModel;
        boolean itineraryDaySelected = false;
        boolean itineraryDayDHasCustomPoi = false;
        boolean itineraryDayDHideCustomPoi = false;
        boolean itineraryDaySelectedNot = false;
        boolean itineraryDayDHideMemo = false;

        // 0x2f covers every bit except the handler's 0x10. When it misses, every local stays false
        // and none of the view blocks below run either.
        if ((dirtyFlags & 0x2fL) != 0) {

            // For example, a source day with hasCustomPoi true and hasMemo false gives
            // setVisibleOrGone true for dayLayout and false for memoLayout. A null view model or
            // source gives false for both.
            if ((dirtyFlags & 0x28L) != 0) {
                ItinerarySourceDay itineraryDayD = null;
                if (itineraryDay != null) {
                    itineraryDayD = itineraryDay.getSource();
                }
                if (itineraryDayD != null) {
                    itineraryDayDHasMemo = itineraryDayD.getHasMemo();
                    itineraryDayDHasCustomPoi = itineraryDayD.getHasCustomPoi();
                }
            }

            if ((dirtyFlags & 0x29L) != 0) {
                ObservableBoolean itineraryDayMemoHidden = null;
                if (itineraryDay != null) {
                    itineraryDayMemoHidden = itineraryDay.getHideMemo();
                }
                // Registering on every matching pass keeps slot 0 on the current view model's
                // observable, and passing null drops the old registration.
                updateRegistration(0, itineraryDayMemoHidden);
                if (itineraryDayMemoHidden != null) {
                    itineraryDayDHideMemo = itineraryDayMemoHidden.get();
                }
            }

            if ((dirtyFlags & 0x2aL) != 0) {
                ObservableBoolean itineraryDayD1 = null;
                if (itineraryDay != null) {
                    itineraryDayD1 = itineraryDay.getSelected();
                }
                updateRegistration(1, itineraryDayD1);
                if (itineraryDayD1 != null) {
                    itineraryDaySelected = itineraryDayD1.get();
                }
                // The negated flag is what the more button's click setup receives.
                itineraryDaySelectedNot = !itineraryDaySelected;
            }

            if ((dirtyFlags & 0x2cL) != 0) {
                ObservableBoolean itineraryDayCustomPoiHidden = null;
                if (itineraryDay != null) {
                    itineraryDayCustomPoiHidden = itineraryDay.getHideCustomPoi();
                }
                updateRegistration(2, itineraryDayCustomPoiHidden);
                if (itineraryDayCustomPoiHidden != null) {
                    itineraryDayDHideCustomPoi = itineraryDayCustomPoiHidden.get();
                }
            }
        }

        if ((dirtyFlags & 0x28L) != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.dayLayout, itineraryDayDHasCustomPoi);
            ViewExtensionsKt.setVisibleOrGone(this.memoLayout, itineraryDayDHasMemo);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.dayToggle, itineraryDayDHideCustomPoi);
        }
        // Listeners are attached only on invalidate-all, which the constructor runs once. Later
        // model or handler changes do not reattach them.
        if ((dirtyFlags & 0x20L) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.dayToggle, this.customPoiCheckedListener, null);
            CompoundButtonBindingAdapter.setListeners(this.memoToggle, this.memoCheckedListener, null);
            ViewExtensionsKt.setClickListener(this.myButton, this.myButtonClickListener, null);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.memoToggle, itineraryDayDHideMemo);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            ViewExtensionsKt.setClickListener(this.moreButton, this.moreClickListener, itineraryDaySelectedNot);
            ViewExtensionsKt.setVisibleOrGone(this.selectedCard, itineraryDaySelected);
        }
    }

    /**
     * Source 1 forwards to onItemClick and source 4 to onItemLongClick, both with the current view
     * model, which may be null. A null handler drops the event.
     */
    @Override
    public final void onItemClick(int sourceId, View view) {
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                ItineraryItemListener itineraryHandler = listener;
                ItineraryOptionViewModel itineraryDay = viewModel;
                if (itineraryHandler != null) {
                    itineraryHandler.onItemClick(itineraryDay);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                ItineraryOptionViewModel itineraryDay = viewModel;
                ItineraryItemListener itineraryHandler = listener;
                if (itineraryHandler != null) {
                    itineraryHandler.onItemLongClick(itineraryDay);
                }
                break;
            }
        }
    }

    /**
     * Unlike the clicks, both cases also need a non-null view model, because its getDay() is
     * passed on. Source 2 calls onDayCheckChanged and source 3 calls onItemCheckChanged, each with
     * the new checked value.
     */
    @Override
    public final void onItemChecked(int sourceId, CompoundButton button, boolean checked) {
        switch (sourceId) {
            case 2: {
                // localize variables for thread safety
                ItineraryItemListener itineraryHandler = listener;
                ItineraryOptionViewModel itineraryDay = viewModel;
                if (itineraryHandler != null && itineraryDay != null) {
                    itineraryHandler.onDayCheckChanged(itineraryDay.getDay(), checked, itineraryDay);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                ItineraryOptionViewModel itineraryDay = viewModel;
                ItineraryItemListener itineraryHandler = listener;
                if (itineraryHandler != null && itineraryDay != null) {
                    itineraryHandler.onItemCheckChanged(itineraryDay.getDay(), checked, itineraryDay);
                }
                break;
            }
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itineraryDay memo hidden
        flag 1 (0x2L): itineraryDay selected
        flag 2 (0x4L): itineraryDay custom poi hidden
        flag 3 (0x8L): itineraryDay
        flag 4 (0x10L): itineraryHandler
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}
