/*
 * Binds one list entry to a SectionEntryUiModel: an image, discount, sale-price, rating, scrap,
 * subtitle and title texts with their visibilities, and a selectable icon, while taps on the whole
 * entry and on the icon go to a PostCurationListener. Each setter stores its value, ORs its bit
 * into dirtyFlags and requests a rebind; executeBindings takes and clears the bits and updates
 * only the views those bits reach, following the flag mapping at the end of the class. The model's
 * ObservableBoolean loading state is registered as local field 0, so its changes arrive via
 * onFieldChange and refresh the icon's selected state. The index and handler draw nothing and are
 * read when a tap happens.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.actions.PostCurationListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ImageViewBindingAdapterKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.di2.DimenRes;
import app.di2.StringResources;
import app.di2.ViewIds;
import app.feature.image.Edge;
import app.servicemain.SectionEntryUiModel;
import app.util.TextHighlighter;

import com.telretec.triple.api.model.response.SectionEntryPricing;
import com.telretec.triple.api.model.response.image.BaseImage;

public class ImagePricingBinding extends ImageTextItemBaseBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // Only the barrier is looked up by ID, into slot 9 of the 10-entry bindings array; slots 0
        // to 8 are not listed here.
        viewsWithIds.put(ViewIds.barrier, 9);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout container;
    // listeners
    private final View.OnClickListener clickListenerTwo;
    /**
     * Source IDs 1 and 2 are what onItemClick switches on; executeBindings attaches 1 to the
     * container and 2 to the icon.
     */
    private final View.OnClickListener clickListenerOne;

    /**
     * Starts at -1, all bits set, so the binding reports pending work until the first
     * executeBindings clears it.
     */
    private long dirtyFlags = -1;

    public ImagePricingBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 10, includedLayouts, viewsWithIds));
    }

    /**
     * The local field count of 1 reserves the slot for the loading-state observable registered in
     * executeBindings.
     */
    private ImagePricingBinding(
            DataBindingComponent bindingComponent,
            View root,
            final Object[] bindings) {
        super(
                bindingComponent,
                root,
                1,
                (TextView) bindings[7],
                (ImageView) bindings[1],
                (TextView) bindings[8],
                (androidx.constraintlayout.widget.Barrier) bindings[9],
                (TextView) bindings[5],
                (TextView) bindings[4],
                (TextView) bindings[3],
                (ImageView) bindings[2],
                (TextView) bindings[6]);
        this.nameText.setTag(null);
        this.imageView.setTag(null);
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.timeText.setTag(null);
        this.ratingText.setTag(null);
        this.descriptionText.setTag(null);
        this.distanceText.setTag(null);
        this.iconView.setTag(null);
        this.reviewCountText.setTag(null);
        setRootTag(root);
        // listeners
        clickListenerTwo = new ClickListener(this, 2);
        clickListenerOne = new ClickListener(this, 1);
        // Called last so the first rebind sees all views and both listeners assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of every mask executeBindings tests (0x23, 0x22, 0x28, 0x20), so it
            // refreshes every view and reattaches the listeners.
            dirtyFlags = 32L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (49 == variableId) {
            setModel((SectionEntryUiModel) variable);
        } else if (64 == variableId) {
            setIndex((Integer) variable);
        } else if (52 == variableId) {
            setCount((Integer) variable);
        } else if (31 == variableId) {
            setHandler((PostCurationListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x10 is in no update mask, so a new handler changes no view; onItemClick reads it at tap
     * time.
     */
    public void setHandler(PostCurationListener handler) {
        this.eventHandler = handler;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    /**
     * Bit 0x2 makes the next pass re-read every model-derived text, visibility and image URL and
     * re-register the loading-state observable.
     */
    public void setModel(SectionEntryUiModel model) {
        this.item = model;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    /**
     * Stored as badgeCount; bit 0x4 reaches no view, and the value is only passed to the handler
     * on taps.
     */
    public void setIndex(Integer index) {
        this.badgeCount = index;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    /**
     * Stored as rank, which executeBindings applies as the container width in pixels.
     */
    public void setCount(Integer count) {
        this.rank = count;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * ObservableBoolean reports a change with field ID 0; marking bit 0x1 and returning true lets
     * the framework schedule a rebind, while other field IDs are ignored.
     */
    private boolean onChangeModel(ObservableBoolean ModelLoadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final SectionEntryUiModel item = this.item;
        final java.lang.Integer countRank = rank;
        // 0x23 joins loading state (0x1), model (0x2) and full refresh (0x20); only this wider
        // mask re-reads the loading state, while the inner 0x22 test limits the model getters to
        // model or full-refresh changes.
        final long modelDirtyFlags = dirtyFlags & 0x23L;
        int countRankUnbox = 0;
        java.lang.String modelTitle;
        java.lang.String modelReviewsText;
        java.lang.String modelSubtitle;
        java.lang.String modelScrapsText;
        boolean modelHasScraps;
        boolean modelHasRating;
        boolean modelHasSale;
        boolean modelHasDiscount;
        boolean titleHighlightIsNotBlankOrNullModelSubtitle;
        java.lang.String stringUtilsFormatStringPriceE;
        boolean modelLoadingStateGet;
        java.lang.String modelImageMediumUrl;
        java.lang.String modelDiscountRateText;
        if (modelDirtyFlags != 0) {
            // Example: a loading-state-only change gives flags 0x1; 0x1 & 0x23 is nonzero but 0x1
            // & 0x22 is 0, so the getters are skipped and the text and image views below are left
            // untouched.
            if ((dirtyFlags & 0x22L) != 0) {
                BaseImage modelImage;
                SectionEntryPricing modelPrice;
                // A null model yields null texts and false flags, which hides the discount, sale,
                // rating, subtitle and scrap views.
                if (item != null) {
                    modelTitle = item.getTitle();
                    modelReviewsText = item.getReviewsText();
                    modelSubtitle = item.getSubtitle();
                    modelScrapsText = item.getScrapsText();
                    modelHasScraps = item.hasScraps();
                    modelHasRating = item.hasRating();
                    modelHasSale = item.hasSale();
                    modelHasDiscount = item.hasDiscount();
                    modelImage = item.getImage();
                    modelDiscountRateText = item.getDiscountRateText();
                    modelPrice = item.getPrice();
                } else {
                    modelHasScraps = false;
                    modelHasRating = false;
                    modelHasSale = false;
                    modelHasDiscount = false;
                    modelTitle = null;
                    modelReviewsText = null;
                    modelSubtitle = null;
                    modelScrapsText = null;
                    modelImage = null;
                    modelDiscountRateText = null;
                    modelPrice = null;
                }
                titleHighlightIsNotBlankOrNullModelSubtitle = TextHighlighter.isNotBlankOrNull(modelSubtitle);
                modelImageMediumUrl = modelImage != null ? modelImage.getMediumUrl() : null;
                final java.lang.Float modelPriceGetSale = modelPrice != null ? modelPrice.getSale() : null;
                // The price string is built from the priceFormat resource even when the sale price
                // is null; whether it shows is decided by hasSale.
                stringUtilsFormatStringPriceE = String.format(timeText.getResources().getString(StringResources.priceFormat), modelPriceGetSale);
            } else {
                modelHasScraps = false;
                modelHasRating = false;
                modelHasSale = false;
                modelHasDiscount = false;
                titleHighlightIsNotBlankOrNullModelSubtitle = false;
                stringUtilsFormatStringPriceE = null;
                modelTitle = null;
                modelReviewsText = null;
                modelSubtitle = null;
                modelScrapsText = null;
                modelImageMediumUrl = null;
                modelDiscountRateText = null;
            }
            // Re-registering slot 0 on each such pass moves the observer to the current model's
            // observable, or drops it when the model or its loading state is null.
            final androidx.databinding.ObservableBoolean modelLoadingState = item != null ? item.getLoadingState() : null;
            updateRegistration(0, modelLoadingState);
            modelLoadingStateGet = (modelLoadingState != null) ? modelLoadingState.get() : false;
        } else {
            modelLoadingStateGet = false;
            modelHasScraps = false;
            modelHasRating = false;
            modelHasSale = false;
            modelHasDiscount = false;
            titleHighlightIsNotBlankOrNullModelSubtitle = false;
            stringUtilsFormatStringPriceE = null;
            modelDiscountRateText = null;
            modelTitle = null;
            modelReviewsText = null;
            modelSubtitle = null;
            modelScrapsText = null;
            modelImageMediumUrl = null;
        }
        // 0x28 is count (0x8) or full refresh (0x20); safeUnbox turns a null count into 0, so the
        // width becomes 0.
        final long countDirtyFlags = dirtyFlags & 0x28L;
        if (countDirtyFlags != 0) {
            countRankUnbox = safeUnbox(countRank);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, modelDiscountRateText);
            ViewExtensionsKt.setVisibleOrGone(this.nameText, modelHasDiscount);
            ImageViewBindingAdapterKt.loadImage(this.imageView, modelImageMediumUrl, null, null, null, null, null, null, null, null, true, null, null, null, null, null, null, null);
            TextViewBindingAdapter.setText(this.timeText, stringUtilsFormatStringPriceE);
            ViewExtensionsKt.setVisibleOrGone(this.timeText, modelHasSale);
            TextViewBindingAdapter.setText(this.ratingText, modelReviewsText);
            ViewExtensionsKt.setVisibleOrGone(this.ratingText, modelHasRating);
            TextViewBindingAdapter.setText(this.descriptionText, modelSubtitle);
            ViewExtensionsKt.setVisibleOrGone(this.descriptionText, titleHighlightIsNotBlankOrNullModelSubtitle);
            TextViewBindingAdapter.setText(this.distanceText, modelTitle);
            TextViewBindingAdapter.setText(this.reviewCountText, modelScrapsText);
            ViewExtensionsKt.setVisibleOrGone(this.reviewCountText, modelHasScraps);
        }
        // Corner outline, ripple and both click listeners depend on no variable, so they are set
        // only on a full refresh.
        if ((dirtyFlags & 0x20L) != 0) {
            ViewExtensionsKt.setCornerOutline(this.imageView, Edge.ALL, this.imageView.getResources().getDimension(DimenRes.imageCornerRadius));
            ViewExtensionsKt.setRippleBackground(this.container, null, this.container.getResources().getDimension(DimenRes.rippleRadius), null, true);
            ViewExtensionsKt.setClickListener(this.container, this.clickListenerOne, null);
            ViewExtensionsKt.setClickListener(this.iconView, this.clickListenerTwo, null);
        }
        if (countDirtyFlags != 0) {
            // Example: setCount(120) leaves flags 0x8; 0x8 & 0x28 is nonzero, so the container
            // becomes 120 px wide, while 0x8 & 0x23 is 0 and the icon's selected state is kept.
            ViewExtensionsKt.setWidthPx(this.container, countRankUnbox);
        }
        if (modelDirtyFlags != 0) {
            // Mirrors the loading state, falling back to false when the model or its observable is
            // null.
            this.iconView.setSelected(modelLoadingStateGet);
        }
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View view) {
        switch (sourceId) {
            case 1: {
                // item
                app.servicemain.SectionEntryUiModel item = this.item;
                // eventHandler
                app.actions.PostCurationListener eventHandler = this.eventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = (eventHandler) != (null);

                if (eventHandlerJavaLangObjectNull) {
                    eventHandler.onCurationItemSelect(item, badgeCount);
                }
                break;
            }
            case 2: {
                // item
                app.servicemain.SectionEntryUiModel item = this.item;
                // eventHandler
                app.actions.PostCurationListener eventHandler = this.eventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = (eventHandler) != (null);

                if (eventHandlerJavaLangObjectNull) {
                    eventHandler.onCurationItemClick(item, badgeCount);
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): model.loadingState
        flag 1 (0x2L): model
        flag 2 (0x4L): index
        flag 3 (0x8L): count
        flag 4 (0x10L): handler
        flag 5 (0x20L): null
    flag mapping end*/
}
