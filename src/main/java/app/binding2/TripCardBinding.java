/*
 * Binds one trip card. A TripItem view model and a TripItemListener come in through setVariable or
 * the setters, which set dirty bits and request a rebind. executeBindings reads those bits to fill
 * the cover image, destination logo, name, date range and companion texts, toggle button
 * visibility from the item's selection state, and attach four click listeners. The item's title
 * ObservableField and selection ObservableBoolean are observed in local slots 0 and 1, so their
 * changes re-enter through onFieldChange. Clicks go to ClickListener objects built with this
 * callback and an id, and onItemClick switches on that id.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ImageViewBindingAdapterKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.config.TripExtensionsKt;
import app.di2.DimenRes;
import app.di2.AppResources;
import app.di2.ViewIds;
import app.feature.image.TripImageViewKt;
import app.feature.trip.TripItem;
import app.feature.trip.TripItemListener;

import com.telretec.triple.api.model.response.NamedGeotag;
import com.telretec.triple.api.model.response.Trip;
import com.telretec.triple.view.widget.TripImageView;

import java.util.List;

public class TripCardBinding extends ActionBarBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only three views are looked up by id, into slots 9 to 11; the other slots among the twelve
     * are located without this table.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.view_divider, 9);
        sViewsWithIds.put(ViewIds.frame_layout_image, 10);
        sViewsWithIds.put(ViewIds.layout_trip_content, 11);
    }
    // views
    @NonNull
    private final TripImageView coverImage;
    @NonNull
    private final ImageView logoImage;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final TextView dateRangeText;
    @NonNull
    private final TextView companionText;
    @NonNull
    private final ImageButton favoriteButton;
    // listeners
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback7;

    public TripCardBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private TripCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 matches the two observed slots used by updateRegistration: 0 for the
        // title and 1 for the selection state. The ActionBarBinding constructor receives these six
        // views, and each cast must match the view at its slot.
        super(bindingComponent, root, 2
            , (ConstraintLayout) bindings[11]
            , (ImageButton) bindings[7]
            , (View) bindings[9]
            , (FrameLayout) bindings[10]
            , (ImageButton) bindings[8]
            , (ConstraintLayout) bindings[0]
            );
        // Clearing each tag removes the marker mapBindings used to find the view.
        this.backButton.setTag(null);
        this.coverImage = (TripImageView) bindings[1];
        this.coverImage.setTag(null);
        this.logoImage = (ImageView) bindings[2];
        this.logoImage.setTag(null);
        this.nameText = (TextView) bindings[3];
        this.nameText.setTag(null);
        this.dateRangeText = (TextView) bindings[4];
        this.dateRangeText.setTag(null);
        this.companionText = (TextView) bindings[5];
        this.companionText.setTag(null);
        this.favoriteButton = (ImageButton) bindings[6];
        this.favoriteButton.setTag(null);
        this.menuButton.setTag(null);
        this.header.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new ClickListener(this, 4);
        // The second argument, not the digit in the field name, selects the onItemClick case.
        // mCallback4 has 4 and goes to the menu button, mCallback5 has 1 for the header,
        // mCallback6 has 2 for the favorite button, and mCallback7 has 3 for the back button.
        mCallback5 = new ClickListener(this, 1);
        mCallback6 = new ClickListener(this, 2);
        mCallback7 = new ClickListener(this, 3);
        // Called after the listeners exist, because the full pass it schedules attaches them under
        // bit 0x10.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending; executeBindings zeroes the field at the start of each
            // pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 belongs to the 0x14, 0x15, 0x16 and 0x17 masks and alone gates the click
            // wiring, so this rebinds every view and reattaches the listeners.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the title field and slot 1 the selection boolean, matching the
        // updateRegistration calls in executeBindings; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onVisibleChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Fed by the selection-state ObservableBoolean in slot 1. fieldId 0 sets 0x2, which the 0x16
     * visibility section reads; other ids return false without marking anything.
     */
    private boolean onVisibleChanged(ObservableBoolean Visible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Fed by the title field in slot 0. fieldId 0 sets 0x1, which the 0x15 title section reads;
     * other ids return false.
     */
    private boolean onTitleChanged(ObservableField<String> Title, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Ids 49 and 31 are the ones setViewModel and setEventHandler pass to notifyPropertyChanged.
     * Any other id returns false, so the caller knows the variable does not belong here.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (49 == variableId) {
            setViewModel((TripItem) variable);
        }
        else if (31 == variableId) {
            setEventHandler((TripItemListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A click does nothing when the listener or the item is null. Case 1 reports selection, case 2
     * the action, and case 3 a long press, each with the trip; case 4 also passes the clicked view
     * to onTripMenuClicked.
     */
    @Override
    public final void onItemClick(int sourceViewId, View callbackArg_0) {
        switch(sourceViewId) {
            case 1: {
                // localize variables for thread safety
                TripItemListener eventHandler = listener;
                TripItem viewModel = tripItem;
                if (eventHandler != null && viewModel != null) {
                    eventHandler.onTripSelected(viewModel.getTrip());
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                TripItemListener eventHandler = listener;
                TripItem viewModel = tripItem;
                if (eventHandler != null && viewModel != null) {
                    eventHandler.onTripActionClicked(viewModel.getTrip());
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                TripItemListener eventHandler = listener;
                TripItem viewModel = tripItem;
                if (eventHandler != null && viewModel != null) {
                    eventHandler.onTripLongPressed(viewModel.getTrip());
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                TripItemListener eventHandler = listener;
                TripItem viewModel = tripItem;
                if (eventHandler != null && viewModel != null) {
                    eventHandler.onTripMenuClicked(callbackArg_0, viewModel.getTrip());
                }
                break;
            }
        }
    }
    /**
     * Bit 0x8 is tested by no section of executeBindings, because the click callbacks read
     * listener at click time; the rebind this requests changes no view on its own.
     */
    public void setEventHandler(TripItemListener EventHandler) {
        this.listener = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    /**
     * 0x4 lies in the trip, title and selection masks, so a new item refreshes every bound value
     * except the click wiring.
     */
    public void setViewModel(TripItem ViewModel) {
        this.tripItem = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Bits held in mDirtyFlags: 0x1 title field, 0x2 selection field, 0x4 item, 0x8 listener,
        // 0x10 full invalidate. Bits 0x20 to 0x400 are derived here and live only in this local
        // copy.
        long dirtyFlags = 0;
        // Taking and clearing the flags in one lock means a setter or field change during binding
        // leaves its bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        TripItem viewModel = tripItem;
        boolean dateRangeVisible = false;
        Trip viewModelTrip;
        boolean viewModelShowDestinationLogoImage;
        boolean hasLocalStartDate;
        boolean companionCountIsZero;
        String geotagCountText;
        String titleText;
        boolean titleIsNull;
        boolean selectionState;
        String viewModelDestinationLogoImageUrl;
        boolean notSelected;
        Integer viewModelCompanionCount;
        // First phase reads the item's values and records which branch each condition took as
        // derived bits, which the second phase uses to decide what else to compute.
        if ((dirtyFlags & 0x17L) != 0) {
            // 0x4 or 0x10 only: a new item or a full invalidate. Only then are the trip's fields
            // read.
            long tripFlags = dirtyFlags & 0x14L;
            if (tripFlags != 0) {
                if (viewModel != null) {
                    viewModelTrip = viewModel.getTrip();
                } else {
                    viewModelTrip = null;
                }
                String viewModelLocalStartDate;
                List<NamedGeotag> geotags;
                if (viewModelTrip != null) {
                    viewModelLocalStartDate = viewModelTrip.getLocalStartDate();
                    viewModelCompanionCount = viewModelTrip.getCompanionCount();
                    viewModelShowDestinationLogoImage = viewModelTrip.getShowDestinationLogoImage();
                    viewModelDestinationLogoImageUrl = viewModelTrip.getDestinationLogoImageUrl();
                    geotags = viewModelTrip.getGeotags();
                } else {
                    viewModelShowDestinationLogoImage = false;
                    viewModelLocalStartDate = null;
                    viewModelCompanionCount = null;
                    viewModelDestinationLogoImageUrl = null;
                    geotags = null;
                }
                hasLocalStartDate = viewModelLocalStartDate != null;
                // A null companion count unboxes to 0, so a missing trip or count takes the zero
                // branch (0x400).
                int companionCount = ViewDataBinding.safeUnbox(viewModelCompanionCount);
                if (tripFlags != 0) {
                    // 0x100 means a start date exists, so the end date must be checked later. 0x80
                    // is set otherwise, but nothing reads it.
                    if (hasLocalStartDate) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                // companionText shows the geotag count: three geotags format tripCompanionCount
                // with 3, and a null list formats 0.
                int geotagCount = geotags != null ? geotags.size() : 0;
                companionCountIsZero = companionCount == 0;
                geotagCountText = companionText.getResources().getString(AppResources.ResourceIds2.tripCompanionCount, Integer.valueOf(geotagCount));
                // 0x200 (non-zero companions) asks the second phase to format the date range with
                // the count; 0x400 keeps the plain range text.
                if ((dirtyFlags & 0x14L) != 0) {
                    if (companionCountIsZero) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
            } else {
                hasLocalStartDate = false;
                viewModelShowDestinationLogoImage = false;
                companionCountIsZero = false;
                geotagCountText = null;
                viewModelTrip = null;
                viewModelCompanionCount = null;
                viewModelDestinationLogoImageUrl = null;
            }
            // Set by 0x1, 0x4 or 0x10: the title field changed, a new item arrived, or a full
            // invalidate ran.
            long titleFlags = dirtyFlags & 0x15L;
            if (titleFlags != 0) {
                ObservableField<String> viewModelTitle;
                if (viewModel != null) {
                    viewModelTitle = viewModel.getTitle();
                } else {
                    viewModelTitle = null;
                }
                // Moves the slot-0 observation to the current title field so later changes to it
                // reach onTitleChanged.
                updateRegistration(0, viewModelTitle);
                if (viewModelTitle != null) {
                    titleText = viewModelTitle.get();
                } else {
                    titleText = null;
                }
                titleIsNull = titleText == null;
                if (titleFlags != 0) {
                    // 0x40 marks a null title, so the second phase computes the display title from
                    // the trip. 0x20 is set otherwise and nothing reads it.
                    if (titleIsNull) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
            } else {
                titleIsNull = false;
                titleText = null;
            }
            // Set by 0x2, 0x4 or 0x10. A null item or selection field gives selectionState false
            // and notSelected true.
            if ((dirtyFlags & 0x16L) != 0) {
                ObservableBoolean viewModelSelectionState;
                if (viewModel != null) {
                    viewModelSelectionState = viewModel.getSelectionState();
                } else {
                    viewModelSelectionState = null;
                }
                // Slot 1 follows the current selection boolean, so its changes arrive through
                // onVisibleChanged.
                updateRegistration(1, viewModelSelectionState);
                if (viewModelSelectionState != null) {
                    selectionState = viewModelSelectionState.get();
                } else {
                    selectionState = false;
                }
                notSelected = !selectionState;
            } else {
                selectionState = false;
                notSelected = false;
            }
        } else {
            selectionState = false;
            hasLocalStartDate = false;
            viewModelShowDestinationLogoImage = false;
            notSelected = false;
            companionCountIsZero = false;
            titleIsNull = false;
            viewModelCompanionCount = null;
            geotagCountText = null;
            viewModelTrip = null;
            titleText = null;
            viewModelDestinationLogoImageUrl = null;
        }
        String viewModelTripDateRangeText;
        String dateRangeWithCompanions;
        boolean hasLocalEndDate;
        String displayTitle;
        // The second phase runs only if the first set 0x40, 0x100, 0x200 or 0x400.
        if ((dirtyFlags & 0x740L) != 0) {
            if (viewModel != null) {
                // Fetched again because a title-only change (0x1) skips the trip branch and leaves
                // viewModelTrip null, while 0x40 may still need the trip for the display title.
                viewModelTrip = viewModel.getTrip();
            }
            if ((dirtyFlags & 0x600L) != 0) {
                if (viewModelTrip != null) {
                    viewModelTripDateRangeText = viewModelTrip.getDateRangeText();
                } else {
                    viewModelTripDateRangeText = null;
                }
                // Example: range text R with companion count 2 takes 0x200 and becomes
                // str_trip_date_range_format filled with R and 2. With 0 companions, 0x400 keeps
                // the plain R.
                dateRangeWithCompanions = (dirtyFlags & 0x200L) != 0 ? dateRangeText.getResources().getString(AppResources.ResourceIds2.str_trip_date_range_format, viewModelTripDateRangeText, viewModelCompanionCount) : null;
            } else {
                viewModelTripDateRangeText = null;
                dateRangeWithCompanions = null;
            }
            // The date range becomes visible only when both start and end dates exist. Without a
            // start date, 0x100 is clear and this stays false.
            hasLocalEndDate = (dirtyFlags & 0x100L) != 0 && (viewModelTrip != null ? viewModelTrip.getLocalEndDate() : null) != null;
            displayTitle = (dirtyFlags & 0x40L) != 0 ? TripExtensionsKt.getDisplayTitle(viewModelTrip, getRoot().getContext()) : null;
        } else {
            hasLocalEndDate = false;
            viewModelTripDateRangeText = null;
            dateRangeWithCompanions = null;
            displayTitle = null;
        }
        long titleBindingFlags = 0x15L & dirtyFlags;
        if (titleBindingFlags != 0) {
            if (titleIsNull) {
                // The item's own title wins; only a null title falls back to the trip's display
                // title.
                titleText = displayTitle;
            }
        } else {
            titleText = null;
        }
        long tripBindingFlags = dirtyFlags & 0x14L;
        if (tripBindingFlags != 0) {
            if (hasLocalStartDate) {
                dateRangeVisible = hasLocalEndDate;
            }
            if (!companionCountIsZero) {
                viewModelTripDateRangeText = dateRangeWithCompanions;
            }
        } else {
            viewModelTripDateRangeText = null;
        }
        // selectionState goes to the back and favorite buttons and its inverse to the menu button,
        // so the two groups always get opposite values.
        if ((dirtyFlags & 0x16L) != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.backButton, selectionState);
            ViewExtensionsKt.setVisibleOrGone(this.favoriteButton, selectionState);
            ViewExtensionsKt.setVisibleOrGone(this.menuButton, notSelected);
        }
        // The listener objects never change, so they are attached only on a full invalidate
        // (0x10), not on each item change.
        if ((dirtyFlags & 0x10L) != 0) {
            ViewExtensionsKt.setClickListener(this.backButton, mCallback7, null);
            ViewExtensionsKt.setClickListener(this.favoriteButton, mCallback6, null);
            ViewExtensionsKt.setClickListener(this.menuButton, mCallback4, null);
            ViewExtensionsKt.setClickListener(this.header, mCallback5, null);
        }
        // Trip views refresh together on 0x4 or 0x10. With no trip, the cover gets null, the logo
        // gets false, and the date range text is null, while companionText still shows the count
        // 0.
        if (tripBindingFlags != 0) {
            TripImageViewKt.setTripImagesWithBackground(this.coverImage, viewModelTrip, this.coverImage.getResources().getDimension(DimenRes.trip_image_dimension), null);
            ViewExtensionsKt.setVisibleOrGone(this.logoImage, viewModelShowDestinationLogoImage);
            ImageViewBindingAdapterKt.loadImage(this.logoImage, viewModelDestinationLogoImageUrl, null, null, null, null, null, null, null, null, null, null, null, null, Boolean.TRUE, null, null, null);
            TextViewBindingAdapter.setText(this.dateRangeText, viewModelTripDateRangeText);
            ViewExtensionsKt.setVisibleOrGone(this.dateRangeText, dateRangeVisible);
            TextViewBindingAdapter.setText(this.companionText, geotagCountText);
        }
        // The name text is written only when a title bit fired; otherwise titleText was nulled
        // above and is not applied.
        if (titleBindingFlags != 0) {
            TextViewBindingAdapter.setText(this.nameText, titleText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
