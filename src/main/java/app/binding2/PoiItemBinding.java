/*
 * Binds one POI list row to a DocumentItem and sends taps on the row or its small image to a
 * PoiListener. The item setter, the handler setter, and changes in the item's image field or
 * scrapedState each OR a dirty bit under the instance lock and request a rebind. The bits are 0x1
 * for the image, 0x2 for scrapedState, 0x4 for a new item, 0x8 for a new handler and 0x10 for a
 * full rebind. executeBindings takes and clears these bits, reads only the values that the bits
 * need and applies them in groups. The handler is read only at tap time in onItemClick.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ImageViewBindingAdapterKt;
import app.binding.TextViewUtilsKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import com.telretec.triple.api.model.response.Image;
import com.telretec.triple.api.model.response.POI;
import com.telretec.triple.view.widget.RoundedStrokeImageView;
import app.extras.PoiTextFormatter;
import app.filter.DocumentItem;
import app.listener.PoiListener;
import resources.Colors;
import resources.Dimens;

public class PoiItemBinding extends PoiDetailBinding implements ClickListener.ClickCallback {

    /**
     * Both are null, so the eight views are found only through their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;
    @NonNull
    private final android.widget.ImageView mImageView;
    // listeners
    private final View.OnClickListener mOnSecondClick;
    /**
     * Built once and attached only on a full rebind: the first listener goes on the root layout
     * and the second on mImageView.
     */
    private final View.OnClickListener mOnFirstClick;

    // runtime
    private long mDirtyFlags = -1L;

    public PoiItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 8 views. Indexes 1 to 6 go to the superclass view fields, and 0 and
        // 7 are kept here.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private PoiItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: 0 follows the image field and 1 follows
        // scrapedState.
        super(bindingComponent, root, 2
                , (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[5], (RoundedStrokeImageView) bindings[1]
                , (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[6]);
        this.nameView.setTag(null);
        this.distanceView.setTag(null);
        this.ratingView.setTag(null);
        this.imageView.setTag(null);
        mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        mRootLayout.setTag(null);
        // This plain ImageView at index 7 is separate from the superclass imageView at index 1. It
        // takes the second click listener and the selected state.
        mImageView = (android.widget.ImageView) bindings[7];
        mImageView.setTag(null);
        this.categoryView.setTag(null);
        this.addressView.setTag(null);
        setRootTag(root);
        // listeners
        mOnSecondClick = new ClickListener(this, 2);
        mOnFirstClick = new ClickListener(this, 1);
        // Sets only the full-rebind bit, so the first pass fills every view and attaches the
        // listeners.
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
            // Assigns instead of ORing, because bit 0x10 is part of every mask tested in
            // executeBindings.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Returning true makes the framework
        // schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelImage((ObservableField<Image>) object, fieldId);
            case 1:
                return onChangeViewModelSelected((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelImage(ObservableField<Image> viewModel$image, int fieldId) {
        // fieldId 0 is the whole-value notification from the ObservableField. Other ids are
        // ignored.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelSelected(ObservableBoolean viewModel$selected, int fieldId) {
        // A change in scrapedState sets bit 0x2, which only the 0x16 mask picks up, so the texts
        // and the image are not reloaded.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg) {
        // Both the handler and the item must be non-null at tap time, otherwise the tap is
        // dropped. The POI is read from the item only then.
        switch (sourceId) {
            case 2: {
                PoiListener vm = mViewModel;
                DocumentItem item = mItem;
                boolean vmNonNull = (vm) != (null) && item != null;
                if (vmNonNull) {
                    // Source 2 comes from mImageView and calls onPoiAdd. Source 1 comes from the
                    // root layout and calls onPoiClick.
                    vm.onPoiAdd(item.getPoi());
                }
                break;
            }
            case 1: {
                PoiListener vm = mViewModel;
                DocumentItem item = mItem;
                boolean vmNonNull = (vm) != (null) && item != null;
                if (vmNonNull) {
                    vm.onPoiClick(item.getPoi());
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 49 sets the item and id 31 sets the handler. Any other id returns false.
        switch (variableId) {
            case 49: {
                setViewModel((DocumentItem) variable);
                return true;
            }
            case 31: {
                setActionHandler((PoiListener) variable);
                return true;
            }
        }
        return false;
    }

    public void setViewModel(DocumentItem viewModel) {
        // Bit 0x4 is part of masks 0x14, 0x15 and 0x16, so a new item refreshes every view group
        // except the listeners.
        this.mItem = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    public void setActionHandler(PoiListener actionHandler) {
        this.mViewModel = actionHandler;
        synchronized (this) {
            // No mask in executeBindings tests bit 0x8, because the handler is used only inside
            // onItemClick.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Flags are snapshotted and cleared under the lock, so a change during this pass sets
            // bits for the next one.
            mDirtyFlags = 0;
        }
        // variables
        DocumentItem viewModel = mItem;
        // values
        int viewModelDistanceTextColor = 0;
        boolean viewModelHasPrice = false;
        boolean viewModelHasProduct = false;
        java.lang.String viewModelGetDistanceText = null;
        POI viewModelGetPoi = null;
        java.lang.String viewModelGetPriceText = null;
        boolean viewModelHasDestination = false;
        java.lang.String viewModelGetSubtitle = null;
        java.lang.String imageUrl = null;
        boolean viewModelDistanceTextNonNull = false;
        boolean viewModelScrapedStateGet = false;
        int uiStateGetPloaTypeStringRes = 0;
        java.lang.String viewModelPoiGetPrimaryName = null;
        // values end
        // batch started
        if ((dirtyFlags & 0x17L) != 0) {
            androidx.databinding.ObservableField<Image> image = null;
            Image imageGet = null;
            ObservableBoolean viewModelScrapedState = null;

            if ((dirtyFlags & 0x14L) != 0) {

                    // A null item leaves every value at its default: null strings, false flags and
                    // 0 for the color.
                    if (viewModel != null) {
                        // read viewModel.hasPrice()
                        viewModelHasPrice = viewModel.hasPrice();
                        // read viewModel.distanceText
                        viewModelGetDistanceText = viewModel.getDistanceText();
                        // read viewModel.getSubtitle(context)
                        viewModelGetSubtitle = viewModel.getSubtitle(getRoot().getContext());
                        // read viewModel.hasProduct
                        viewModelHasProduct = viewModel.hasProduct();
                        // read viewModel.hasDestination()
                        viewModelHasDestination = viewModel.hasDestination();
                        // read viewModel.priceText
                        viewModelGetPriceText = viewModel.getPriceText();
                    }


                if ((dirtyFlags & 0x14L) != 0) {
                    if(viewModelHasDestination) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read viewModel.hasDestination() ? textPrimary : textSecondary
                    viewModelDistanceTextColor = ViewDataBinding.getColorFromResource(distanceView, viewModelHasDestination ? Colors.textPrimary : Colors.textSecondary);


                // read viewModel.distanceText != null
                viewModelDistanceTextNonNull = (viewModelGetDistanceText) != (null);
            }
            if ((dirtyFlags & 0x15L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.image
                        image = viewModel.getImage();
                        // read viewModel.poi
                        viewModelGetPoi = viewModel.getPoi();
                    }
                    // Slot 0 moves to the current item's image field, or clears when it is null,
                    // so a replaced item's field stops marking this binding dirty.
                    updateRegistration(0, image);


                if (image != null) {
                    // read viewModel.image.get()
                    imageGet = image.get();
                }


                    // read PoiTextFormatter.getPoiStringRes(viewModel.poi)
                    uiStateGetPloaTypeStringRes = PoiTextFormatter.getPoiStringRes(viewModelGetPoi);


                // imageUrl stays null when the field or its value is null, and loadImage is still
                // called with that null.
                if (imageGet != null) {
                    // read viewModel.image.get().mediumUrl
                    imageUrl = imageGet.getMediumUrl();
                }
                // primaryName is read only on a new item or a full rebind. An image-only change
                // (0x1) leaves it null, but categoryView is set only under 0x14, so nothing is
                // lost.
                if ((dirtyFlags & 0x14L) != 0) {
                    if (viewModelGetPoi != null) {
                        // read viewModel.poi.primaryName
                        viewModelPoiGetPrimaryName = viewModelGetPoi.getPrimaryName();
                    }
                }
            }
            if ((dirtyFlags & 0x16L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.scrapedState
                        viewModelScrapedState = viewModel.getScrapedState();
                    }
                    // Slot 1 follows the current item's scrapedState, or clears when it is null.
                    updateRegistration(1, viewModelScrapedState);


                if (viewModelScrapedState != null) {
                    // read viewModel.scrapedState.get()
                    viewModelScrapedStateGet = viewModelScrapedState.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x14L) != 0) {

            // Runs for bits 0x4 or 0x10. The subtitle goes to nameView, the primary name to
            // categoryView, and the price text with its visibility to addressView.
            TextViewBindingAdapter.setText(this.nameView, viewModelGetSubtitle);
            TextViewBindingAdapter.setText(this.distanceView, viewModelGetDistanceText);
            this.distanceView.setTextColor(viewModelDistanceTextColor);
            ViewExtensionsKt.setVisibleOrGone(this.distanceView, viewModelDistanceTextNonNull);
            ViewExtensionsKt.setVisibleOrGone(this.ratingView, viewModelHasProduct);
            TextViewBindingAdapter.setText(this.categoryView, viewModelPoiGetPrimaryName);
            ViewExtensionsKt.setVisibleOrGone(this.addressView, viewModelHasPrice);
            TextViewUtilsKt.setHighlightedText(this.addressView, viewModelGetPriceText, null, null, false);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // Runs on an image value change (0x1), a new item or a full rebind.
            ImageViewBindingAdapterKt.loadImage(this.imageView, imageUrl, null, null, null, uiStateGetPloaTypeStringRes, null, null, null, null, true, null, null, null, true, null, null, null);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The ripple uses the imageRadius dimension. Like the listeners, it depends on no item
            // value and is applied only on a full rebind.
            ViewExtensionsKt.setRippleBackground(this.mRootLayout, null, this.mRootLayout.getResources().getDimension(Dimens.imageRadius), null, Boolean.TRUE);
            ViewExtensionsKt.setClickListener(this.mRootLayout, mOnFirstClick, null);
            ViewExtensionsKt.setClickListener(this.mImageView, mOnSecondClick, null);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // Example: scrapedState changes to true, so the flags are 0x2. Then 0x2 & 0x16 is
            // non-zero and the image becomes selected, while 0x2 & 0x14 = 0 skips the texts.
            this.mImageView.setSelected(viewModelScrapedStateGet);
        }
    }
}
