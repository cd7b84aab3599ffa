/*
 * Binds a product card with four parts: a hero image, a sale-price line, a label built by the UI
 * model and the product title. It also has a product image whose selected state follows the
 * model's observable selected flag. setItem, setPosition and setHandler store their values and set
 * dirty bits. executeBindings reads the model and its product when the item changes, registers the
 * selected observable as local slot 0, and works out the price text and whether it shows. Taps on
 * the root layout and on the product image reach onItemClick, which hands the product and the
 * stored position to the handler.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ImageViewBindingAdapterKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import travel.feed.listener.ProductListener;
import ui.product.ProductUiModel;
import app.di2.DimenRes;
import app.di2.DrawableResources;
import res.StringRes;
import resources.ThemeResources;

import com.telretec.triple.api.model.response.Product;

public class ProductItemBinding3 extends IconTextBinding2 implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView titleLabel;
    @NonNull
    private final TextView descriptionLabel;
    @NonNull
    private final ImageView productImage;
    private final View.OnClickListener onDetailClick;
    private final View.OnClickListener onLikeClick;
    /**
     * Every bit starts set. invalidateAll in the constructor narrows this to 0x10, the full-rebind
     * bit.
     */
    private long mDirtyFlags = -1;

    public ProductItemBinding3(DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root, 1 the icon, 2 the price label, 3 the label, 4 the description,
        // 5 the product image. Slots 1 and 3 go to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ProductItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 matches the single observable slot, the selected flag.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]);
        this.icon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleLabel = (TextView) bindings[2];
        this.titleLabel.setTag(null);
        this.descriptionLabel = (TextView) bindings[4];
        this.descriptionLabel.setTag(null);
        this.productImage = (ImageView) bindings[5];
        this.productImage.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        // listeners
        onDetailClick = new ClickListener(this, 2);
        onLikeClick = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            if (49 == variableId) {
                setItem((ProductUiModel) variable);
            }
            else if (64 == variableId) {
                setPosition((Integer) variable);
            }
            else if (31 == variableId) {
                setHandler((ProductListener) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setHandler(ProductListener Handler) {
        this.productListener = Handler;
        synchronized(this) {
            // Neither the handler bit 0x8 nor the position bit 0x4 is in any mask that
            // executeBindings tests. Both values are read only at tap time.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setItem(ProductUiModel Item) {
        this.productModel = Item;
        synchronized(this) {
            // 0x2 is in both 0x12 and 0x13, so a new item reloads every product view and moves the
            // selected registration.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    public void setPosition(Integer Position) {
        this.badgeCount = Position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemSelected((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemSelected(ObservableBoolean ItemSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
        // item
        ProductUiModel item = this.productModel;
        // safeUnbox(item.product.onSale)
        boolean itemProductOnSaleBooleanItemProductOnSaleUnboxed = true;
        // salePrice != null && safeUnbox(item.product.onSale)
        boolean salePriceVisible = false;
        // item.createLabel(context)
        CharSequence itemCreateLabelContext;
        // item.product
        Product itemProduct;
        // salePrice != null
        boolean salePriceJavaLangObjectNull;
        // sprintf(R.string.currency_my, salePrice)
        String salePrice;
        // item.selected.get()
        boolean itemSelectedGet;
        // item.product.heroImage
        String itemProductHeroImage;
        // item.product.title
        String itemProductTitle;

        // 0x13 is selected, item and full rebind. The selected observable is re-read for any of
        // them, but the product fields need item or full rebind, which is mask 0x12.
        if ((dirtyFlags & 0x13L) != 0) {
            long itemDirtyFlags = dirtyFlags & 0x12L;
            if (itemDirtyFlags != 0) {
                if (item != null) {
                    // read item.createLabel(context)
                    itemCreateLabelContext = item.createLabel(getRoot().getContext());
                    // read item.product
                    itemProduct = item.getProduct();
                } else {
                    itemCreateLabelContext = null;
                    itemProduct = null;
                }
                // item.product.salePrice
                Float itemProductSalePrice;
                if (itemProduct != null) {
                    // read item.product.heroImage
                    itemProductHeroImage = itemProduct.getHeroImage();
                    // read item.product.salePrice
                    itemProductSalePrice = itemProduct.getSalePrice();
                    // read item.product.title
                    itemProductTitle = itemProduct.getTitle();
                } else {
                    itemProductHeroImage = null;
                    itemProductSalePrice = null;
                    itemProductTitle = null;
                }
                // read salePrice != null
                salePriceJavaLangObjectNull = itemProductSalePrice != null;
                // The format is applied whether or not a sale price exists. Whether the text is
                // shown is decided separately below.
                salePrice = String.format(this.titleLabel.getResources().getString(StringRes.currency_my), itemProductSalePrice);
                if (itemDirtyFlags != 0) {
                    // 0x40 and 0x20 are local bits that record whether a sale price exists. Only
                    // 0x40 is read later, to decide whether onSale is consulted.
                    if (salePriceJavaLangObjectNull) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            } else {
                salePriceJavaLangObjectNull = false;
                itemCreateLabelContext = null;
                itemProduct = null;
                salePrice = null;
                itemProductHeroImage = null;
                itemProductTitle = null;
            }
            ObservableBoolean itemSelected;
            if (item != null) {
                // read item.selected
                itemSelected = item.getSelected();
            } else {
                itemSelected = null;
            }
            updateRegistration(0, itemSelected);
            // read item.selected.get()
            itemSelectedGet = itemSelected != null ? itemSelected.get() : false;
        } else {
            itemSelectedGet = false;
            salePriceJavaLangObjectNull = false;
            itemCreateLabelContext = null;
            itemProduct = null;
            salePrice = null;
            itemProductTitle = null;
            itemProductHeroImage = null;
        }
        // The on-sale flag counts only when this pass found a sale price. For example, a price of
        // 9.5 with onSale true keeps it true. A null price, or a null onSale (which safeUnbox
        // turns into false), makes it false.
        if ((dirtyFlags & 0x40L) == 0 || !ViewDataBinding.safeUnbox(itemProduct != null ? itemProduct.getOnSale() : null)) {
            itemProductOnSaleBooleanItemProductOnSaleUnboxed = false;
        }
        long itemDirtyFlags = dirtyFlags & 0x12L;
        // salePriceVisible stays false unless the item data was re-read and a price exists. It is
        // therefore true only for a non-null price on a product marked on sale.
        if (itemDirtyFlags != 0 && salePriceJavaLangObjectNull) {
            salePriceVisible = itemProductOnSaleBooleanItemProductOnSaleUnboxed;
        }
        if (itemDirtyFlags != 0) {
            android.widget.ImageView view = this.icon;
            // The placeholder is resolved from the current theme each time the item changes.
            Drawable placeholder = ThemeResources.getDrawable(view.getContext(), DrawableResources.image_placeholder);
            Boolean enabled = Boolean.TRUE;
            ImageViewBindingAdapterKt.loadImage(view, itemProductHeroImage, null, null, placeholder, null, null, null, null, null, enabled, null,
                    this.icon.getResources().getDimension(DimenRes.image_corner_radius), null, enabled, null, null, null);
            TextViewBindingAdapter.setText(this.titleLabel, salePrice);
            ViewExtensionsKt.setVisibleOrGone(this.titleLabel, salePriceVisible);
            TextViewBindingAdapter.setText(this.descriptionLabel, itemCreateLabelContext);
            TextViewBindingAdapter.setText(this.label, itemProductTitle);
        }
        // The ripple and both click listeners use no item data, so they are set only on a full
        // rebind.
        if ((dirtyFlags & 0x10L) != 0) {
            View rootView = this.rootLayout;
            ViewExtensionsKt.setRippleBackground(rootView, null, rootView.getResources().getDimension(DimenRes.card_corner_radius), null, Boolean.TRUE);
            ViewExtensionsKt.setClickListener(this.rootLayout, this.onLikeClick, null);
            ViewExtensionsKt.setClickListener(this.productImage, this.onDetailClick, null);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // Runs on a change to selected, the item or a full rebind. Without an item or a
            // selected observable, the image is shown unselected.
            this.productImage.setSelected(itemSelectedGet);
        }
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // handler
                ProductListener handler = this.productListener;
                // clickCallback
                ProductUiModel clickCallback = this.productModel;
                // position
                Integer position = this.badgeCount;

                // Handler, model and position are all read at tap time. If the handler or the
                // model is missing, the tap does nothing. The position is passed as stored and may
                // be null if setPosition was never called.
                if (handler != null && clickCallback != null) {
                    handler.onProductLiked(clickCallback.getProduct(), position);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // handler
                ProductListener handler = this.productListener;
                // clickCallback
                ProductUiModel clickCallback = this.productModel;
                // position
                Integer position = this.badgeCount;

                if (handler != null && clickCallback != null) {
                    handler.onProductSelected(clickCallback.getProduct(), position);
                }
                break;
            }
        }
    }
}
