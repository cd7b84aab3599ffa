/*
 * Binds a section entry UI model to a card: it sets several texts and their visibility, loads a
 * rounded thumbnail, formats a sale price and shows the model's loading-state flag as the selected
 * state of one view. Two click callbacks forward the stored item and index to a
 * PostCurationListener read at click time. Setters raise dirty bits and request a rebind;
 * executeBindings copies and clears the bits under the lock, then updates only the view groups
 * those bits touch. The loading-state ObservableBoolean is local field 0, and its changes raise
 * bit 0x1 through onFieldChange.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.R;
import app.actions.PostCurationListener;
import app.binding.ImageViewBindingAdapterKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.feature.image.Edge;
import app.servicemain.SectionEntryUiModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telretec.triple.api.model.response.SectionEntryPricing;
import com.telretec.triple.api.model.response.image.BaseImage;

public class SectionEntryItemBinding extends AbstractCardBinding implements ClickListener.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is looked up by id; every slot of the bindings array comes from the layout's binding
     * tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    public SectionEntryItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SectionEntryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root layout; slots 1 to 7 go to the base constructor in the order it
        // declares, not in slot order, and the 1 is the count of observable local fields.
        super(bindingComponent, root, 1
                , (TextView) bindings[6]
                , (ImageView) bindings[1]
                , (TextView) bindings[7]
                , (TextView) bindings[5]
                , (ImageView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
        );
        this.titleText.setTag(null);
        this.thumbnailImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.descriptionText.setTag(null);
        this.priceText.setTag(null);
        this.badgeImage.setTag(null);
        this.nameText.setTag(null);
        this.ratingText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        // Narrows the all-ones initial flags to bit 0x10, which every mask in executeBindings
        // includes, so the first pass binds all views and listeners.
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
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onStateChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onStateChanged(ObservableBoolean state, int fieldId) {
        switch (fieldId) {
            // A loading-state change arrives with field id 0 and raises bit 0x1, which makes the
            // next pass refresh only the selected state.
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    // 1: click on the whole entry, 2: click on the bookmark image
    @Override
    public final void onItemClick(int callbackArg, View callbackArg_0) {
        // Fields are read at click time, so the listener, item and index last set are used; with
        // no listener, or a callback id other than 1 or 2, the click does nothing.
        PostCurationListener observableViewModel = mHeader;
        SectionEntryUiModel varIsHidden = mItem;
        Integer index = mCount;
        boolean observableViewModelJavaLangObjectNull = (observableViewModel) != (null);
        if (callbackArg == 1) {
            if (observableViewModelJavaLangObjectNull) {
                observableViewModel.onCurationItemSelect(varIsHidden, index);
            }
        } else if (callbackArg == 2) {
            if (observableViewModelJavaLangObjectNull) {
                observableViewModel.onCurationItemClick(varIsHidden, index);
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            case 49 :
                setItem((SectionEntryUiModel) variable);
                break;
            case 64 :
                setIndex((Integer) variable);
                break;
            case 31 :
                setListener((PostCurationListener) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }
    /**
     * Bit 0x8 is outside every mask in executeBindings, so a new listener changes no view and is
     * read only by onItemClick.
     */
    public void setListener(PostCurationListener Listener) {
        this.mHeader = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    /**
     * Bit 0x2 falls inside both the 0x13 and 0x12 masks, so a new item refreshes every text, the
     * thumbnail and the loading-state registration.
     */
    public void setItem(SectionEntryUiModel Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is likewise outside every mask; the index only reaches the listener on a click.
     */
    public void setIndex(Integer Index) {
        this.mCount = Index;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means bits raised during this pass start another
        // pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SectionEntryUiModel item = mItem;
        boolean itemLoadingStateGet = false;
        boolean isDiscount = false;
        boolean isRating = false;
        boolean isSale = false;
        boolean isReview = false;
        String discountRate = null;
        String title = null;
        String reviewsText = null;
        String sub = null;
        String thumbnailUrl = null;
        String format = null;

        // 0x13 is the loading-state, item and invalidateAll bits. Example: a loading-state change
        // alone gives 0x1; 0x1 & 0x13 is nonzero but 0x1 & 0x12 is zero, so only the flag is
        // re-read and only nameText's selected state changes.
        if ((dirtyFlags & 0x13L) != 0) {
            if ((dirtyFlags & 0x12L) != 0) {
                BaseImage thumbnail = null;
                SectionEntryPricing price = null;
                // With a null item every text stays null and every visibility flag false.
                if (item != null) {
                    isDiscount = item.hasSubtitle();
                    title = item.getTitle();
                    reviewsText = item.getReviewsText();
                    sub = item.getSubtitle();
                    isRating = item.hasRating();
                    isSale = item.hasSale();
                    isReview = item.hasDiscount();
                    thumbnail = item.getImage();
                    discountRate = item.getDiscountRateText();
                    price = item.getPrice();
                }
                // The URL is null when the model has no image, and the sale price is null when
                // there is no price.
                thumbnailUrl = thumbnail != null ? thumbnail.getMediumUrl() : null;
                Float salePrice = price != null ? price.getSale() : null;
                // The format is applied even when no sale price exists, with a null argument;
                // isSale decides whether descriptionText shows the result.
                format = String.format(descriptionText.getResources().getString(R.string.sale_price_format), salePrice);
            }
            ObservableBoolean itemLoadingState = null;
            if (item != null) {
                itemLoadingState = item.getLoadingState();
            }
            // Registers the model's loading-state flag as local field 0, or null when there is no
            // item, so replacing the item moves the subscription.
            updateRegistration(0, itemLoadingState);
            if (itemLoadingState != null) {
                itemLoadingStateGet = itemLoadingState.get();
            }
        }

        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, discountRate);
            ViewExtensionsKt.setVisibleOrGone(this.titleText, isReview);
            ImageViewBindingAdapterKt.loadImage(this.thumbnailImage, thumbnailUrl, null, null, null, null, null, null, null, null, Boolean.TRUE, null, null, null, null, null, null, null);
            TextViewBindingAdapter.setText(this.descriptionText, format);
            ViewExtensionsKt.setVisibleOrGone(this.descriptionText, isSale);
            TextViewBindingAdapter.setText(this.priceText, reviewsText);
            ViewExtensionsKt.setVisibleOrGone(this.priceText, isRating);
            TextViewBindingAdapter.setText(this.badgeImage, sub);
            ViewExtensionsKt.setVisibleOrGone(this.badgeImage, isDiscount);
            TextViewBindingAdapter.setText(this.ratingText, title);
        }
        // Corner outline and click listeners depend on no variable, so they are applied only on a
        // full invalidation; the radius comes from a dimension resource.
        if ((dirtyFlags & 0x10L) != 0) {
            ViewExtensionsKt.setCornerOutline(this.thumbnailImage, Edge.ALL, this.thumbnailImage.getResources().getDimension(R.dimen.thumbnail_corner_radius));
            ViewExtensionsKt.setClickListener(this.rootLayout, mCallback1, null);
            ViewExtensionsKt.setClickListener(this.nameText, mCallback2, null);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // Uses the same 0x13 mask that computed itemLoadingStateGet, which stays false with no
            // item or no loading-state flag.
            this.nameText.setSelected(itemLoadingStateGet);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.loadingState
        flag 1 (0x2L): item
        flag 2 (0x4L): index
        flag 3 (0x8L): listener
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
