/*
 * Binds an itinerary status card: a trip image, a date line, a summary badge, and a subtitle whose
 * text comes from the trip and an observable itinerary status. Clicks on the inner container are
 * forwarded to a special-item handler. Observable slot 0 is registered on the item's status field,
 * so a status change marks bit 0x1 through onFieldChange and refreshes only the subtitle text. A
 * new item (0x2) or a full rebind (0x8) refreshes every item-driven view. The handler bit 0x4
 * feeds no view, because the handler is read at click time.
 */
package app.binding2;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.config.TripHelper;
import app.di2.ViewIds;
import com.telretec.triple.api.model.response.ItineraryStatus;
import com.telretec.triple.api.model.response.Trip;
import com.telretec.triple.view.widget.TripImageView;

public class ItineraryStatusItemBinding extends TripCardBindingBase implements app.click.ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mBoundView0;
    @NonNull
    private final ConstraintLayout mBoundView1;
    private final View.OnClickListener mCallback;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The divider is mapped by id only, at index 6; the other views are found by binding tag.
        sViewsWithIds.put(ViewIds.divider, 6);
    }

    public ItineraryStatusItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItineraryStatusItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves observable slot 0, later filled by
        // updateRegistration with the item's status.
        super(bindingComponent, root, 1
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (View) bindings[6]
                , (TripImageView) bindings[2]
                , (TextView) bindings[3]
        );
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.tripImage.setTag(null);
        this.mBoundView0 = (ConstraintLayout) bindings[0];
        this.mBoundView0.setTag(null);
        this.mBoundView1 = (ConstraintLayout) bindings[1];
        this.mBoundView1.setTag(null);
        this.badgeText.setTag(null);
        setRootTag(root);
        mCallback = new app.click.ClickListener(this, 1);
        invalidateAll();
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
        // Slot 0 is the only registered observable, so other ids fall through to false and trigger
        // no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeItemStatus((ObservableField<ItineraryStatus>) object, fieldId);
        }
        return false;
    }

    // field id 0 stands for any change of the observable
    private boolean onChangeItemStatus(ObservableField<ItineraryStatus> Item_Status, int fieldId) {
        // Returning true makes the library schedule a rebind; with only 0x1 set, just the subtitle
        // text is recomputed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        app.feature.item.TripItemViewModel item = viewModel;
        lounge.SpecialItemHandler presenter = this.presenter;
        boolean presenterJavaLangObjectNull = false;

        // Clicks with no handler set are ignored; a null item is still passed through to the
        // handler.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            presenter.onSpecialItemClick(item);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 58 routes to setItem and 31 to setViewModel; any other id returns false.
        if (58 == variableId) {
            setItem((app.feature.item.TripItemViewModel) variable);
        } else if (31 == variableId) {
            setViewModel((lounge.SpecialItemHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(lounge.SpecialItemHandler ViewModel) {
        this.presenter = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setItem(app.feature.item.TripItemViewModel Item) {
        this.viewModel = Item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.feature.item.TripItemViewModel item = viewModel;
        Trip itemTrip = null;
        String tripHelperGetTripSummaryItemTripRootGetContext = null;
        CharSequence tripHelperBuildStatusTextRootGetContextItemTripItemStatusGet = null;
        String itemDateText = null;
        boolean itemHasContent = false;
        ObservableField<ItineraryStatus> itemStatus = null;
        ItineraryStatus itemStatusJavaLangObjectNullItemStatusGet = null;

        // Mask 0xb covers a status change, a new item or a full rebind. Each of these needs the
        // status text, which depends on both trip and status.
        if ((dirtyFlags & 0xbL) != 0) {
            if (item != null) {
                itemTrip = item.getTrip();
                itemStatus = item.getStatus();
            }
            // Registering here replaces any earlier listener in slot 0, so after setItem the
            // binding follows the new item's status field; a null status leaves the slot with no
            // observable.
            updateRegistration(0, itemStatus);

            // The trip summary depends only on the trip, so a pure status change skips it and
            // leaves the badge text untouched.
            if ((dirtyFlags & 0xaL) != 0) {
                tripHelperGetTripSummaryItemTripRootGetContext = TripHelper.getTripSummary(itemTrip, getRoot().getContext());
            }
            if (itemStatus != null) {
                itemStatusJavaLangObjectNullItemStatusGet = itemStatus.get();
            }
            // The status may be null here, from a null item or an empty observable, and
            // buildStatusText is called with it anyway.
            tripHelperBuildStatusTextRootGetContextItemTripItemStatusGet = TripHelper.buildStatusText(getRoot().getContext(), itemTrip, itemStatusJavaLangObjectNullItemStatusGet);
            // Example: after only a status change the flags are 0x1, so 0x1 & 0xa is 0. The date
            // text and content flag stay unread, and the guarded view updates below are skipped.
            if ((dirtyFlags & 0xaL) != 0 && item != null) {
                itemDateText = item.getDateText();
                itemHasContent = item.hasContent();
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, itemDateText);
            app.binding.ViewExtensionsKt.setVisibleOrGone(this.subtitleText, itemHasContent);
            app.feature.image.TripImageViewKt.setTripImagesWithBackground(this.tripImage, itemTrip, this.tripImage.getResources().getDimension(app.di2.DimenRes.tripImageSize), null);
            TextViewBindingAdapter.setText(this.badgeText, tripHelperGetTripSummaryItemTripRootGetContext);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, tripHelperBuildStatusTextRootGetContextItemTripItemStatusGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener goes on the inner container at index 1, not the root, and is attached
            // only on a full rebind.
            app.binding.ViewExtensionsKt.setClickListener(this.mBoundView1, this.mCallback, null);
        }
    }
}
