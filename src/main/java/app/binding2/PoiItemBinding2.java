/*
 * Binds an app.filter.DocumentItem to a POI list row and forwards taps on the row and on a
 * separate image to an app.listener.PoiListener. setItem and setHandler store their arguments in
 * inherited fields, set dirty bits and request a rebind. The item's image and scraped observables
 * are registered in slots 0 and 1 and set bits 0x1 and 0x2 when they change. executeBindings
 * copies and clears the bits, reads only the item values whose bits are set, then updates labels,
 * the icon, the image's selected state and, on a full rebind, the click wiring. onItemClick maps
 * source ids 1 and 2 to onPoiClick and onPoiAdd.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.click.ClickListener;
import com.telretec.triple.api.model.response.Image;
import com.telretec.triple.api.model.response.POI;
import com.telretec.triple.api.model.response.image.BaseImage;
import androidx.databinding.adapters.TextViewBindingAdapter;
import res.R;

public class PoiItemBinding2 extends InfoRowBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDED_LAYOUTS = null;
        VIEW_IDS = null;
    }

    @NonNull
    private final android.widget.ImageView imageView;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Both listeners are created once in the constructor, with source id 1 for the row and 2 for
     * the image, and both call back into onItemClick.
     */
    private final android.view.View.OnClickListener cardClick;
    private final android.view.View.OnClickListener imageClick;
    private long dirtyFlags = -1;

    public PoiItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    private PoiItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local observable slots: 0 for the item's image field and 1 for its scraped flag.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        this.firstLabel.setTag(null);
        this.secondLabel.setTag(null);
        this.thirdLabel.setTag(null);
        this.iconView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[7];
        this.imageView.setTag(null);
        this.fourthLabel.setTag(null);
        this.fifthLabel.setTag(null);
        setRootTag(root);
        // listeners
        cardClick = new app.click.ClickListener(this, 1);
        // Listeners are built before invalidateAll, so the first full rebind (bit 0x10) can attach
        // them.
        imageClick = new app.click.ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x10 is set. Every mask in executeBindings (0x17, 0x14, 0x15, 0x16,
                // 0x10) includes it, so the first pass reads and applies everything.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 49 sets the item and id 31 the listener; any other id returns false.
        if (49 == variableId) {
            setItem((app.filter.DocumentItem) variable);
        }
        else if (31 == variableId) {
            setHandler((app.listener.PoiListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeImageState((androidx.databinding.ObservableField<Image>) object, fieldId);
            case 1 :
                return onChangeSelectedState((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeImageState(androidx.databinding.ObservableField<Image> ImageState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelectedState(androidx.databinding.ObservableBoolean SelectedState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public void setItem(app.filter.DocumentItem item) {
        // The item goes into the inherited itemHandler field, which executeBindings and
        // onItemClick read as the item.
        this.itemHandler = item;
        synchronized(this) {
            // Bit 0x4 lies in masks 0x14, 0x15 and 0x16, so a new item refreshes text, icon and
            // selected state but not the click wiring under 0x10.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    public void setHandler(app.listener.PoiListener handler) {
        // The listener goes into the inherited viewModel field. Bit 0x8 is in none of the
        // executeBindings masks, so this only schedules a pass; onItemClick reads the listener at
        // tap time.
        this.viewModel = handler;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.databinding.ObservableField<Image> ImageState = null;
        java.lang.String viewModelGetSubtitleGetRootContext = null;
        java.lang.String viewModelGetPoiPrimaryName = null;
        boolean viewModelPrice = false;
        app.filter.DocumentItem viewModel = this.itemHandler;
        boolean viewModelIsMarkerSelected = false;
        java.lang.String viewModelGetPrice = null;
        java.lang.String viewModelGetDistanceText = null;
        boolean viewModelGetDistanceTextJavaLangObjectNull = false;
        int viewModelDestinationColor = 0;
        boolean viewModelProduct = false;
        POI viewModelGetPoi = null;
        boolean viewModelDestination = false;
        int viewModelGetPoiStringRes = 0;
        androidx.databinding.ObservableBoolean SelectedState = null;
        BaseImage ImageStateGet = null;
        java.lang.String ImageStateGetSmallUrl = null;

        // 0x17 is the union of the item-related bits 0x1, 0x2, 0x4 and 0x10. A listener-only
        // change (0x8) skips this whole block.
        if ((dirtyFlags & 0x17L) != 0) {


            // Price, distance, subtitle, product, destination and price text have no observable,
            // so they are re-read only when the item is replaced or on a full rebind.
            if ((dirtyFlags & 0x14L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.price
                        viewModelPrice = viewModel.hasPrice();
                        // read viewModel.distanceText
                        viewModelGetDistanceText = viewModel.getDistanceText();
                        // read viewModel.getSubtitle(root.context)
                        viewModelGetSubtitleGetRootContext = viewModel.getSubtitle(getRoot().getContext());
                        // read viewModel.product
                        viewModelProduct = viewModel.hasProduct();
                        // read viewModel.hasDestination()
                        viewModelDestination = viewModel.hasDestination();
                        // read viewModel.price.text
                        viewModelGetPrice = viewModel.getPriceText();
                    }
                if ((dirtyFlags & 0x14L) != 0) {
                    if(viewModelDestination) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // read viewModel.distanceText != null
                viewModelGetDistanceTextJavaLangObjectNull = (viewModelGetDistanceText) != (null);
                // Accent color when the item has a destination, gray_3 otherwise. With a null item
                // hasDestination stays false, so the label gets gray_3.
                viewModelDestinationColor = getColorFromResource(this.secondLabel, viewModelDestination ? R.color.accent : R.color.gray_3);
            }
            // Mask 0x15 covers an image-field change (0x1), a new item and a full rebind. The POI
            // string resource is computed here because loadImage takes it together with the URL.
            if ((dirtyFlags & 0x15L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.image
                            ImageState = viewModel.getImage();
                            // read viewModel.poi
                            viewModelGetPoi = viewModel.getPoi();
                        }
                        // Each time this block runs, slot 0 is pointed at the current item's image
                        // field, or at null when there is no item.
                        updateRegistration(0, ImageState);


                        // read viewModel.image.get()
                        ImageStateGet = ImageState != null ? ImageState.get() : null;

                        // Computed outside the null check, so a null item passes a null POI here.
                        viewModelGetPoiStringRes = app.extras.PoiTextFormatter.getPoiStringRes(viewModelGetPoi);


                        // read image.smallUrl
                        ImageStateGetSmallUrl = ImageStateGet != null ? ImageStateGet.getSmallUrl() : null;
                    // The primary name needs the item bit. After an image-only change (0x1) it
                    // stays null, but fourthLabel is not touched, because the 0x14 block below is
                    // skipped as well.
                    if ((dirtyFlags & 0x14L) != 0) {

                            if (viewModelGetPoi != null) {
                                // read poi.primaryName
                                viewModelGetPoiPrimaryName = viewModelGetPoi.getPrimaryName();
                            }
                    }
            }
            // Mask 0x16 covers a scraped-flag change (0x2), a new item and a full rebind. A null
            // item or a null field leaves the selected state false.
            if ((dirtyFlags & 0x16L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.scraped
                            SelectedState = viewModel.getScrapedState();
                        }
                        updateRegistration(1, SelectedState);


                        // read viewModel.scraped.get()
                        viewModelIsMarkerSelected = SelectedState != null ? SelectedState.get() : false;
            }
        }
        // Every text, color and visibility update shares mask 0x14, matching the values read in
        // the 0x14 block above.
        if ((dirtyFlags & 0x14L) != 0) {

            TextViewBindingAdapter.setText(this.firstLabel, viewModelGetSubtitleGetRootContext);
            TextViewBindingAdapter.setText(this.secondLabel, viewModelGetDistanceText);
            this.secondLabel.setTextColor(viewModelDestinationColor);
            // The non-null test on the distance text decides what setVisibleOrGone receives for
            // secondLabel. The text and color are set either way.
            app.binding.ViewExtensionsKt.setVisibleOrGone(this.secondLabel, viewModelGetDistanceTextJavaLangObjectNull);
            app.binding.ViewExtensionsKt.setVisibleOrGone(this.thirdLabel, viewModelProduct);
            TextViewBindingAdapter.setText(this.fourthLabel, viewModelGetPoiPrimaryName);
            app.binding.ViewExtensionsKt.setVisibleOrGone(this.fifthLabel, viewModelPrice);
            app.binding.TextViewUtilsKt.setHighlightedText(this.fifthLabel, viewModelGetPrice, null, null, false);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // Passes the small image URL, the POI string resource and the card_radius dimension.
            // With no image, the URL passed is null.
            app.binding.ImageViewBindingAdapterKt.loadImage(this.iconView, ImageStateGetSmallUrl, null, null, null, viewModelGetPoiStringRes
, null, null, null, null, Boolean.TRUE, null, this.iconView.getResources().getDimension(R.dimen.card_radius), null, Boolean.TRUE, null, null, null);
        }
        // The ripple and the click listeners need no item data, so they are set only on a full
        // rebind. Row taps go through cardClick (id 1) and image taps through imageClick (id 2).
        if ((dirtyFlags & 0x10L) != 0) {

            app.binding.ViewExtensionsKt.setRippleBackground(this.rootLayout, null, this.rootLayout.getResources().getDimension(R.dimen.card_ripple_radius), null, Boolean.TRUE);
            app.binding.ViewExtensionsKt.setClickListener(this.rootLayout, this.cardClick, null);
            app.binding.ViewExtensionsKt.setClickListener(this.imageView, this.imageClick, null);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            this.imageView.setSelected(viewModelIsMarkerSelected);
        }
    }

    /**
     * Reads the listener from viewModel and the item from itemHandler at tap time, so the latest
     * setHandler and setItem values are used even before a rebind runs. Both must be non-null,
     * otherwise the tap is ignored. For example, an image tap arrives with source id 2 and, when
     * both are set, calls onPoiAdd with the item's POI.
     */
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // itemHandler != null
        boolean itemHandlerJavaLangObjectNull = false;
        // viewModel != null && itemHandler != null
        boolean viewModelJavaLangObjectNullItemHandlerJavaLangObjectNull = false;
        // itemHandler
        app.listener.PoiListener itemHandler = this.viewModel;
        // viewModel
        app.filter.DocumentItem viewModel = this.itemHandler;



        switch(sourceId) {
            case 2: {
                itemHandlerJavaLangObjectNull = (itemHandler) != (null);
                viewModelJavaLangObjectNull = (viewModel) != (null);
                viewModelJavaLangObjectNullItemHandlerJavaLangObjectNull = (itemHandlerJavaLangObjectNull) && (viewModelJavaLangObjectNull);
                if (viewModelJavaLangObjectNullItemHandlerJavaLangObjectNull) {

                        // read viewModel.getPoi()
                        itemHandler.onPoiAdd(viewModel.getPoi());
                }
                break;
            }
            case 1: {
                itemHandlerJavaLangObjectNull = (itemHandler) != (null);
                viewModelJavaLangObjectNull = (viewModel) != (null);
                viewModelJavaLangObjectNullItemHandlerJavaLangObjectNull = (itemHandlerJavaLangObjectNull) && (viewModelJavaLangObjectNull);
                if (viewModelJavaLangObjectNullItemHandlerJavaLangObjectNull) {

                        // read viewModel.getPoi()
                        itemHandler.onPoiClick(viewModel.getPoi());
                }
                break;
            }
        }
    }
}
