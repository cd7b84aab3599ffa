/*
 * Binds a trip card in a schedule list from a ScheduleItem.Item: the trip's title, date range and
 * images, a horizontal day list scrolled to the selected day, and styling that follows the item's
 * getEnabled flag. Two observable booleans of the item, getCanSelectDay and getEnabled, are
 * registered as local fields 0 and 1 each time the item is rebound, so their changes set dirty
 * bits 0x1 and 0x2 through onFieldChange; a new item sets 0x4, a new presenter 0x8 and
 * invalidateAll 0x10. executeBindings consumes the bits and redraws only the views each bit
 * touches. The card root's click listener is built around this binding as its callback, and
 * onItemClick forwards the current item to the presenter.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import adapters.BackgroundBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.TextViewDrawableKt;
import app.binding.RecyclerViewUtils;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.config.TripExtensionsKt;
import app.di2.AppResources;
import app.feature.image.TripImageViewKt;
import app.feature.title.ItemClickListener;
import app.feature.title.ScheduleBinder;
import app.feature.title.ScheduleItem;
import app.listener.DayListener;
import resources.ThemeResources;
import app.spot.CalendarDay;

import com.telretec.triple.api.model.response.Trip;
import com.telretec.triple.view.widget.TripImageView;
import com.telretec.triple.view.widget.recyclerview.ScrollToCenterWhenClickRecyclerView;

import java.util.List;

public class TripCardBinding7 extends TripCardBindingBase2 implements ClickListener.ClickCallback {

    /**
     * With neither includes nor an id map, mapBindings finds all seven views by their binding
     * tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // dirty flags: 0x1 tripObservable, 0x2 loadingObservable, 0x4 itemViewModel, 0x8 presenter, 0x10 all
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout frameLayout;
    @NonNull
    private final ConstraintLayout constraintRoot;
    @NonNull
    private final TextView titleText;
    /**
     * Built once in the constructor with source id 1 and reused; it is attached to constraintRoot
     * only on a full bind.
     */
    private final View.OnClickListener itemClickListener;

    public TripCardBinding7(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TripCardBinding7(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves the two registration slots that executeBindings fills with the item's
        // observables.
        super(bindingComponent, root, 2
            , (TextView) bindings[4]
            , (ScrollToCenterWhenClickRecyclerView) bindings[5]
            , (TripImageView) bindings[2]
            , (TextView) bindings[3]
            );
        // Tags that located views during mapBindings are cleared now that the views sit in fields.
        this.subtitleView.setTag(null);
        this.dayList.setTag(null);
        this.tripImage.setTag(null);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.constraintRoot = (ConstraintLayout) bindings[1];
        this.constraintRoot.setTag(null);
        this.titleText = (TextView) bindings[6];
        this.titleText.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        itemClickListener = new ClickListener(this, 1);
        // Comes last so the full bind it schedules finds every field, the click listener included,
        // already set.
        invalidateAll();
    }
    /**
     * Reached for local field 1, which executeBindings points at the item's getEnabled observable;
     * field id 0 is the value change an ObservableBoolean reports, and bit 0x2 redoes only the
     * enabled-dependent styling.
     */
    private boolean onChangeLoadingObservable(ObservableBoolean LoadingObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Reached for local field 0, the item's getCanSelectDay observable; bit 0x1 redoes only the
     * visibility of titleText.
     */
    private boolean onChangeTripObservable(ObservableBoolean TripObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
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
            // 16 is 0x10, the all bit, included in every mask executeBindings tests.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Slot 0 holds the getCanSelectDay observable and slot 1 the getEnabled one, as registered
        // in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeTripObservable((ObservableBoolean) variable, fieldId);
            case 1 :
                return onChangeLoadingObservable((ObservableBoolean) variable, fieldId);
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        ScheduleItem.Item itemViewModel = this.itemViewModel;
        ItemClickListener presenter = this.presenter;

        if (presenter != null) {
            presenter.onItemClick(itemViewModel);
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other id is refused by returning false.
        if (58 == variableId) {
            setItemViewModel((ScheduleItem.Item) variable);
        }
        else if (31 == variableId) {
            setPresenter((ItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8 is in none of the masks of executeBindings, so a new presenter redraws nothing; it
     * is read only when a click arrives.
     */
    public void setPresenter(ItemClickListener Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is in the 0x14, 0x15 and 0x16 masks, so a new item redoes the texts, day list,
     * images, both observable registrations and the styling.
     */
    public void setItemViewModel(ScheduleItem.Item ItemViewModel) {
        this.itemViewModel = ItemViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets a change during the bind schedule another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ScheduleItem.Item itemViewModel = this.itemViewModel;
        Trip tripTrip = null;
        boolean tripObservableGet = false;
        boolean loadingObservableGet = false;
        // selectedDay - 1
        int selectedDayIntValue = 0;
        String tripGetDateRangeText = null;
        String tripGetDisplayTitleRootGetContext = null;
        List<CalendarDay> itemViewModelDays = null;
        DayListener itemViewModelDayListener = null;
        int dateRangeTextColor = 0;
        float constraintRootDimen = 0.0F;
        Drawable dateRangeDrawable = null;
        int tripTitleTextColor = 0;

        // 0x17 covers every bit except the presenter's.
        if ((dirtyFlags & 0x17L) != 0) {
            if ((dirtyFlags & 0x14L) != 0) {
                CalendarDay selectedDay = null;
                if (itemViewModel != null) {
                    // With a null item these stay null, and selectedDay stays null too.
                    itemViewModelDays = itemViewModel.getDays();
                    selectedDay = itemViewModel.getSelectedDay();
                    tripTrip = itemViewModel.getTrip();
                    itemViewModelDayListener = itemViewModel.getDayListener();
                }

                // A missing selected day counts as 0, so the scroll target becomes -1; day 3 gives
                // position 2.
                int selectedDayIntValueN1 = selectedDay != null ? selectedDay.getDay() : 0;
                // Called even when the trip is null, which passes null to getDisplayTitle.
                tripGetDisplayTitleRootGetContext = TripExtensionsKt.getDisplayTitle(tripTrip, getRoot().getContext());
                tripGetDateRangeText = tripTrip != null ? tripTrip.getDateRangeText() : null;
                selectedDayIntValue = (selectedDayIntValueN1) - (1);
            }
            if ((dirtyFlags & 0x15L) != 0) {
                ObservableBoolean tripObservable = null;
                if (itemViewModel != null) {
                    tripObservable = itemViewModel.getCanSelectDay();
                }
                // Pointing slot 0 at the current item's observable drops the registration on the
                // previous one; with no item or no observable the slot is cleared and the flag
                // reads false.
                updateRegistration(0, tripObservable);
                if (tripObservable != null) {
                    tripObservableGet = tripObservable.get();
                }
            }
            if ((dirtyFlags & 0x16L) != 0) {
                ObservableBoolean loadingObservable = null;
                if (itemViewModel != null) {
                    loadingObservable = itemViewModel.getEnabled();
                }
                // Same re-registration for slot 1; a missing observable reads as not enabled.
                updateRegistration(1, loadingObservable);
                if (loadingObservable != null) {
                    loadingObservableGet = loadingObservable.get();
                }

                if((dirtyFlags & 0x16L) != 0) {
                    if(loadingObservableGet) {
                            dirtyFlags |= 0x1540L;
                    }
                    else {
                            dirtyFlags |= 0xaa0L;
                    }
                }

                    // All enabled-dependent values come from one flag: when true, the selected
                    // corner dimension, selected colours and the selected icon; when false, the
                    // default dimension and colours and no icon.
                    constraintRootDimen = this.constraintRoot.getResources().getDimension(loadingObservableGet ? AppResources.DimenRes.tripCardSelected : AppResources.DimenRes.tripCardDefault);
                    dateRangeTextColor = ViewDataBinding.getColorFromResource(this.subtitleView, loadingObservableGet ? AppResources.ColorResources.selected : AppResources.ColorResources.tripTextDefault);
                    dateRangeDrawable = loadingObservableGet ? ThemeResources.getDrawable(this.subtitleView.getContext(), AppResources.DrawableResources.tripCardSelectedIcon) : null;
                    tripTitleTextColor = ViewDataBinding.getColorFromResource(this.titleView, loadingObservableGet ? AppResources.ColorResources.selected : AppResources.ColorResources.tripTextDefault);
            }
        }
        // The day list is shown only while the item is enabled, and otherwise set to gone.
        if ((dirtyFlags & 0x16L) != 0) {
            TextViewDrawableKt.setDrawable(this.subtitleView, dateRangeDrawable);
            this.subtitleView.setTextColor(dateRangeTextColor);
            ViewExtensionsKt.setVisibleOrGone(this.dayList, loadingObservableGet);
            BackgroundBindingAdapter.setCornerRadius(this.constraintRoot, constraintRootDimen);
            this.titleView.setTextColor(tripTitleTextColor);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, tripGetDateRangeText);
            // Scrolls to the position derived above, one less than the selected day number.
            RecyclerViewUtils.scrollToPosition(this.dayList, selectedDayIntValue);
            ScheduleBinder.bindDays(this.dayList, itemViewModelDays, itemViewModelDayListener);
            // The image size comes from a fixed dimension resource, not from the trip.
            TripImageViewKt.setTripImages(this.tripImage, tripTrip, this.tripImage.getResources().getDimension(AppResources.DimenRes.tripImage));
            TextViewBindingAdapter.setText(this.titleView, tripGetDisplayTitleRootGetContext);
        }
        // Item spacing and the click listener depend on no variable, so they are set once per full
        // bind.
        if ((dirtyFlags & 0x10L) != 0) {
            RecyclerViewUtils.setItemSpacing(this.dayList, this.dayList.getResources().getDimension(AppResources.DimenRes.dayListSpacing));
            ViewExtensionsKt.setClickListener(this.constraintRoot, this.itemClickListener, null);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // titleText is visible only while getCanSelectDay holds true, and gone otherwise.
            ViewExtensionsKt.setVisibleOrGone(this.titleText, tripObservableGet);
        }
    }
}
