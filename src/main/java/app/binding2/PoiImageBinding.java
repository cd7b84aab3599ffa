/*
 * Binds a DocumentItem, set as the poi variable and held in mTrip, to a card. The card shows a
 * subtitle, the POI's primary name, a price row with its visibility and highlighted text, a
 * product-based visibility, an icon loaded from an observable image with a category fallback, and
 * the image view's selected state. Two observables on the item, its image field and its scraped
 * state, are registered as local fields 0 and 1, so a change in either marks a dirty bit without
 * resetting the item. Taps on the root and on the image use two ClickListener ids and reach the
 * PoiListener in mPrice as onPoiClick or onPoiAdd with the item's POI.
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
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.binding.ImageViewBindingAdapterKt;
import app.binding.TextViewUtilsKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.di2.DimenRes;
import app.extras.PoiTextFormatter;
import app.filter.DocumentItem;
import app.listener.PoiListener;
import com.telretec.triple.api.model.response.Image;
import com.telretec.triple.api.model.response.POI;
import com.telretec.triple.api.model.response.image.BaseImage;

public class PoiImageBinding extends DetailInfoBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray SPARSE_VIEW_IDS = null;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ImageView imageView;
    private final View.OnClickListener poiClickListener;
    private final View.OnClickListener imageClickListener;

    // Control Flags
    private long dirtyFlags = -1L;

    public PoiImageBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: slot 0 is the root layout, slot 6 the image view, and slots 1 to 5 the
        // views passed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, SPARSE_VIEW_IDS));
    }
    private PoiImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 2 matches the two observables registered with updateRegistration under ids
        // 0 and 1 in executeBindings.
        super(bindingComponent, root, 2
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            );
        this.mName.setTag(null);
        this.mAddress.setTag(null);
        this.mIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (ImageView) bindings[6];
        this.imageView.setTag(null);
        this.mPhone.setTag(null);
        this.mHours.setTag(null);
        setRootTag(root);
        // listeners
        poiClickListener = new ClickListener(this, 1);
        imageClickListener = new ClickListener(this, 2);
        // Invalidate all.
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
            // Bit 0x10 is the full-refresh bit. It is in every mask in executeBindings (0x17,
            // 0x14, 0x15, 0x16).
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // Both cases need a handler and an item before calling. Otherwise the tap is ignored. The
        // value from getPoi is passed as is.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // mPrice
                PoiListener mPrice = this.mPrice;
                // mTrip
                DocumentItem mTrip = this.mTrip;
                // mPrice != null
                boolean mPriceJavaLangObjectNull = false;
                // mTrip != null
                boolean mTripJavaLangObjectNull = false;



                mPriceJavaLangObjectNull = (mPrice) != (null);
                if (mPriceJavaLangObjectNull) {
                    mTripJavaLangObjectNull = (mTrip) != (null);
                }
                if (mPriceJavaLangObjectNull) {
                    if (mTripJavaLangObjectNull) {


                        mPrice.onPoiClick(mTrip.getPoi());
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // mPrice
                PoiListener mPrice = this.mPrice;
                // mTrip
                DocumentItem mTrip = this.mTrip;
                // mPrice != null
                boolean mPriceJavaLangObjectNull = false;
                // mTrip != null
                boolean mTripJavaLangObjectNull = false;



                mPriceJavaLangObjectNull = (mPrice) != (null);
                if (mPriceJavaLangObjectNull) {
                    mTripJavaLangObjectNull = (mTrip) != (null);
                }
                if (mPriceJavaLangObjectNull) {
                    if (mTripJavaLangObjectNull) {


                        mPrice.onPoiAdd(mTrip.getPoi());
                    }
                }
                break;
            }
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The casts depend on registration order: slot 0 is only ever given the image
                // field and slot 1 the scraped-state boolean.
                return onImageChanged((ObservableField<Image>) object, fieldId);
            case 1 :
                return onSelectedChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onImageChanged(ObservableField<Image> Object, int fieldId) {
        // Field id 0 is the data-binding id for a change to the whole observable. It marks 0x1 and
        // returns true so the binding schedules a rebind. Other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSelectedChanged(ObservableBoolean Object, int fieldId) {
        // A change to the scraped-state boolean marks 0x2, which reaches the selected-state block
        // through mask 0x16.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            if (49 == variableId) {
                setPoi((DocumentItem) variable);
            }
            else if (31 == variableId) {
                setHandler((PoiListener) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setHandler(PoiListener Handler) {
        this.mPrice = Handler;
        synchronized(this) {
            // Bit 0x8 is in no mask in executeBindings. The handler is only read inside
            // onItemClick at tap time.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setPoi(DocumentItem Poi) {
        this.mTrip = Poi;
        synchronized(this) {
            // Bit 0x4 is part of masks 0x14, 0x15 and 0x16, so a new item refreshes every
            // data-driven view.
            dirtyFlags |= 0x4L;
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
        DocumentItem poi = this.mTrip;
        boolean poiHoursVisible = false;
        ObservableField<Image> poiImage = null;
        BaseImage poiImageJavaLangObjectNull = null;
        String poiHoursText = null;
        boolean poiAddressVisible = false;
        int pOICategoryIcon = 0;
        POI poiCategory = null;
        ObservableBoolean selected = null;
        boolean selectedGet = false;
        String poiPrimaryName = null;
        String poiSmallUrl = null;
        String poiName = null;

        // Mask 0x17 is the union of the item, image, selected and full-refresh bits, so the
        // handler bit alone skips all reads.
        if ((dirtyFlags & 0x17L) != 0) {



                // The text fields are read only when the item changed or on a full refresh.
                // hasPrice drives the price-row visibility and hasProduct the other row's
                // visibility.
                if (((dirtyFlags & 0x14L) != 0) && (poi != null)) {
                    // read poi.hoursVisible
                    poiHoursVisible = poi.hasPrice();
                    // read poi.name
                    poiName = poi.getSubtitle(getRoot().getContext());
                    // read poi.addressVisible
                    poiAddressVisible = poi.hasProduct();
                    // read poi.hoursText
                    poiHoursText = poi.getPriceText();
                }
                if ((dirtyFlags & 0x15L) != 0) {


                    if (poi != null) {
                        // read poi.image
                        poiImage = poi.getImage();
                        // read poi.poi
                        poiCategory = poi.getPoi();
                    }
                    // Registration runs even when the value is null. Passing null drops the
                    // listener on the previous observable, so a replaced item's image no longer
                    // triggers rebinds.
                    updateRegistration(0, poiImage);


                    // read poi.image.get
                    poiImageJavaLangObjectNull = (poiImage != null) ? (poiImage.get()) : (null);
                    // read poi.category.icon
                    pOICategoryIcon = poiCategory != null ? PoiTextFormatter.getPoiStringRes(poiCategory) : 0;
                    if (poiImageJavaLangObjectNull != null) {
                        // read poi.image.get.smallUrl
                        poiSmallUrl = poiImageJavaLangObjectNull.getSmallUrl();
                    }
                    // The primary name is read only under 0x14. For example, an image-only change
                    // (0x1) leaves it null, but the text block that uses it is skipped in that
                    // pass.
                    if (((dirtyFlags & 0x14L) != 0) && (poiCategory != null)) {
                        // read poi.poi.primaryName
                        poiPrimaryName = poiCategory.getPrimaryName();
                    }
                }
                if ((dirtyFlags & 0x16L) != 0) {
                    if (poi != null) {
                        // read poi.selected
                        selected = poi.getScrapedState();
                    }
                    // As with the image, a null registration unsubscribes from the old item's
                    // scraped state.
                    updateRegistration(1, selected);
                    if (selected != null) {
                        // read poi.selected.get
                        selectedGet = selected.get();
                    }
                }
        }

        // The ripple and both click listeners depend on no variable, so they are set only on a
        // full refresh.
        if ((dirtyFlags & 0x10L) != 0) {


            ViewExtensionsKt.setRippleBackground(this.rootLayout, null, this.rootLayout.getResources().getDimension(DimenRes.cornerRadius), null, true);
            ViewExtensionsKt.setClickListener(this.rootLayout, this.poiClickListener, null);
            ViewExtensionsKt.setClickListener(this.imageView, this.imageClickListener, null);
        }
        if ((dirtyFlags & 0x16L) != 0) {


            // The view is not selected when the item or its scraped-state observable is null.
            this.imageView.setSelected(selectedGet);
        }
        if ((dirtyFlags & 0x15L) != 0) {


            // The small URL is null when the item has no image or the observable holds null.
            ImageViewBindingAdapterKt.loadImage(this.mIcon, poiSmallUrl, null, null, null, pOICategoryIcon, null, null, null, null, true, null, this.mIcon.getResources().getDimension(DimenRes.imageSize), null, true, null, null, null);
        }
        if ((dirtyFlags & 0x14L) != 0) {


            // mName gets the subtitle built with the root's context, mPhone gets the POI's primary
            // name, and mHours gets the price text and price visibility. mAddress gets only a
            // visibility.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mName, poiName);
            ViewExtensionsKt.setVisibleOrGone(this.mAddress, poiAddressVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mPhone, poiPrimaryName);
            ViewExtensionsKt.setVisibleOrGone(this.mHours, poiHoursVisible);
            TextViewUtilsKt.setHighlightedText(this.mHours, poiHoursText, null, null, false);
        }
    }
}
