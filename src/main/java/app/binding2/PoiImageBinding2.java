/*
 * Binds a place card to a DocumentItem. The texts and their visibility come from the item's price,
 * product, subtitle and place name. The image follows an observable image field, and the
 * thumbnail's selected state follows an observable scraped flag. A tap on the card or on the
 * thumbnail goes to a PoiListener with the item's place. The dirty bits are 0x1 image changed, 0x2
 * scraped flag changed, 0x4 new item, 0x8 new listener and 0x10 full refresh. executeBindings
 * picks views with masks 0x14 (texts), 0x15 (image), 0x16 (thumbnail state) and 0x10 (listeners
 * and ripple); the listener bit is in none of these masks because the listener is read only when a
 * tap happens.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.api.model.response.Image;
import com.telretec.triple.api.model.response.POI;

import app.binding.ImageViewBindingAdapterKt;
import app.binding.TextViewUtilsKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.di2.DimenRes;
import app.extras.PoiTextFormatter;
import app.listener.PoiListener;
import app.filter.DocumentItem;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class PoiImageBinding2 extends ItemUserProfileBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout cardLayout;
    @NonNull
    private final ImageView thumbnail;
    // listeners
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;

    // going to use bitwise operations later so we can take advantage of
    // partial re-binding observedness on a per-field basis.
    private long mDirtyFlags = -1;

    public PoiImageBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PoiImageBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots (the image field and the scraped flag), plus five mapped views
        // handed to the base class constructor. The addressText, categoryText, poiImage,
        // reviewText and titleText fields used below belong to the base class.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // Each mapped view, whether held by the base class or by this class, gets its tag cleared
        // once mapBindings has read it.
        this.addressText.setTag(null);
        this.categoryText.setTag(null);
        this.poiImage.setTag(null);
        this.cardLayout = (ConstraintLayout) bindings[0];
        this.cardLayout.setTag(null);
        this.thumbnail = (ImageView) bindings[6];
        this.thumbnail.setTag(null);
        this.reviewText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        this.firstClickListener = new ClickListener(this, 1);
        // Id 1 belongs to the card and id 2 to the thumbnail, as attached in executeBindings;
        // onItemClick branches on these ids.
        this.secondClickListener = new ClickListener(this, 2);
        invalidateAll();
    }

    private boolean onChangeImage(ObservableField<Image> Image, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelected(ObservableBoolean Selected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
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
            // Replaces the initial all-ones value with only the full-refresh bit 0x10.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeImage((ObservableField<Image>) object, fieldId);
            case 1 :
                // Slot 1 holds the scraped-state flag that drives the thumbnail's selected state.
                return onChangeSelected((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    // callback impls
    @Override
    public final void onItemClick(int _internalCallbackNumber, View sourceView) {
        // localize variables for thread safety
        switch(_internalCallbackNumber) {
            // Card tap: it needs both a listener and an item, otherwise nothing happens. The place
            // itself may still be null and is passed as is.
            case 1: {
                // presenter != null
                // itemModel != null
                // itemModel.Poi
                // itemModel
                DocumentItem itemModel = this.viewData;
                // presenter
                PoiListener presenter = this.handler;
                // presenter != null && itemModel != null
                if (presenter != null && itemModel != null) {
                    // presenter.onPoiClick(itemModel.Poi)
                    presenter.onPoiClick(itemModel.getPoi());
                }
                break;
            }
            // The thumbnail tap uses the same checks but calls onPoiAdd.
            case 2: {
                // presenter != null
                // itemModel != null
                // itemModel.Poi
                // itemModel
                DocumentItem itemModel = this.viewData;
                // presenter
                PoiListener presenter = this.handler;
                // presenter != null && itemModel != null
                if (presenter != null && itemModel != null) {
                    // presenter.onThumbnailClick(itemModel.Poi)
                    presenter.onPoiAdd(itemModel.getPoi());
                }
                break;
            }
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 49 :
                setItem((DocumentItem) variable);
                return true;
            // Id 31 sets the listener and id 49 the item; other ids return false.
            case 31 :
                setPresenter((PoiListener) variable);
                return true;
        }
        return false;
    }
    public void setPresenter(PoiListener Presenter) {
        this.handler = Presenter;
        synchronized(this) {
            // Bit 0x8 matches no mask in executeBindings, so a new listener leads to a pass that
            // updates no views; taps pick it up through this.handler.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setItem(DocumentItem Item) {
        this.viewData = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean SelectedGet = false;
        boolean SubtitleVisible = false;
        boolean PriceVisible = false;
        String ImagePriceLabel = null;
        int PlaceholderResId = 0;
        String ImageSubtitle = null;
        ObservableField<Image> Image = null;
        String ImageData_SmallUrl = null;
        ObservableBoolean Selected = null;
        String ImagePoi_PrimaryName = null;
        DocumentItem itemModel = this.viewData;
        Image imageData = null;
        POI poi = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // 0x17 leaves out only 0x8, so a pass caused purely by setPresenter skips every read
        // below.
        if ((dirtyFlags & 0x17L) != 0) {

            // 0x14 = 0x4 | 0x10. These values are not observable, so they are reread only for a
            // new item or a full refresh.
            if ((dirtyFlags & 0x14L) != 0) {
                // itemModel != null
                if (itemModel != null) {
                    // read itemModel.isPriceVisible()
                    PriceVisible = itemModel.hasPrice();
                    // read itemModel.isSubtitleVisible()
                    SubtitleVisible = itemModel.hasProduct();
                    // read itemModel.getSubtitle(context)
                    ImageSubtitle = itemModel.getSubtitle(getRoot().getContext());
                    // read itemModel.getPriceLabel()
                    ImagePriceLabel = itemModel.getPriceText();
                }
            }

            // 0x15 = 0x1 | 0x4 | 0x10, so an image change reloads the image without touching the
            // texts.
            if ((dirtyFlags & 0x15L) != 0) {
                // itemModel != null
                if (itemModel != null) {
                    // read com.telretec.triple.api.model.response.Image
                    Image = itemModel.getImage();
                    // read itemModel.Poi
                    poi = itemModel.getPoi();
                }
                // Slot 0 follows the current item's image field. It is null when there is no item,
                // which drops the previous registration.
                updateRegistration(0, Image);

                if ((dirtyFlags & 0x15L) != 0) {
                    if (Image != null) {
                        // read com.telretec.triple.api.model.response.Image.get()
                        imageData = Image.get();
                    }
                }
                // read PoiTextFormatter.getPlaceholderResId(itemModel.Poi)
                PlaceholderResId = poi != null ? PoiTextFormatter.getPoiStringRes(poi) : 0;

                if ((dirtyFlags & 0x15L) != 0) {
                    // imageData != null
                    // imageData.SmallUrl
                    if (imageData != null) {
                        // read imageData.SmallUrl
                        ImageData_SmallUrl = imageData.getSmallUrl();
                    }
                }

                // The bits of 0x14 are a subset of 0x15, so whenever this branch runs, poi has
                // already been read in the same pass.
                if ((dirtyFlags & 0x14L) != 0) {

                    // itemModel.Poi != null
                    // itemModel.Poi.PrimaryName
                    if (poi != null) {
                        // read itemModel.Poi.PrimaryName
                        ImagePoi_PrimaryName = poi.getPrimaryName();
                    }
                }
            }

            // 0x16 = 0x2 | 0x4 | 0x10, so the scraped flag is reread when it changes, when a new
            // item arrives, or on a full refresh.
            if ((dirtyFlags & 0x16L) != 0) {
                // itemModel != null
                if (itemModel != null) {
                    // read itemModel.Selected
                    Selected = itemModel.getScrapedState();
                }
                updateRegistration(1, Selected);

                if ((dirtyFlags & 0x16L) != 0) {
                    if (Selected != null) {
                        // read itemModel.Selected.get()
                        SelectedGet = Selected.get();
                    }
                }
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // The subtitle goes to addressText, product visibility to categoryText and the place
            // name to reviewText. titleText shows the price label and is visible only when the
            // item has a price.
            TextViewBindingAdapter.setText(this.addressText, ImageSubtitle);
            ViewExtensionsKt.setVisibleOrGone(this.categoryText, SubtitleVisible);
            TextViewBindingAdapter.setText(this.reviewText, ImagePoi_PrimaryName);
            ViewExtensionsKt.setVisibleOrGone(this.titleText, PriceVisible);
            TextViewUtilsKt.setHighlightedText(this.titleText, ImagePriceLabel, null, null, false);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // Loads the small URL into poiImage with the place's placeholder and a corner radius
            // from resources. Worked case: an image change sets 0x1; 0x1 & 0x15 is non-zero while
            // 0x1 & 0x14 is zero, so only this call runs.
            ImageViewBindingAdapterKt.loadImage(this.poiImage, ImageData_SmallUrl, null, null, null, PlaceholderResId, null, null, null, null, true, null, this.poiImage.getResources().getDimension(DimenRes.imageCornerRadius), null, true, null, null, null);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The ripple background and both click listeners are set once per full refresh. The
            // listeners stay valid across item changes because onItemClick reads the current item.
            ViewExtensionsKt.setRippleBackground(this.cardLayout, null, this.cardLayout.getResources().getDimension(DimenRes.cardCornerRadius), null, true);
            ViewExtensionsKt.setClickListener(this.cardLayout, this.firstClickListener, null);
            ViewExtensionsKt.setClickListener(this.thumbnail, this.secondClickListener, null);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // With no item or no flag, SelectedGet stays false, so the thumbnail gets
            // setSelected(false).
            this.thumbnail.setSelected(SelectedGet);
        }
    }
}
