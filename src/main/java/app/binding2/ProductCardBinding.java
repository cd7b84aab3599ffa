/*
 * Binds a FeedItineraryItem to a card with four text views and four images, and makes the whole
 * card clickable. setProduct marks bit 1 and setActionHandler marks bit 2. executeBindings
 * refreshes every text and image when bit 1 or the full-invalidate bit 4 is set, and attaches the
 * click listener only on a full invalidate. The action handler drives no view: a click reads it
 * together with the current item and calls onContentLike.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.binding.ImageViewBindingAdapterKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import com.telretec.triple.view.widget.RoundedStrokeImageView;
import feed.FeedItineraryItem;
import travel.feed.listener.ContentListener;

public class ProductCardBinding extends RoundedImageCardBinding implements ClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are bound by id alone, so every slot mapBindings fills comes from layout tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final CardView mboundView0;
    @NonNull
    private final ImageView productThumb;
    private final android.view.View.OnClickListener mCallback3;
    private long mDirtyFlags = -1L;

    public ProductCardBinding(final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // Nine slots: the root card at 0 and eight bound views at 1 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ProductCardBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root,
            final Object[] bindings) {
        // The superclass receives slots 8, 1, 2, 7, 3, 6, 5 in its parameter order; slot 4
        // (productThumb) and the root card stay local.
        super(bindingComponent, root, 0
                , (TextView) bindings[8], (ImageView) bindings[1], (ImageView) bindings[2], (TextView) bindings[7], (RoundedStrokeImageView) bindings[3]
                , (TextView) bindings[6], (TextView) bindings[5]
        );
        this.nameView.setTag(null);
        this.thumbView.setTag(null);
        this.badgeView.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.productThumb = (ImageView) bindings[4];
        this.productThumb.setTag(null);
        this.priceLabelView.setTag(null);
        this.photoView.setTag(null);
        this.ratingView.setTag(null);
        this.reviewCountView.setTag(null);
        setRootTag(root);
        // Built once, with this binding as its callback and id 1, and attached in executeBindings
        // only under bit 4.
        this.mCallback3 = new ClickListener(this, 1);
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
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(final int sourceId, final View callbackArg_0) {
        // localize variables for thread safety
        final ContentListener bannerInfo = this.bannerInfo;
        final FeedItineraryItem imageInfo = this.imageInfo;
        // bannerInfo != null
        boolean bannerInfoJavaLangObjectNull = (bannerInfo) != (null);
        if (bannerInfoJavaLangObjectNull) {
            bannerInfo.onContentLike(imageInfo);
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Unknown ids return false; a value of the wrong type fails at the cast.
        if (49 == variableId) {
            setProduct((FeedItineraryItem) variable);
        } else if (31 == variableId) {
            setActionHandler((ContentListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setActionHandler(final ContentListener actionHandler) {
        this.bannerInfo = actionHandler;
        synchronized(this) {
            // Bit 2 has no view work in executeBindings; the handler only matters at click time.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setProduct(final FeedItineraryItem product) {
        // Stored in the superclass field imageInfo, which both executeBindings and onItemClick
        // read.
        this.imageInfo = product;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        FeedItineraryItem viewModelImageInfo = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the lock makes a setter that runs during binding queue
            // its bit for the next pass.
            mDirtyFlags = 0;
        }
        viewModelImageInfo = this.imageInfo;
        // Example: after setActionHandler alone dirtyFlags is 2 and 2 & 0x5 = 0, so no view
        // changes; after setProduct it is 1 and 1 & 0x5 = 1, so everything below refreshes.
        long productDirtyFlags = dirtyFlags & 0x5L;
        String productThumbUrl;
        String rating;
        String photoUrl;
        String priceLabel;
        String name;
        String reviewCount;
        String thumbnailUrl;
        String thumbUrl;
        // Getter-to-view mapping: second image URL to thumbView, thumbnail URL to badgeView,
        // mileage badge URL to productThumb, user photo to photoView, title to priceLabelView,
        // description to nameView, summary to ratingView, user name to reviewCountView.
        if (productDirtyFlags != 0 && viewModelImageInfo != null) {
            thumbUrl = viewModelImageInfo.getSecondImageUrl();
            productThumbUrl = viewModelImageInfo.getMileageBadgeUrl();
            rating = viewModelImageInfo.getSummary();
            photoUrl = viewModelImageInfo.getUserPhoto();
            priceLabel = viewModelImageInfo.getTitle();
            name = viewModelImageInfo.getDescription();
            reviewCount = viewModelImageInfo.getUserName();
            thumbnailUrl = viewModelImageInfo.getThumbnailUrl();
        } else {
            // A null item clears every text and passes null URLs to all four image loads.
            productThumbUrl = null;
            rating = null;
            photoUrl = null;
            priceLabel = null;
            name = null;
            reviewCount = null;
            thumbnailUrl = null;
            thumbUrl = null;
        }
        if (productDirtyFlags != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, name);
            ImageView thumbView = this.thumbView;
            Boolean trueValue = Boolean.TRUE;
            ImageViewBindingAdapterKt.loadImage(thumbView, thumbUrl, null, null, null, null, null, null, null, null,
                    trueValue, null, null, null, null, null, null, null);
            ImageViewBindingAdapterKt.loadImage(this.badgeView, thumbnailUrl, null, null, null, null, null, null, null, null,
                    trueValue, null, null, null, null, null, null, null);
            ImageViewBindingAdapterKt.loadImage(this.productThumb, productThumbUrl, null, null, null, null, null, null, null, null,
                    trueValue, null, null, null, null, null, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceLabelView, priceLabel);
            ImageViewBindingAdapterKt.loadImage(this.photoView, photoUrl, null, null, null, null, null, null, null, null,
                    trueValue, null, null, null, null, null, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ratingView, rating);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reviewCountView, reviewCount);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Only on a full invalidate, since mCallback3 never changes after construction.
            ViewExtensionsKt.setClickListener(this.mboundView0, mCallback3, null);
        }
    }
}
