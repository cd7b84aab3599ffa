/*
 * Binds one itinerary review, with its rating, comment and images, plus an EllipsizeState that
 * controls how far the comment is expanded. Each setter stores its value, sets one bit in
 * mDirtyFlags and requests a rebind. executeBindings then copies and clears the flags under the
 * lock and refreshes only the views whose inputs changed. The EllipsizeState's collapsedVisible
 * ObservableBoolean is observed through local field slot 0, so flipping it triggers
 * onExpandedChanged and a rebind without any setter call. A title click resets the EllipsizeState.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.api.model.response.ItineraryDayItemReview;
import com.telretec.triple.api.model.response.image.Media;
import com.telretec.triple.feature.itinerary.EllipsizeState;
import com.telretec.triple.feature.itinerary.ItineraryItemListener;
import com.telretec.triple.feature.itinerary.RecyclerViewBindingsKt;
import com.telretec.triple.view.widget.EllipsizingTextView;

import java.util.List;

import app.binding.RecyclerViewUtils;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import resources.Dimens;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItineraryReviewBinding2 extends ReviewBinding  implements ClickListener.ClickCallback{

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView imagesList;
    // listeners
    private final View.OnClickListener mCallback17;

    public ItineraryReviewBinding2(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItineraryReviewBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 holds collapsedVisible, which
        // executeBindings registers.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (com.telretec.triple.view.widget.EllipsizingTextView) bindings[2]
            , (android.widget.RatingBar) bindings[1]
            );
        this.title.setTag(null);
        this.comment.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imagesList = (androidx.recyclerview.widget.RecyclerView) bindings[4];
        this.imagesList.setTag(null);
        this.ratingBar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit. The input bits are 0x1 collapsedVisible, 0x2
                // review, 0x4 itineraryDay, 0x8 itineraryItem and 0x10 expanded state. Every mask
                // in executeBindings includes 0x20, so a full refresh rebinds all views.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Each known variable id routes to its setter; an unknown id returns false.
        if (49 == variableId) {
            setReview((ItineraryDayItemReview) variable);
        }
        else if (22 == variableId) {
            setItineraryDay((EllipsizeState) variable);
        }
        else if (31 == variableId) {
            setItineraryItem((ItineraryItemListener) variable);
        }
        else if (17 == variableId) {
            setExpandedState((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setExpandedState(java.lang.Boolean Visible) {
        // The Boolean is kept in the visible field and later read with safeUnbox, so null counts
        // as false.
        this.visible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setItineraryDay(EllipsizeState Item) {
        this.itineraryDay = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setItineraryItem(ItineraryItemListener Item) {
        this.itineraryItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setReview(ItineraryDayItemReview Item) {
        this.review = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onExpandedChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onExpandedChanged(ObservableBoolean Expanded, int fieldId) {
        switch (fieldId) {
            // ObservableBoolean reports its change with field id 0; any other id is ignored and
            // returns false, so no rebind is queued.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItineraryDayItemReview item = review;
        EllipsizeState itineraryDay = this.itineraryDay;
        ItineraryItemListener itineraryItem = this.itineraryItem;
        java.lang.Boolean visible = this.visible;
        java.lang.String itemComment = null;
        boolean itemHasValue = false;
        java.lang.Float itemRating = null;
        float itemRatingUnboxItemRating = 0.0f;
        List<Media> itemImages = null;
        ObservableBoolean itineraryDayCollapsedVisible = null;
        boolean isExpandedBooleanValue = false;
        int isExpandedInt3Int2147483647 = 0;
        EllipsizingTextView.EllipsizeListener itineraryDayEllipsisListener = null;
        boolean isVisible = false;

        // 0x2a covers review, itineraryItem and full refresh. The images are read here for
        // bindMedia, which also depends on the listener.
        if ((dirtyFlags & 0x2aL) != 0) {

                    if ((dirtyFlags & 0x22L) != 0) {
                            if (item != null) {
                                itemComment = item.getComment();
                                itemRating = item.getRating();
                            }
                            itemHasValue = (item) != null;
                            if((dirtyFlags & 0x22L) != 0) {
                                if(itemHasValue) {
                                        // These derived bits record whether a review exists. For a
                                        // present review, 0xa80 sets 0x80 (rating), 0x200 (images)
                                        // and 0x800 (comment); for an absent one, 0x540 sets their
                                        // counterparts. The visibility checks further down test
                                        // these bits.
                                        dirtyFlags |= 0xa80L;
                                }
                                else {
                                        dirtyFlags |= 0x540L;
                                }
                            }
                            // safeUnbox turns a null rating into 0.0f, which later hides the
                            // rating bar.
                            itemRatingUnboxItemRating = ViewDataBinding.safeUnbox(itemRating);
                    }
                    if (item != null) {
                            itemImages = item.getImages();
                    }
            }
        if ((dirtyFlags & 0x25L) != 0) {
                if ((dirtyFlags & 0x24L) != 0 && itineraryDay != null) {
                        itineraryDayEllipsisListener = itineraryDay.getEllipsisListener();
                }
                    if (itineraryDay != null) {
                        itineraryDayCollapsedVisible = itineraryDay.getCollapsedVisible();
                    }
                    // Re-registering slot 0 on every pass moves observation to the current
                    // collapsedVisible object and drops the previous one.
                    updateRegistration(0, itineraryDayCollapsedVisible);

                    if (itineraryDayCollapsedVisible != null) {
                        isExpandedBooleanValue = itineraryDayCollapsedVisible.get();
                    }
                if((dirtyFlags & 0x25L) != 0) {
                    if(isExpandedBooleanValue) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }

                    // Expanded allows Integer.MAX_VALUE lines, so the whole comment shows;
                    // collapsed caps it at 3 lines.
                    isExpandedInt3Int2147483647 = ((isExpandedBooleanValue) ? (java.lang.Integer.MAX_VALUE) : (3));
            }
            if ((dirtyFlags & 0x30L) != 0) {
                    isVisible = ViewDataBinding.safeUnbox(visible);
            }
        boolean itemCommentNotNull = (dirtyFlags & 0x800L) != 0 && itemComment != null;
        // This needs bit 0x200, which is set only for a present review; an empty image list then
        // gives false.
        boolean imagesVisible = ((dirtyFlags & 0x200L) != 0) ? !((itemImages != null) ? itemImages.isEmpty() : false) : false;
        // Example: a rating of 4.5 shows the bar, while a rating of 0 or a null rating hides it.
        boolean ratingVisible = (dirtyFlags & 0x80L) != 0 && itemRatingUnboxItemRating > 0.0f;
        // When review is not dirty, all three visibilities are forced false. The views that use
        // them are written only under the same 0x22 test, so nothing is hidden by this.
        if ((dirtyFlags & 0x22L) != 0) {
            if (!itemHasValue) {
                ratingVisible = false;
                imagesVisible = false;
                itemCommentNotNull = false;
            }
            if((dirtyFlags & 0x22L) != 0) {
                if(itemCommentNotNull) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
        }
        else {
            ratingVisible = false;
            itemCommentNotNull = false;
            imagesVisible = false;
        }
        // This requires bit 0x8000, which is set above only for a non-null comment; an empty
        // comment string such as "" is then hidden as well.
        boolean commentVisible = ((dirtyFlags & 0x8000L) != 0) ? !((itemComment != null) ? itemComment.isEmpty() : false) : false;
        if ((dirtyFlags & 0x22L) == 0 || !itemCommentNotNull) {
            commentVisible = false;
        }

        if ((dirtyFlags & 0x30L) != 0) {
            // Both views are enabled only when the expanded-state Boolean is true.
            this.title.setEnabled(isVisible);
            this.comment.setEnabled(isVisible);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            // The title shows only while collapsedVisible is true, and the same flag picks the
            // comment's line cap.
            ViewExtensionsKt.setVisibleOrGone(this.title, isExpandedBooleanValue);
            this.comment.setMaxLines(isExpandedInt3Int2147483647);
        }
        // Only a full refresh installs the click listener and the spacing taken from the
        // item_spacing dimension, since neither depends on a variable.
        if ((dirtyFlags & 0x20L) != 0) {
            ViewExtensionsKt.setClickListener(this.title, mCallback17, null);
            RecyclerViewUtils.setItemSpacing(this.imagesList, imagesList.getResources().getDimension(Dimens.item_spacing));
        }
        if ((dirtyFlags & 0x22L) != 0) {
            TextViewBindingAdapter.setText(this.comment, itemComment);
            ViewExtensionsKt.setVisibleOrGone(this.comment, commentVisible);
            ViewExtensionsKt.setVisibleOrGone(this.imagesList, imagesVisible);
            this.ratingBar.setRating(itemRatingUnboxItemRating);
            ViewExtensionsKt.setVisibleOrGone(this.ratingBar, ratingVisible);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // The comment gets the ellipsis listener from itineraryDay; a null itineraryDay passes
            // null.
            ViewExtensionsKt.setEllipsizeListener(this.comment, itineraryDayEllipsisListener);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            // This runs when review or itineraryItem changes, so the image list is bound with the
            // current images and the current listener.
            RecyclerViewBindingsKt.bindMedia(this.imagesList, itemImages, itineraryItem);
        }
    }
    @Override
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        // itineraryDay
        EllipsizeState itineraryDay = this.itineraryDay;
        // itineraryDay != null
        boolean itineraryDayJavaLangObjectNull = false;

        itineraryDayJavaLangObjectNull = (itineraryDay) != (null);
        if (itineraryDayJavaLangObjectNull) {
            // A click resets the current EllipsizeState; with no itineraryDay set, the click does
            // nothing.
            itineraryDay.reset();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
