/*
 * Binds one place of an itinerary day into a row and drives an included review layout from the
 * same data. The setters store the presenter and item in base-class fields and mark dirty bits,
 * and the item's reviews observable is registered as local field 0. executeBindings fills the
 * row's texts and icon, then passes the comment state, presenter and review value into the
 * included review binding and runs that binding's pending work in the same pass. Invalidation,
 * pending checks and lifecycle owner changes are all passed down to the included binding too.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.di2.ResourceIdTable;
import app.di2.ViewIds;
import app.extras.PoiTextFormatter;
import androidx.appcompat.content.res.AppCompatResources;

import com.telretec.triple.api.model.response.ItineraryDayItemReview;
import com.telretec.triple.api.model.response.POI;
import com.telretec.triple.feature.itinerary.DayItemPoiUiModel;
import com.telretec.triple.feature.itinerary.EllipsizeState;
import com.telretec.triple.feature.itinerary.ItineraryItemListener;

public class ItineraryDayItemBinding extends BaseItineraryBinding implements ClickListener.ClickCallback {

    @NonNull
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    @NonNull
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    private final ReviewBinding reviewBinding;
    private final View.OnClickListener clickListener;

    /**
     * Bit 1 is the reviews observable, 2 the presenter, 4 the item and 8 a full rebind.
     */
    private long dirtyFlags = -1L;

    static {
        // Slot 0 includes the review layout, whose binding lands at index 5, and the divider,
        // found by id, lands at index 6, giving seven slots in all.
        sIncludes.setIncludes(0, new String[]{"layout_itinerary_editor_day_item_review"}, new int[]{5}, new int[]{ResourceIdTable.layout_itinerary_editor_day_item_review});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.divider, 6);
    }

    public ItineraryDayItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItineraryDayItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (TextView) bindings[3], (View) bindings[6], (TextView) bindings[1], (TextView) bindings[2], (ImageButton) bindings[4]);
        titleText.setTag((Object) null);
        dateText.setTag((Object) null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag((Object) null);
        reviewBinding = (ReviewBinding) bindings[5];
        // Registering the included binding as contained ties it into this binding's rebind cycle.
        setContainedBinding(reviewBinding);
        countText.setTag((Object) null);
        moreButton.setTag((Object) null);
        setRootTag(root);
        clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The row counts as pending while the review binding still has work, even when this
        // binding's own bits are clear.
        if (reviewBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        // The call is passed down so the review binding also redraws everything on the next pass.
        reviewBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeReview((ObservableField) object, fieldId);
    }

    private boolean onChangeReview(ObservableField<ItineraryDayItemReview> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        reviewBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 31 and 49 map to the presenter and the item, and any other id returns false.
        if (31 == variableId) {
            setPresenter((ItineraryItemListener) variable);
        } else if (49 != variableId) {
            return false;
        } else {
            setItem((DayItemPoiUiModel) variable);
        }
        return true;
    }

    public void setPresenter(@Nullable ItineraryItemListener itineraryItemListener) {
        this.itineraryDay = itineraryItemListener;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setItem(@Nullable DayItemPoiUiModel dayItemPoiUiModel) {
        this.itineraryItem = dayItemPoiUiModel;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ItineraryItemListener itineraryItemListener = this.itineraryDay;
        DayItemPoiUiModel poiUiModel = this.itineraryItem;
        long presenterFlags = dirtyFlags & 10L;
        // presenterFlags (mask 10) covers bits 2 and 8, and reviewFlags (mask 13) covers bits 1, 4
        // and 8. For example, a change of the reviews observable alone sets only bit 1. The new
        // review is passed to the included binding, but the mask-12 block below is skipped, so the
        // row texts are left as they were.
        long reviewFlags = dirtyFlags & 13L;
        ItineraryDayItemReview dayItemReview;
        EllipsizeState getCommentState;
        Drawable placeIcon;
        String getPoiSummary;
        String orderString;
        String getPrimaryName;
        if (reviewFlags != 0) {
            ObservableField<ItineraryDayItemReview> observableField = null;
            if (poiUiModel != null) {
                observableField = poiUiModel.getReviews();
            }
            int type = 0;
            // Registering on each pass follows the current item's reviews observable. A null item
            // unregisters slot 0 and leaves the review null.
            updateRegistration(0, observableField);
            dayItemReview = observableField != null ? observableField.get() : null;
            if ((dirtyFlags & 12L) != 0) {
                POI getPoi;
                int getOrder;
                if (poiUiModel != null) {
                    type = poiUiModel.getPoiType();
                    getCommentState = poiUiModel.getCommentState();
                    getPoi = poiUiModel.getPoi();
                    getOrder = poiUiModel.getOrder();
                } else {
                    getCommentState = null;
                    getPoi = null;
                    getOrder = 0;
                }
                placeIcon = AppCompatResources.getDrawable(getRoot().getContext(), type);
                getPoiSummary = PoiTextFormatter.getPoiSummary(getRoot().getContext(), getPoi);
                // The order is shown as plain digits: order 3 becomes "3", and a null item gives
                // "0".
                orderString = String.valueOf(getOrder);
                getPrimaryName = getPoi != null ? getPoi.getPrimaryName() : null;
            } else {
                placeIcon = null;
                getPoiSummary = null;
                orderString = null;
                getPrimaryName = null;
                getCommentState = null;
            }
        } else {
            placeIcon = null;
            getPoiSummary = null;
            orderString = null;
            dayItemReview = null;
            getPrimaryName = null;
            getCommentState = null;
        }
        if ((dirtyFlags & 12) != 0) {
            TextViewBindingAdapter.setText(this.titleText, getPoiSummary);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.dateText, placeIcon);
            TextViewBindingAdapter.setText(this.dateText, orderString);
            this.reviewBinding.setItineraryDay(getCommentState);
            TextViewBindingAdapter.setText(this.countText, getPrimaryName);
        }
        if ((8 & dirtyFlags) != 0) {
            // The expanded state is set to TRUE only on a full rebind, never on a data change.
            this.reviewBinding.setExpandedState(Boolean.TRUE);
            ViewExtensionsKt.setClickListener(this.moreButton, this.clickListener, null);
        }
        if (presenterFlags != 0) {
            this.reviewBinding.setItineraryItem(itineraryItemListener);
        }
        if (reviewFlags != 0) {
            this.reviewBinding.setReview(dayItemReview);
        }
        // Runs the included binding's pending work now, so the row and its review are updated in
        // the same pass.
        ViewDataBinding.executeBindingsOn(this.reviewBinding);
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        ItineraryItemListener itineraryItemListener = this.itineraryDay;
        DayItemPoiUiModel poiUiModel = this.itineraryItem;
        // Needs a listener, an item and a non-null reviews observable; the review value itself may
        // be null.
        if (itineraryItemListener != null && poiUiModel != null) {
            int day = poiUiModel.getDay();
            int index = poiUiModel.getIndex();
            POI poi = poiUiModel.getPoi();
            ObservableField<ItineraryDayItemReview> reviews = poiUiModel.getReviews();
            if (reviews != null) {
                itineraryItemListener.onPoiReviewClick(day, index, poi, reviews.get());
            }
        }
    }
}
