/*
 * Binds a review card to a ReviewModel.ContentModel: the rating bar and visit-date footer, the
 * badges, the comment text, an optional purchase description with a count suffix, and an expand
 * control. Slots 0 to 4 observe purchaseCount2, purchaseExpanded, the comment LiveData,
 * purchaseDescription2 and purchaseVerification, and each marks its own low bit. setItem marks
 * 0x20 and invalidateAll marks 0x80. executeBindings takes and clears the bits under the lock,
 * recomputes only the values whose mask matches, and then writes them to the views. A click on the
 * photo view expands the description through the item's ellipsize listener.
 */
package app.binding2;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.click.ClickListener;
import app.review.detail.ReviewDetailHandler;
import app.review.detail.ReviewModel;
import app.feature.item.VisitDateBindingKt;
import app.feature.image.EllipsizingTextViewKt;
import app.binding.ViewExtensionsKt;
import com.telretec.triple.api.model.response.Review;
import com.telretec.triple.view.widget.EllipsizingTextView;
import androidx.lifecycle.LiveData;
import res.Ids;
import res.Strings;

public class ReviewItemBinding3 extends ReviewSummaryBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts 	includedViews = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1;
    
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ImageView photoView;
    @NonNull
    private final TextView dateView;
    @NonNull
    private final TextView visitDateView;
    private final View.OnClickListener clickListener;

    static {
        // Listing review_divider here lets mapBindings find that view by its id and store it at
        // index 12 of the 13-entry bindings array.
        viewsWithIds.put(Ids.review_divider, 12);
    }

    public ReviewItemBinding3(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includedViews, viewsWithIds));
    }
    private ReviewItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 5 reserves observable slots 0 to 4, which executeBindings fills. The nine
        // views go to the superclass in its parameter order, not in index order.
        super(bindingComponent, root, 5
            , (LinearLayout) bindings[5]
            , (TextView) bindings[11]
            , (View) bindings[12]
            , (LinearLayout) bindings[8]
            , (EllipsizingTextView) bindings[9]
            , (RatingBar) bindings[2]
            , (View) bindings[3]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[4]
            );
        this.ratingContainer.setTag(null);
        this.ratingLabel.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.photoView = (ImageView) bindings[10];
        this.photoView.setTag(null);
        this.dateView = (TextView) bindings[6];
        this.dateView.setTag(null);
        this.visitDateView = (TextView) bindings[7];
        this.visitDateView.setTag(null);
        this.titleContainer.setTag(null);
        this.descriptionText.setTag(null);
        this.ratingBar.setTag(null);
        this.footerDivider.setTag(null);
        this.footerContainer.setTag(null);
        this.footerLabel.setTag(null);
        setRootTag(root);
        clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 0x80 is contained in every mask executeBindings tests, so a full
                // invalidation refreshes every view. It is also the only bit that attaches the
                // click listener.
                dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot holds what executeBindings registers there: 0 is purchaseCount2, 1 is
        // purchaseExpanded, 2 is the comment LiveData, 3 is purchaseDescription2 and 4 is
        // purchaseVerification. Their handlers mark 0x1, 0x2, 0x4, 0x8 and 0x10 in that order.
        switch (localFieldId) {
            case 0 :
                return onChangeItemRating((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onChangeItemVisible((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeItemTitle((LiveData<String>) object, fieldId);
            case 3 :
                return onChangeItemSubtitle((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeItemRecent((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemRating(ObservableField<Integer> itemItemRating, int fieldId) {
        // Only fieldId 0 sets the bit and returns true; any other field id changes nothing, and
        // the four handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemVisible(ObservableBoolean itemItemVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemTitle(LiveData<String> itemItemTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemSubtitle(ObservableField<String> itemItemSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemRecent(ObservableBoolean itemItemRecent, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 49 routes to setItem and id 31 to setActionHandler; other ids return false.
        if (49 == variableId) {
            setItem((ReviewModel.ContentModel) variable);
        }
        else if (31 == variableId) {
            setActionHandler((ReviewDetailHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActionHandler(ReviewDetailHandler ActionHandler) {
        // This only stores the handler: no dirty bit, no property notification and no rebind
        // request follow.
        this.handler = ActionHandler;
    }
    public void setItem(ReviewModel.ContentModel Item) {
        this.viewModelState = Item;
        synchronized(this) {
            // Bit 0x20 is part of every item-dependent mask, so a new item rereads all of its
            // fields and moves all five observable registrations to it.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ReviewModel.ContentModel item = this.viewModelState;
        ObservableField<Integer> itemPurchaseCount2 = null;
        Integer itemPurchaseCount2Get = null;
        boolean hasPurchaseCount = false;
        EllipsizingTextView.EllipsizeListener itemEllipsizeListener = null;
        ObservableBoolean itemPurchaseExpanded = null;
        boolean itemPurchaseExpandedGet = false;
        boolean moreButtonVisible = false;
        int descriptionMaxLines = 0;
        LiveData<String> itemComment = null;
        String itemCommentValue = null;
        ObservableField<String> itemPurchaseDescription = null;
        String itemPurchaseDescriptionGet = null;
        boolean hasDescription = false;
        Review itemReview = null;
        ObservableBoolean itemPurchaseVerification = null;
        boolean itemReviewRecentTrip = false;
        boolean purchaseVerified = false;
        String itemReviewVisitDate = null;
        int itemReviewRating = 0;
        boolean hasRating = false;
        boolean ratingLayoutVisible = true;
        // Mask 0xbf covers every source bit (0x1 to 0x20 and 0x80). Each inner block then tests
        // its own observable bit together with the item and full-rebind bits.
        if ((dirtyFlags & 0xbfL) != 0) {
            if ((dirtyFlags & 0xa1L) != 0) {
                if (item != null) {
                    // read item.purchaseCount2
                    itemPurchaseCount2 = item.getPurchaseCount2();
                }
                // Slot 0 follows the item's purchaseCount2; a null item or a null field
                // unregisters it.
                updateRegistration(0, itemPurchaseCount2);
                if (itemPurchaseCount2 != null) {
                    // read item.purchaseCount2.get()
                    itemPurchaseCount2Get = itemPurchaseCount2.get();
                }
                // read item.purchaseCount2.get() > 0
                hasPurchaseCount = ViewDataBinding.safeUnbox(itemPurchaseCount2Get) > 0;
        // safeUnbox turns a null count into 0, so a missing count counts as no purchases. Bit
        // 0x8000 records a positive count and later decides whether the suffix string is built.
        if ((dirtyFlags & 0xa1L) != 0) {
            if(hasPurchaseCount) {
                    dirtyFlags |= 0x8000L;
            }
            else {
                    dirtyFlags |= 0x4000L;
            }
        }
            }
            // The ellipsize listener is a plain property that is not observed, so it is reread
            // only for a new item or a full rebind.
            if ((dirtyFlags & 0xa0L) != 0 && item != null) {
                // read item.ellipsizeListener
                itemEllipsizeListener = item.getEllipsizeListener();
            }
            if ((dirtyFlags & 0xa2L) != 0) {
                if (item != null) {
                    // read item.purchaseExpanded
                    itemPurchaseExpanded = item.getPurchaseExpanded();
                }
                // Slot 1 follows purchaseExpanded. Flipping it marks 0x2, which recomputes the
                // photo view's visibility and the line limit below.
                updateRegistration(1, itemPurchaseExpanded);
                if(itemPurchaseExpanded != null) {
                    // read item.purchaseExpanded.get()
                    itemPurchaseExpandedGet = itemPurchaseExpanded.get();
                }
        if ((dirtyFlags & 0xa2L) != 0) {
            if(itemPurchaseExpandedGet) {
                    dirtyFlags |= 0x20000L;
            }
            else {
                    dirtyFlags |= 0x10000L;
            }
        }
                // The photo view acts as the expand control and shows only while the description
                // is collapsed.
                moreButtonVisible = !itemPurchaseExpandedGet;
                // an expanded description shows all of its lines, a collapsed one only the first
                descriptionMaxLines = itemPurchaseExpandedGet ? Integer.MAX_VALUE : 1;
            }
            if ((dirtyFlags & 0xa4L) != 0) {
                if (item != null) {
                    // read item.comment
                    itemComment = item.getComment2();
                }
                // The comment is a LiveData, so it is registered with updateLiveDataRegistration
                // rather than updateRegistration. Its current value, which may be null, becomes
                // the text.
                updateLiveDataRegistration(2, itemComment);

                if (itemComment != null) {
                    // read item.comment.getValue()
                    itemCommentValue = itemComment.getValue();
                }
            }
            if ((dirtyFlags & 0xa8L) != 0) {
                if (item != null) {
                    // read item.purchaseDescription2
                    itemPurchaseDescription = item.getPurchaseDescription2();
                }
                // Slot 3 follows purchaseDescription2. hasDescription is false for both null and
                // "", so the container is hidden in either case.
                updateRegistration(3, itemPurchaseDescription);
                if (itemPurchaseDescription != null) {
                    // read item.purchaseDescription2.get()
                    itemPurchaseDescriptionGet = itemPurchaseDescription.get();
                }
                // read !(TextUtils.isEmpty(item.purchaseDescription2.get()))
                hasDescription = !(TextUtils.isEmpty(itemPurchaseDescriptionGet));
            }
            // Mask 0xb0 adds the verification bit to the item and full-rebind bits. The review's
            // recentTrip is reread here too, so the badge always combines fresh values.
            if ((dirtyFlags & 0xb0L) != 0) {
                if (item != null) {
                    // read item.review
                    itemReview = item.getReview();
                    // read item.purchaseVerification
                    itemPurchaseVerification = item.getPurchaseVerification();
                }
                updateRegistration(4, itemPurchaseVerification);
                if (itemReview != null) {
                    // read item.review.recentTrip
                    itemReviewRecentTrip = itemReview.getRecentTrip();
                }
        if((dirtyFlags & 0xb0L) != 0) {
            if(itemReviewRecentTrip) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }
                if (itemPurchaseVerification != null) {
                    // read item.purchaseVerification.get()
                    purchaseVerified = itemPurchaseVerification.get();
                }
                // Visit date and rating are plain review fields, so they are read only for a new
                // item or a full rebind. A null review gives rating 0 and no visit date.
                if ((dirtyFlags & 0xa0L) != 0) {
                    if (itemReview != null) {
                        // read item.review.visitDate
                        itemReviewVisitDate = itemReview.getVisitDate();
                        // read item.review.rating
                        itemReviewRating = itemReview.getRating();
                    }
                    // read item.review.rating > 0
                    hasRating = itemReviewRating > 0;
        if((dirtyFlags & 0xa0L) != 0) {
            if(hasRating) {
                    dirtyFlags |= 0x2800L;
            }
            else {
                    dirtyFlags |= 0x1400L;
            }
        }
                }
            }
        }
        // read item.review.recentTrip || item.purchaseVerification.get()
        boolean badgeVisible = (dirtyFlags & 0xb0L) != 0 ? (itemReviewRecentTrip ? true : purchaseVerified) : false;
        // Example: a purchase count of 3 formats Strings.reviews_num_purchase with 3. When the
        // count is 0 or null, bit 0x8000 is unset, so this gives null and the step below turns it
        // into "".
        String purchaseCountSuffix = (dirtyFlags & 0x8000L) != 0 ? this.descriptionText.getResources().getString(Strings.reviews_num_purchase, itemPurchaseCount2Get) : null;
        // Mask 0x2400 joins 0x2000 from the rating branch and 0x400 from the no-rating branch.
        // After an item or full pass, this value is therefore just whether the visit date is
        // non-null.
        boolean ratingDividerVisible = (dirtyFlags & 0x2400L) != 0 && itemReviewVisitDate != null;
        // Example: rating 4 with a visit date shows the bar, the divider and the footer. Rating 0
        // with a date shows only the footer, and rating 0 without a date hides all three.
        if ((dirtyFlags & 0xa0L) != 0) {
            // without a rating only the visit date decides, and no divider is shown
            if (!hasRating) {
                ratingLayoutVisible = ratingDividerVisible;
                ratingDividerVisible = false;
            }
        }
        else {
            ratingDividerVisible = false;
            ratingLayoutVisible = false;
        }
        // When there are no purchases, setSuffix receives an empty string instead of null.
        if ((dirtyFlags & 0xa1L) != 0) {
            if (!hasPurchaseCount) {
                purchaseCountSuffix = "";
            }
        }
        else {
            purchaseCountSuffix = null;
        }
        // batch finished
        if ((dirtyFlags & 0xb0L) != 0) {
            // The ratingContainer shows when the review is a recent trip or the purchase is
            // verified. The visitDateView shows only for a verified purchase.
            ViewExtensionsKt.setVisibleOrGone(this.ratingContainer, badgeVisible);
            ViewExtensionsKt.setVisibleOrGone(this.visitDateView, purchaseVerified);
        }
        if ((dirtyFlags & 0xa4L) != 0) {
            TextViewBindingAdapter.setText(this.ratingLabel, itemCommentValue);
        }
        if ((dirtyFlags & 0xa2L) != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.photoView, moreButtonVisible);
            this.descriptionText.setMaxLines(descriptionMaxLines);
        }
        // The click listener never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x80L) != 0) {
            ViewExtensionsKt.setClickListener(this.photoView, this.clickListener, null);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            // dateView follows recentTrip, which is computed under 0xb0, but its visibility is
            // written here only for a new item or a full rebind.
            ViewExtensionsKt.setVisibleOrGone(this.dateView, itemReviewRecentTrip);
            ViewExtensionsKt.setEllipsizeListener(this.descriptionText, itemEllipsizeListener);
            this.ratingBar.setRating(itemReviewRating);
            ViewExtensionsKt.setVisibleOrGone(this.ratingBar, hasRating);
            ViewExtensionsKt.setVisibleOrGone(this.footerDivider, ratingDividerVisible);
            ViewExtensionsKt.setVisibleOrGone(this.footerContainer, ratingLayoutVisible);
            VisitDateBindingKt.setVisitDate(this.footerLabel, itemReviewVisitDate);
        }
        if ((dirtyFlags & 0xa8L) != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.titleContainer, hasDescription);
            TextViewBindingAdapter.setText(this.descriptionText, itemPurchaseDescriptionGet);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            // The suffix is applied on a purchase-count change, a new item or a full rebind, after
            // any new description text set above.
            EllipsizingTextViewKt.setSuffix(this.descriptionText, purchaseCountSuffix);
        }
    }

    @Override
    public final void onItemClick(int viewModelHandlerPosition, View view) {
        EllipsizingTextView.EllipsizeListener viewModelEllipsizeListener;

        ReviewModel.ContentModel item = this.viewModelState;

        boolean touchableItem;

        // A click with no item bound, or with an item that has no ellipsize listener, does
        // nothing; otherwise the listener expands descriptionText.
        touchableItem = (item != null);
        if (touchableItem) {
            
            viewModelEllipsizeListener = item.getEllipsizeListener();
            
            if (viewModelEllipsizeListener != null) {
                viewModelEllipsizeListener.onExpand(this.descriptionText);
            }
        }
    }
}
