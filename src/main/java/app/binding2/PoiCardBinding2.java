/*
 * Binds a place card: a rounded thumbnail with a placeholder, a title, a label, and an icon whose
 * selected state follows the item's scraped state. Taps are forwarded to a PoiListener. setItem
 * and setPresenter set dirty bits and request a rebind. The item's scraped-state ObservableBoolean
 * and image ObservableField are observed in slots 0 and 1 and set bits 0x1 and 0x2 when they
 * change. executeBindings takes and clears the bits under the lock and rereads only the inputs
 * behind the changed views; the presenter is read only at click time.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.api.model.response.Image;
import com.telretec.triple.api.model.response.POI;
import com.telretec.triple.api.model.response.image.BaseImage;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ImageViewBindingAdapterKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.extras.PoiTextFormatter;
import app.filter.DocumentItem;
import app.listener.PoiListener;
import app.util.TextHighlighter;

public class PoiCardBinding2 extends BaseAvatarBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout rootLayout;
    @androidx.annotation.NonNull
    private final android.widget.TextView titleView;
    private final android.view.View.OnClickListener mClickListener1;
    private final android.view.View.OnClickListener mClickListener2;

    public PoiCardBinding2(DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Five tagged views are mapped; indexes 1 to 3 go to the base class, and indexes 0 and 4
        // are kept here as root and title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PoiCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observable slots: slot 0 for the scraped state and slot 1 for the
        // image.
        super(bindingComponent, root, 2
            , (com.telretec.triple.view.widget.RoundedStrokeImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.roundedImage.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[4];
        this.titleView.setTag(null);
        this.iconImage.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        mClickListener1 = new ClickListener(this, 1);
        mClickListener2 = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-rebind bit and appears in every mask below, so all views and
                // both listeners get set.
                mDirtyFlags = 0x10L;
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
        // Id 31 sets the presenter and id 101 the item; any other id returns false.
        if (31 == variableId) {
            setPresenter((PoiListener) variable);
        }
        else if (101 == variableId) {
            setItem((DocumentItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(PoiListener Presenter) {
        this.listenerModel = Presenter;
        synchronized(this) {
            // Bit 0x4 is in no mask, so a new presenter refreshes no view; onItemClick reads it on
            // each tap.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setItem(DocumentItem Item) {
        this.itemModel = Item;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSelected((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeImage((ObservableField<Image>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelected(ObservableBoolean SelectedObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImage(ObservableField<Image> ImageObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        DocumentItem item = this.itemModel;
        boolean hasImageUrl = false;
        boolean selectedGet;
        int placeholderRes;
        java.lang.String poiSummary;
        java.lang.String poiPrimaryName;
        java.lang.String imageGetExtraSmallUrl;

        // Mask 0x1b means scraped state, image, item or full rebind. For example, an image-only
        // change gives 0x2, which passes 0x1a but not 0x19 or 0x18, so only the thumbnail is
        // rebound while the icon state and the texts keep their values.
        if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableBoolean selected;
                if (item != null) {
                    // read item.scrapedState
                    selected = item.getScrapedState();
                } else {
                    selected = null;
                }
                // Re-registering slot 0 follows the current item's scraped state and drops the
                // listener for a null item.
                updateRegistration(0, selected);
                if (selected != null) {
                    selectedGet = selected.get();
                } else {
                    selectedGet = false;
                }
            } else {
                selectedGet = false;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                POI itemPoi;
                ObservableField<Image> image;
                if (item != null) {
                    itemPoi = item.getPoi();
                    image = item.getImage();
                } else {
                    image = null;
                    itemPoi = null;
                }
                // Re-registering slot 1 follows the current item's image field the same way, so a
                // replaced item's image stops triggering rebinds.
                updateRegistration(1, image);
                // The placeholder is computed from the POI even on an image-only change, because
                // loadImage takes it together with the URL.
                placeholderRes = PoiTextFormatter.getPoiStringRes(itemPoi);
                BaseImage imageGet;
                if (image != null) {
                    imageGet = image.get();
                } else {
                    imageGet = null;
                }
                if (imageGet != null) {
                    imageGetExtraSmallUrl = imageGet.getExtraSmallUrl();
                } else {
                    imageGetExtraSmallUrl = null;
                }
                // A blank or missing extra-small URL hides the thumbnail view below, though
                // loadImage is still called with the placeholder.
                hasImageUrl = TextHighlighter.isNotBlankOrNull(imageGetExtraSmallUrl);
                // Title and label depend only on the item itself, not on its observable fields, so
                // a scraped-state or image change leaves them untouched.
                if ((dirtyFlags & 0x18L) != 0) {
                    poiSummary = PoiTextFormatter.getPoiSummary(getRoot().getContext(), itemPoi);
                    if (itemPoi != null) {
                        poiPrimaryName = itemPoi.getPrimaryName();
                    } else {
                        poiPrimaryName = null;
                    }
                } else {
                    poiSummary = null;
                    poiPrimaryName = null;
                }
            } else {
                placeholderRes = 0;
                poiSummary = null;
                poiPrimaryName = null;
                imageGetExtraSmallUrl = null;
            }
        } else {
            selectedGet = false;
            placeholderRes = 0;
            poiSummary = null;
            poiPrimaryName = null;
            imageGetExtraSmallUrl = null;
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.roundedImage, hasImageUrl);
            ImageViewBindingAdapterKt.loadImage(this.roundedImage, imageGetExtraSmallUrl, null, null, null, placeholderRes, null, null, null, null, Boolean.TRUE, null, null, null,
                    Boolean.TRUE, null, null, null);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Listeners are attached only on a full rebind: source 1 is the whole card and source
            // 2 is the icon.
            ViewExtensionsKt.setClickListener(this.rootLayout, this.mClickListener1, null);
            ViewExtensionsKt.setClickListener(this.iconImage, this.mClickListener2, null);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, poiSummary);
            TextViewBindingAdapter.setText(this.labelText, poiPrimaryName);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The icon's selected state mirrors the scraped state, and is false when the item or
            // its field is null.
            this.iconImage.setSelected(selectedGet);
        }
    }
    /**
     * Both taps need a presenter and an item. The icon (2) calls onPoiAdd and the card (1) calls
     * onPoiClick, each with the item's POI, which is passed on even if null.
     */
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // item != null
        boolean itemJavaLangObjectNull = false;
        PoiListener presenter = listenerModel;
        DocumentItem item = itemModel;



        switch(sourceId) {
            case 2: {
                presenterJavaLangObjectNull = (presenter) != (null);
                itemJavaLangObjectNull = (item) != (null);
                if((presenterJavaLangObjectNull) && (itemJavaLangObjectNull)) {
                    presenter.onPoiAdd((item.getPoi()));
                }
                break;
            }
            case 1: {
                presenterJavaLangObjectNull = (presenter) != (null);
                itemJavaLangObjectNull = (item) != (null);
                if((presenterJavaLangObjectNull) && (itemJavaLangObjectNull)) {
                    presenter.onPoiClick((item.getPoi()));
                }
                break;
            }
        }
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x10.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.scrapedState
        flag 1 (0x2L): item.image
        flag 2 (0x4L): presenter
        flag 3 (0x8L): item
        flag 4 (0x10L): null
    flag mapping end*/
}
