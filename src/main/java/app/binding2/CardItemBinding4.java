/*
 * Binds a FeedItineraryItem to a card of text and image views and forwards card taps to a
 * ContentListener. The setters store the item or the listener in inherited fields, set a bit in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object lock and updates only the views tied to them. Bit 0x1 marks the item, 0x2 the listener
 * and 0x4 a full refresh, which also attaches the card's single click listener. The listener is
 * read only when a tap arrives, so replacing it updates no view.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ImageViewBindingAdapterKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import travel.feed.listener.ContentListener;
import feed.FeedItineraryItem;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telretec.triple.view.widget.RoundedStrokeImageView;

public class CardItemBinding4 extends ItemProfileBinding
        implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null; // includes
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x4 before any
     * bind runs.
     */
    private long mDirtyFlags = -1;


    /**
     * Built once with source id 1 and attached to rootCard only on a full refresh; taps come back
     * through onItemClick.
     */
    private final View.OnClickListener clickListener;
    @NonNull
    private final CardView rootCard;
    @NonNull
    private final ImageView imageView;

    /**
     * mapBindings walks root and returns 10 views in the order the private constructor indexes
     * them; the null includes and id table mean there are no included layouts and no id-only
     * lookups.
     */
    public CardItemBinding4(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private CardItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indexes 1 to 4 and 6 to 9 fill the inherited view fields; indexes 0 and 5 are kept here
        // as rootCard and imageView.
        super(bindingComponent, root, 0
                , (TextView) bindings[9]
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (TextView) bindings[8]
                , (RoundedStrokeImageView) bindings[4]
                , (TextView) bindings[7]
                , (TextView) bindings[6]);
        // Each tag is cleared once its view reference has been taken, removing the binding tags
        // that mapBindings used to find the views.
        dateText.setTag(null);
        iconImage.setTag(null);
        likeImage.setTag(null);
        moreImage.setTag(null);
        rootCard = (CardView) bindings[0];
        rootCard.setTag(null);
        imageView = (ImageView) bindings[5];
        imageView.setTag(null);
        titleText.setTag(null);
        profileImage.setTag(null);
        subtitleText.setTag(null);
        nameText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickListener(this, 1);
        // Sets the full-refresh bit so the first executeBindings fills every view and attaches the
        // click listener.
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered (local field count 0), so no field change is handled
        // and every call returns false.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only ids 49 and 31 are accepted; any other id returns false, and a value of the wrong
        // type throws ClassCastException at the cast.
        if (49 == variableId) {
            setPhoto((FeedItineraryItem) variable);
        } else if (31 == variableId) {
            setSummary((ContentListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSummary(ContentListener Summary) {
        this.handler = Summary;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Bit 0x2 lies outside both masks that executeBindings tests (0x5 and 0x4), so the rebind
        // requested here changes no view.
        notifyPropertyChanged(31);
        super.requestRebind();
    }


    public void setPhoto(FeedItineraryItem Photo) {
        this.viewData = Photo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a bit set by a setter while binding is
            // running is kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String titleCaption = null;
        String summaryTextCaption = null;
        FeedItineraryItem photo = this.viewData;

        String summaryCaption = null;
        String writerProfileImage = null;
        String badgeTextCaption = null;
        String thumbnailUrl = null;
        String userName = null;
        String destinationCaption = null;
        String totalDaysCaption = null;

        // Mask 0x5 means the item changed (0x1) or a full refresh was asked for (0x4); with a null
        // item every caption and URL stays null and each view is given null.
        if ((dirtyFlags & 0x5L) != 0) {
            if (photo != null) {
                thumbnailUrl = photo.getThumbnailUrl();
                titleCaption = photo.getMileageBadgeUrl();
                summaryTextCaption = photo.getSummary();
                writerProfileImage = photo.getUserPhoto();
                badgeTextCaption = photo.getTitle();
                destinationCaption = photo.getThirdImageUrl();
                totalDaysCaption = photo.getDescription();
                userName = photo.getUserName();
                summaryCaption = photo.getSecondImageUrl();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Texts come from description (dateText), title (titleText), summary (subtitleText)
            // and user name (nameText).
            TextViewBindingAdapter.setText(this.dateText, totalDaysCaption);
            // Image URLs come from separate getters: iconImage gets the thumbnail, likeImage the
            // second image, moreImage the third image, imageView the mileage badge and
            // profileImage the user photo.
            ImageViewBindingAdapterKt.loadImage(this.iconImage, thumbnailUrl, null, null, null, null, null, null, null, null,  Boolean.TRUE, null, null, null, null, null, null, null );
            ImageViewBindingAdapterKt.loadImage(this.likeImage, summaryCaption, null, null, null, null, null, null, null, null,  Boolean.TRUE, null, null, null, null, null, null, null );
            ImageViewBindingAdapterKt.loadImage(this.moreImage, destinationCaption, null, null, null, null, null, null, null, null,  Boolean.TRUE, null, null, null, null, null, null, null );
            ImageViewBindingAdapterKt.loadImage(this.imageView, titleCaption, null, null, null, null, null, null, null, null,  Boolean.TRUE, null, null, null, null, null, null, null );
            TextViewBindingAdapter.setText(this.titleText, badgeTextCaption);
            ImageViewBindingAdapterKt.loadImage(this.profileImage, writerProfileImage, null, null, null, null, null, null, null, null,  Boolean.TRUE, null, null, null, null, null, null, null );
            TextViewBindingAdapter.setText(this.subtitleText, summaryTextCaption);
            TextViewBindingAdapter.setText(this.nameText, userName);
        }
        // Attached only on a full refresh, because clickListener is final and never needs
        // rebinding.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewExtensionsKt.setClickListener(this.rootCard, clickListener, null);
        }

    }



    @Override
    public final void onItemClick(int sourceId, View view) {
        // sourceId is not checked since clickListener (id 1) is the only source; with no listener
        // the tap does nothing, while a null item is still passed on.
        ContentListener summary = handler;
        FeedItineraryItem photo = this.viewData;
        // localize variables for thread safety
        if (summary != null) {
            summary.onContentClick(photo);
        }
    }
}
