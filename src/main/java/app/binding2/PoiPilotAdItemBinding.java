/*
 * Binds one point-of-interest ad row in a list. executeBindings copies fields of the bound item
 * and UI state into the mapped views, and onItemClick sends taps on four of those views to the
 * bound handler. Each setter, and each change of the item's observable scrap state, sets a bit in
 * mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits and
 * refreshes only the views whose inputs changed. The handler and the position are read only when a
 * click arrives, so setting them changes no view.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telretec.triple.api.model.response.DocumentType;
import com.telretec.triple.api.model.response.HasReview;
import com.telretec.triple.api.model.response.PoiPilotAdNote;
import com.telretec.triple.api.model.response.image.BaseImage;

import app.binding.ImageViewBindingAdapterKt;
import app.binding.ViewExtensionsKt;
import app.di2.DimenRes;
import app.di2.ResourceIds2;
import app.di2.ViewIds;
import app.extras.PoiTextFormatter;
import feature.list.PoiItemHandler;
import feature.list.PoiListActivityUiModel;
import feature.list.PoiListItem;

public class PoiPilotAdItemBinding extends ReviewRatingBinding implements app.click.ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The separator and the badge layout are found by view id and land in slots 13 and 14 of
        // the bindings array; the other slots are found through layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.SEPARATOR, 13);
        sViewsWithIds.put(ViewIds.BADGE_LAYOUT, 14);
    }
    @NonNull
    private final android.widget.TextView badgeView;
    @NonNull
    private final android.widget.TextView photoCountText;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    private final android.widget.TextView reviewCountText;
    /**
     * Each listener carries a source id from 1 to 4, and onItemClick switches on that id; all four
     * are created once in the constructor and reused on every bind.
     */
    private final android.view.View.OnClickListener callbackClick3;
    private final android.view.View.OnClickListener callbackClick4;
    private final android.view.View.OnClickListener callbackClick1;
    private final android.view.View.OnClickListener callbackClick2;
    /**
     * Starts with every bit set. invalidateAll() in the constructor then narrows this to 0x20.
     */
    private long mDirtyFlags = -1L;

    public PoiPilotAdItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated layout and fills 15 view slots; slot 0 is the root
        // container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private PoiPilotAdItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding watches, which matches the single
        // local id 0 handled in onFieldChange. Slots 13 and 14 are passed on without a tag reset
        // because they were found by id.
        super(bindingComponent, root, 1
            , (android.widget.RatingBar) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (com.telretec.triple.view.widget.RoundedStrokeImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            );
        // Clearing a tag removes the marker that mapBindings used to find that view.
        this.ratingBar.setTag(null);
        this.authorName.setTag(null);
        this.dateLabel.setTag(null);
        this.photoImage.setTag(null);
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.reviewCountText = (android.widget.TextView) bindings[7];
        this.reviewCountText.setTag(null);
        this.badgeView = (android.widget.TextView) bindings[8];
        this.badgeView.setTag(null);
        this.photoCountText = (android.widget.TextView) bindings[9];
        this.photoCountText.setTag(null);
        this.titleText.setTag(null);
        this.bodyText.setTag(null);
        this.badgeImage.setTag(null);
        this.countText.setTag(null);
        this.footerText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // listeners
        callbackClick3 = new app.click.ClickListener(this, 3);
        callbackClick4 = new app.click.ClickListener(this, 4);
        callbackClick1 = new app.click.ClickListener(this, 1);
        callbackClick2 = new app.click.ClickListener(this, 2);
        // Sets dirty bit 0x20 so the first executeBindings fills every view and attaches the click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns the flags rather than OR-ing them. 0x20 lies inside every test mask in
            // executeBindings (0x22, 0x23, 0x26, 0x27), so that bit alone forces a full refresh.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts here, including 0x8 and 0x10 from setPosition and setListener,
            // even though those bits refresh no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the item's scrap-state ObservableBoolean, which executeBindings
        // registers through updateRegistration(0, ...).
        switch (localFieldId) {
            case 0 :
                return onChangeItemSelected((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemSelected(ObservableBoolean itemSelected, int fieldId) {
        // Bit 0x1 makes the next pass re-read the scrap state and update the badge image's
        // selected state; any other field id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each id here must match the one the matching setter passes to notifyPropertyChanged(). An unknown id returns
     * false so the caller can tell the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (58 == variableId) {
            setItem((feature.list.PoiListItem.PoiItem) variable);
        }
        else if (1 == variableId) {
            setUiState((feature.list.PoiListActivityUiModel) variable);
        }
        else if (64 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (31 == variableId) {
            setListener((feature.list.PoiItemHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value into reviewState and sets 0x4, which reruns the cluster visibility check
     * and the footer text built by describe().
     */
    public void setUiState(feature.list.PoiListActivityUiModel uiState) {
        this.reviewState = uiState;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Stores the value in ratingModel. Bit 0x10 is in no mask of executeBindings, so the handler
     * takes effect only through onItemClick reading the field at click time.
     */
    public void setListener(feature.list.PoiItemHandler listener) {
        this.ratingModel = listener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    /**
     * Stores the value in reviewModel. Bit 0x2 refreshes the texts, rating, image and counts, the
     * scrap-state registration and the cluster views, since all of them depend on the item.
     */
    public void setItem(feature.list.PoiListItem.PoiItem item) {
        this.reviewModel = item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    /**
     * Stores the value in ratingValue. Like the handler, it is read only when the container is
     * tapped, so bit 0x8 refreshes nothing.
     */
    public void setPosition(java.lang.Integer position) {
        this.ratingValue = position;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then clearing under the lock means a setter or observable change that
            // arrives mid-bind sets bits for the next pass instead of being lost. The bits 0x40 to
            // 0x800 added below live only in this local copy.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The bound objects are read once here, and everything below works from these locals.
        PoiListItem.PoiItem item = this.reviewModel;
        PoiListActivityUiModel uiState = this.reviewState;
        String itemComment2 = null;
        BaseImage itemImage = null;
        boolean itemNoteIsNotEmpty = false;
        PoiPilotAdNote itemNote = null;
        CharSequence uiStateDescribeItemTitle = null;
        String itemImageSmallUrl = null;
        ObservableBoolean itemScrapState = null;
        String reviewCountTextResourcesGetStringReviewsCountTemplateReviewsCount = null;
        float itemReviewPoint = 0f;
        boolean itemReviewPointGtZero = false;
        String stringClusterCountTemplateClusterCnt = null;
        DocumentType itemType3 = null;
        boolean uiStateShowCluster = false;
        String photoCountTextResourcesGetStringScrapsCountTemplateScrapsCount = null;
        int itemReviewsCount = 0;
        boolean itemScrapStateGet = false;
        boolean uiStateShowClusterItemPoiGetClusterId = false;
        boolean itemComment2IsNotNull = false;
        HasReview itemPoi = null;
        boolean itemReviewsCountGtZero = false;
        boolean itemHasProduct2 = false;
        boolean itemTypeIsNotNull = false;
        boolean itemScrapsCountGtZero = false;
        int itemScrapsCount = 0;
        String itemTitle = null;

        // 0x27 covers a scrap-state change, an item change, a UI state change and a full
        // invalidation; a change of only the position or the listener skips this block.
        if ((dirtyFlags & 0x27L) != 0) {

            if ((dirtyFlags & 0x22L) != 0) {

                // A null item leaves every read at its default: null strings, zero counts, a zero
                // rating and false. The views below are then blanked or hidden.
                if (item != null) {
                    // read item.image
                    itemImage = item.getImage();
                    // read item.type3
                    itemType3 = item.getType();
                    // read item.comment2
                    itemComment2 = item.getComment();
                    // read item.note
                    itemNote = item.getNote();
                    // read item.reviewPoint
                    itemReviewPoint = item.getReviewPoint();
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.reviewsCount
                    itemReviewsCount = item.getReviewsCount();
                    // read item.hasProduct2
                    itemHasProduct2 = item.getHasProduct();
                    // read item.scrapsCount
                    itemScrapsCount = item.getScrapsCount();
                    // read item.poi
                    itemPoi = item.getPoi();
                }

                itemImageSmallUrl = (itemImage != null) ? itemImage.getSmallUrl() : null;
                itemTypeIsNotNull = (itemType3) != (null);
                itemComment2IsNotNull = (itemComment2) != (null);
                itemNoteIsNotEmpty = (itemNote) != (null);
                // The rating bar shows only for a strictly positive point, so a point of 0 hides
                // it.
                itemReviewPointGtZero = (itemReviewPoint) > (0);
                // The count text is formatted even when the count is 0, but the visibility set
                // below hides the view in that case.
                reviewCountTextResourcesGetStringReviewsCountTemplateReviewsCount = reviewCountText.getResources().getString(ResourceIds2.REVIEWS_COUNT_TEMPLATE, itemReviewsCount);
                itemReviewsCountGtZero = (itemReviewsCount) > (0);
                photoCountTextResourcesGetStringScrapsCountTemplateScrapsCount = photoCountText.getResources().getString(ResourceIds2.SCRAPS_COUNT_TEMPLATE, itemScrapsCount);
                itemScrapsCountGtZero = (itemScrapsCount) > (0);

                if ((dirtyFlags & 0x22L) != 0) {
                    // These derived bits choose branches later; 0x200 turns on the type resource
                    // lookup used for the image load.
                    if(itemTypeIsNotNull) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0x22L) != 0) {
                    if(itemReviewsCountGtZero) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                // A null poi formats the cluster count as 0.
                stringClusterCountTemplateClusterCnt = bodyText.getResources().getString(ResourceIds2.CLUSTER_COUNT_TEMPLATE, (itemPoi != null) ? itemPoi.getClusterCount() : 0);
            }
            // This block also runs on an item change, so a new item's scrap state takes over slot
            // 0. With a null item, null is registered and no scrap state is watched.
            if ((dirtyFlags & 0x23L) != 0) {

                if (item != null) {
                    // read item.scrapState
                    itemScrapState = item.getScrapState();
                }
                updateRegistration(0, itemScrapState);

                if (itemScrapState != null) {
                    // read item.scrapState.get()
                    itemScrapStateGet = itemScrapState.get();
                }
            }
       }

        // A change of only the UI state (0x4) also lands here, so the cluster check below cannot
        // rely on the itemPoi read in the item block.
        if ((dirtyFlags & 0x26L) != 0) {

                // describe() receives the item even when the item is null. A null uiState leaves
                // showCluster false and the footer text null.
                if (uiState != null) {
                    // read uiState.showCluster
                    uiStateShowCluster = uiState.getShowCluster();
                    // read uiState.describe(root.context, item)
                    uiStateDescribeItemTitle = uiState.describe(getRoot().getContext(), item);
                }

            if ((dirtyFlags & 0x26L) != 0) {
                if(uiStateShowCluster) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
       }
        // Only a non-null type triggers the lookup; with no type, the image load gets 0.
        int typeDrawableRes = ((dirtyFlags & 0x200L) != 0) ? PoiTextFormatter.getDocumentTypeStringRes(itemType3) : 0;
        // the badge shows only when there are both reviews and scraps
        boolean itemScrapsCountGtZero1 = ((dirtyFlags & 0x22L) != 0) && itemReviewsCountGtZero ? itemScrapsCountGtZero : false;
        // The poi is read again here because itemPoi is only filled in the item block, and a
        // change of only the UI state skips that block.
        if ((dirtyFlags & 0x80L) != 0) {
            if (item != null) {
                itemPoi = item.getPoi();
            }
            // For example, showCluster true with a poi whose cluster id is non-null makes bodyText
            // visible; a null poi or a null cluster id hides it.
            uiStateShowClusterItemPoiGetClusterId = ((itemPoi != null) ? itemPoi.getClusterId() : null) != null;
        }
        if ((dirtyFlags & 0x26L) == 0 || !uiStateShowCluster) {
            uiStateShowClusterItemPoiGetClusterId = false;
        }
        int itemTypeDrawableRes = ((dirtyFlags & 0x22L) != 0) && itemTypeIsNotNull ? typeDrawableRes : 0;

        if ((dirtyFlags & 0x22L) != 0) {

            RatingBarBindingAdapter.setRating(this.ratingBar, itemReviewPoint);
            ViewExtensionsKt.setVisibleOrGone(this.ratingBar, itemReviewPointGtZero);
            TextViewBindingAdapter.setText(this.authorName, itemComment2);
            ViewExtensionsKt.setVisibleOrGone(this.authorName, itemComment2IsNotNull);
            ViewExtensionsKt.setVisibleOrGone(this.dateLabel, itemHasProduct2);
            // The small image URL and the type resource go to the image loader; a null item gives
            // a null URL and resource 0.
            ImageViewBindingAdapterKt.loadImage(
                this.photoImage,
                itemImageSmallUrl,
                null,
                null,
                null,
                (Integer) itemTypeDrawableRes,
                null,
                null,
                null,
                null,
                Boolean.TRUE,
                null,
                photoImage.getResources().getDimension(DimenRes.PHOTO_SIZE),
                null,
                Boolean.TRUE,
                null,
                null,
                null);
                    // For example, 3 reviews and 0 scraps show the review count, hide the photo
                    // count and hide the badge.
                    TextViewBindingAdapter.setText(this.reviewCountText, reviewCountTextResourcesGetStringReviewsCountTemplateReviewsCount);
                    ViewExtensionsKt.setVisibleOrGone(this.reviewCountText, itemReviewsCountGtZero);
                    ViewExtensionsKt.setVisibleOrGone(this.badgeView, itemScrapsCountGtZero1);
                    TextViewBindingAdapter.setText(this.photoCountText, photoCountTextResourcesGetStringScrapsCountTemplateScrapsCount);
                    ViewExtensionsKt.setVisibleOrGone(this.photoCountText, itemScrapsCountGtZero);
                    TextViewBindingAdapter.setText(this.titleText, itemTitle);
                    TextViewBindingAdapter.setText(this.bodyText, stringClusterCountTemplateClusterCnt);
                    ViewExtensionsKt.setVisibleOrGone(this.countText, itemNoteIsNotEmpty);
        }
        // 0x20 is only set by a full invalidation, so the click listeners are attached once
        if ((dirtyFlags & 0x20L) != 0) {

            // These source ids must match the cases in onItemClick: 1 for the container, 4 for the
            // body text, 2 for the badge image and 3 for the count text.
            ViewExtensionsKt.setClickListener(this.container, this.callbackClick1, null);
            ViewExtensionsKt.setClickListener(this.bodyText, this.callbackClick4, null);
            ViewExtensionsKt.setClickListener(this.badgeImage, this.callbackClick2, null);
            ViewExtensionsKt.setClickListener(this.countText, this.callbackClick3, null);
        }
        if ((dirtyFlags & 0x26L) != 0) {

            // bodyText holds the cluster count text, but it shows only when the cluster check
            // above passed.
            ViewExtensionsKt.setVisibleOrGone(this.bodyText, uiStateShowClusterItemPoiGetClusterId);
            TextViewBindingAdapter.setText(this.footerText, uiStateDescribeItemTitle);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // This mirrors the current scrap state; a null item or a null state gives false.
            this.badgeImage.setSelected(itemScrapStateGet);
        }
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // The current fields are read at click time, so a later setItem or setListener takes
        // effect without a rebind.
        PoiListItem.PoiItem item = reviewModel;
        PoiItemHandler listener = ratingModel;
        java.lang.Integer position = ratingValue;

        switch(sourceId) {
            case 3: {

                // A click that comes before the item or the handler is set is ignored; the same
                // holds for every case below.
                if ((listener != null) && (item != null)) {

                    listener.onItemClick(
                        item.getPoi(),
                        item.getNote());
                }
                break;
            }
            case 4: {

                if ((listener != null) && (item != null)) {

                    listener.onReviewClick(
                        item.getPoi());
                }
                break;
            }
            case 1: {

                if ((listener != null) && (item != null)) {

                    // position is null if setPosition was never called or was given null.
                    listener.onAdClick(
                        item.getPoi(),
                        item.getNote(),
                        position);
                }
                break;
            }
            case 2: {

                if ((listener != null) && (item != null)) {
                    HasReview itemPoi = item.getPoi();
                    ObservableBoolean itemScrapState = item.getScrapState();
                    // The negated value is only passed to the handler, and scrapState is not
                    // changed here. The badge updates only when that observable changes and fires
                    // onFieldChange.
                    if (itemScrapState != null) {
                        // toggle the current scrap state
                        listener.onScrapChanged(
                            itemPoi,
                            !(itemScrapState.get()));
                    }
                }
                break;
            }
        }
    }
}
