/*
 * Fills one plan-item row of an itinerary from three inputs: a PlanItem, a PlanningUiModel that
 * supplies the destination, and a map of bitmaps for photos. Each setter stores its value in a
 * ReceiptBinding field, sets its own dirty bit (0x1 item, 0x2 state, 0x4 image map; 0x8 is full
 * refresh) and requests a rebind. executeBindings reads the fields once and derives texts,
 * visibilities and sizes only for the groups whose bits are set, then writes them to the views.
 * Changing only the image map therefore re-renders the photos without rewriting the texts.
 */
package app.binding2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.List;
import java.util.Map;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ViewExtensionsKt;
import app.config.Destination;
import app.geotag2.GeotagViewsKt;
import itinerary.ui.ItineraryItem;
import app.di2.DimenRes;
import app.di2.ResourceIds2;
import app.di2.ViewIds;
import app.feature.selection.PlanItemType;
import app.feature.selection.PlanningUiModel;
import app.trip.model2.Attachment;
import androidx.appcompat.content.res.AppCompatResources;

public class ProductInfoBinding3 extends ReceiptBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 11 to 15 (the lines, guidelines and container) are found by id. Slots 0 to 10 are
        // the root and tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.planItemEndLine, 11);
        sViewsWithIds.put(ViewIds.planItemStartLine, 12);
        sViewsWithIds.put(ViewIds.planItemEndGuideline, 13);
        sViewsWithIds.put(ViewIds.planItemStartGuideline, 14);
        sViewsWithIds.put(ViewIds.planItemContainer, 15);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ProductInfoBinding3(DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots cover indices 0 through 15.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ProductInfoBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.Space) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Views captured through tags have their tags cleared once they are held in fields.
        this.timeText.setTag(null);
        this.orderText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.priceText.setTag(null);
        this.discountText.setTag(null);
        this.totalText.setTag(null);
        this.itemsLayout.setTag(null);
        this.spacer.setTag(null);
        this.noteText.setTag(null);
        this.dateText.setTag(null);
        this.countText.setTag(null);

        setRootTag(root);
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
        synchronized(this) {
            // Full refresh sets only 0x8. Every mask in executeBindings includes 0x8, so each
            // group is recomputed.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 49 is the plan item, 63 the planning state and 40 the bitmap map. The unchecked cast to
        // Map<String, Bitmap> is why this method suppresses warnings.
        if (49 == variableId) {
            setViewModel((ItineraryItem.PlanItem) variable);
        }
        else if (63 == variableId) {
            setState((PlanningUiModel) variable);
        }
        else if (40 == variableId) {
            setImageMap((Map<String, Bitmap>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    public void setImageMap(@Nullable Map<String, Bitmap> ImageMap) {
        this.bitmaps = ImageMap;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    public void setViewModel(@Nullable ItineraryItem.PlanItem ViewModel) {
        this.planItem = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    public void setState(@Nullable PlanningUiModel State) {
        this.planningUiModel = State;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // planItem
        ItineraryItem.PlanItem planItem = this.planItem;
        // planningUiModel
        PlanningUiModel planningUiModel = this.planningUiModel;
        // imageMap
        Map<String, Bitmap> imageMap = this.bitmaps;
        // planItem.upDistance
        String planItemUpDistance = null;
        // planItem.upDistance != null
        boolean upDistanceVisible = false;
        // planItem.orderNumberOfDay
        String planItemOrderNumberOfDay = null;
        // planItem.orderId != null
        boolean orderIdVisible = false;
        // formatted planItem.orderId
        String orderIdText = null;
        // planItem.downDistance
        String planItemDownDistance = null;
        // planItem.downDistance != null
        boolean downDistanceVisible = false;
        // planItem.time
        String planItemTime = null;
        // planItem.time != null
        boolean timeVisible = false;
        // planItem.title
        String planItemTitle = null;
        // planItem.title != null
        boolean titleVisible = false;
        // drawable of planItem.backgroundResId
        Drawable orderNumberBackground = null;
        // planItem.memo
        String planItemMemo = null;
        // planItem.memo != null
        boolean memoVisible = false;
        // size of the order number, larger for memos
        float orderNumberSize = 0.0F;
        // planItem.photos
        List<Attachment> planItemPhotos = null;
        // planItem.photos != null
        boolean planItemPhotosNotNull = false;
        // text built from planItem and the destination
        String planTextValue = null;
        // Each default stays in place when its group is skipped. With a null planItem, every text
        // read from it is null and its visibility false.
        boolean planTextVisible = false;
        boolean photosVisible = false;

        // 0xf means any input changed. The inner masks pick groups: 0x9 covers item-only fields,
        // 0xd covers photos (item or bitmaps) and 0xb covers the plan text (item or state).
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0x9L) != 0) {
                String planItemOrderId = null;
                PlanItemType planItemPlanType = null;
                int planItemBackgroundResId = 0;
                if (planItem != null) {
                    planItemUpDistance = planItem.getUpDistance();
                    planItemOrderNumberOfDay = planItem.getOrderNumberOfDay();
                    planItemOrderId = planItem.getOrderId();
                    planItemDownDistance = planItem.getDownDistance();
                    planItemTime = planItem.getTime();
                    planItemTitle = planItem.getTitle();
                    planItemBackgroundResId = planItem.getBackgroundResId();
                    planItemMemo = planItem.getMemo();
                    planItemPlanType = planItem.getPlanType();
                }
                upDistanceVisible = planItemUpDistance != null;
                orderIdVisible = planItemOrderId != null;
                // The string is formatted even when orderId is null; in that case discountText is
                // hidden through orderIdVisible.
                orderIdText = this.discountText.getResources().getString(ResourceIds2.orderIdFormat, planItemOrderId);
                downDistanceVisible = planItemDownDistance != null;
                timeVisible = planItemTime != null;
                titleVisible = planItemTitle != null;
                orderNumberBackground = AppCompatResources.getDrawable(getRoot().getContext(), planItemBackgroundResId);
                memoVisible = planItemMemo != null;

                // Bits 0x80 and 0x40 record whether the memo branch was taken.
                boolean planItemIsMemo = planItemPlanType == PlanItemType.MEMO;
                if (planItemIsMemo) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
                // Memo items use the orderNumberSizeMemo dimension and all others use
                // orderNumberSize. getDimension returns pixels, which are later applied to both
                // the width and the height of totalText.
                orderNumberSize = planItemIsMemo
                        ? this.totalText.getResources().getDimension(DimenRes.orderNumberSizeMemo)
                        : this.totalText.getResources().getDimension(DimenRes.orderNumberSize);
            }
            // Photos are read when either the item or the bitmap map changed, because showPhotos
            // needs both.
            if ((dirtyFlags & 0xdL) != 0) {
                if (planItem != null) {
                    planItemPhotos = planItem.getPhotos();
                }
                // The null check runs only when the item changed. Bit 0x20 marks a non-null list
                // and 0x10 a null one.
                if ((dirtyFlags & 0x9L) != 0) {
                    planItemPhotosNotNull = planItemPhotos != null;
                    if (planItemPhotosNotNull) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
            }
        }

        if ((dirtyFlags & 0xbL) != 0) {
            // A null state gives a null destination, which is still passed to getPlanText.
            Destination destination = planningUiModel != null ? planningUiModel.getDestination() : null;
            planTextValue = ItineraryItem.getPlanText(getRoot().getContext(), planItem, destination);
            // Only an empty string hides the view; a null text keeps timeText visible, and any
            // non-empty text shows it.
            planTextVisible = !(planTextValue != null ? planTextValue.isEmpty() : false);
        }

        // Example: an item with two photos sets 0x20, so photosNotEmpty is true and itemsLayout
        // shows. An empty list gives false, and a null list never sets 0x20; both hide it. When
        // only the bitmap map changed, 0x9 is clear and the visibility written earlier is left as
        // it was.
        boolean photosNotEmpty = (dirtyFlags & 0x20L) != 0 ? !(planItemPhotos != null ? planItemPhotos.isEmpty() : false) : false;
        if ((dirtyFlags & 0x9L) != 0 && planItemPhotosNotNull) {
            photosVisible = photosNotEmpty;
        }

        // timeText shows the plan text and is rewritten when the item or the state changes.
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.timeText, planTextValue);
            ViewExtensionsKt.setVisibleOrGone(this.timeText, planTextVisible);
        }
        // All item-only views are written together, so each text and its visibility come from the
        // same planItem.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.orderText, planItemDownDistance);
            ViewExtensionsKt.setVisibleOrGone(this.orderText, downDistanceVisible);

            TextViewBindingAdapter.setText(this.priceText, planItemMemo);
            ViewExtensionsKt.setVisibleOrGone(this.priceText, memoVisible);

            TextViewBindingAdapter.setText(this.discountText, orderIdText);
            ViewExtensionsKt.setVisibleOrGone(this.discountText, orderIdVisible);

            // Width and height get the same pixel value, which keeps totalText square.
            ViewExtensionsKt.setWidthPx(this.totalText, orderNumberSize);
            ViewExtensionsKt.setHeightPx(this.totalText, orderNumberSize);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.totalText, orderNumberBackground);
            TextViewBindingAdapter.setText(this.totalText, planItemOrderNumberOfDay);

            ViewExtensionsKt.setVisibleOrGone(this.itemsLayout, photosVisible);

            // The spacer follows the order id, so it appears only when discountText does.
            ViewExtensionsKt.setVisibleOrGone(this.spacer, orderIdVisible);

            TextViewBindingAdapter.setText(this.noteText, planItemTime);
            ViewExtensionsKt.setVisibleOrGone(this.noteText, timeVisible);

            TextViewBindingAdapter.setText(this.dateText, planItemTitle);
            ViewExtensionsKt.setVisibleOrGone(this.dateText, titleVisible);

            TextViewBindingAdapter.setText(this.countText, planItemUpDistance);
            ViewExtensionsKt.setVisibleOrGone(this.countText, upDistanceVisible);
        }
        // Photos are redrawn when the item or the bitmap map changed. showPhotos receives the list
        // (null when planItem is null) and the current map.
        if ((dirtyFlags & 0xdL) != 0) {
            GeotagViewsKt.showPhotos(this.itemsLayout, planItemPhotos, imageMap);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
