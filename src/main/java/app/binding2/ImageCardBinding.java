/*
 * Binds one card in a feed of bundle items. Setters store an item, a position and a handler, mark
 * bits in mDirtyFlags and request a rebind. executeBindings then reads the item's name, tag, key,
 * count, price, flags and first image, formats count and price through string resources, and sizes
 * the image and card from the position. Item data and sizing sit under separate masks, so changing
 * only the position does not reread the item. A click on the tag layout passes the current item to
 * the handler.
 */
package app.binding2;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.click.ClickListener;

public class ImageCardBinding extends BaseSectionBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS = null;
    // views
    @NonNull
    private final androidx.cardview.widget.CardView cardView;
    @NonNull
    private final android.widget.LinearLayout tagLayout;
    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    private final android.widget.TextView priceText;
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    public ImageCardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 9 views. Index 0 is the card; indices 1, 7 and 8 are kept in this
        // class, and indices 2 to 6 go to the parent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, INCLUDES, VIEWS_WITH_IDS));
    }
    private ImageCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives indices 2, 5, 6, 4 and 3 in that order, matching its constructor
        // parameters.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
        );
        this.imageView.setTag(null);
        this.titleView.setTag(null);
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.tagLayout = (android.widget.LinearLayout) bindings[1];
        this.tagLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[7];
        this.titleText.setTag(null);
        this.priceText = (android.widget.TextView) bindings[8];
        this.priceText.setTag(null);
        this.infoLayout.setTag(null);
        this.subtitleView.setTag(null);
        this.badgeView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ClickListener(this, 1);
        // Sets bit 0x8, so the first pass runs every block, including attaching the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false. A null value under the position id throws NullPointerException
        // when the Integer is unboxed for setPosition(int).
        boolean variableSet = true;
            if (49 == variableId) {
                setItem((feed.item.BundleSingleItemUiModel) variable);
        }
        else if (83 == variableId) {
                setPosition((Integer) variable);
        }
        else if (31 == variableId) {
                setPresenter((app.feed2.FeedHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The handler goes into the inherited viewModel field under bit 0x4, which no mask in
     * executeBindings includes; onItemClick reads the field directly when a click arrives.
     */
    public void setPresenter(@Nullable app.feed2.FeedHandler Presenter) {
        this.viewModel = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    /**
     * The item is stored in the presenter field. Bit 0x1 is in mask 0x9, so every item-driven view
     * is refreshed.
     */
    public void setItem(@Nullable feed.item.BundleSingleItemUiModel Item) {
        this.presenter = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    /**
     * Bit 0x2 is only in mask 0xa, so a position change resizes the image and card without reading
     * the item again.
     */
    public void setPosition(int Position) {
        this.viewType = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setter running during this pass
        // schedules another pass instead of being dropped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        feed.item.BundleSingleItemUiModel item = this.presenter;
        int position = this.viewType;
        java.lang.String itemKey = null;
        java.lang.String itemTag = null;
        java.lang.String itemName = null;
        boolean itemPurchasableBoolean = false;
        boolean itemBookmarked = false;
        boolean itemLiked = false;
        java.lang.String androidStringTitleTextItemCount = null;
        boolean itemCountNotNull = false;
        java.lang.String androidStringPriceTextItemPrice = null;
        boolean itemPriceNotNull = false;
        boolean itemImageNotNull = false;
        java.lang.String itemImageGetLargeUrl = null;
        float imageViewHeight = 0f;
        float cardViewWidth = 0f;

        // 0x9 is item (0x1) or full invalidation (0x8). With a null item every string stays null
        // and every boolean false, so each item-dependent view is hidden except badgeView, whose
        // text is set to null.
        if ((dirtyFlags & 0x9L) != 0) {
                feed.item.FeedItem.SingleItem item_2 = null;
                java.lang.Integer itemCount = null;
                java.lang.Double itemPrice = null;
                com.telretec.triple.api.model.response.Image itemImage = null;
                com.telretec.triple.api.model.response.image.BaseImage itemSingleFirstImage = null;


                if (item != null) {
                    // read item.single
                    item_2 = item.getSingle();
                    // read item.key
                    itemKey = item.getKey();
                    // read item.tag
                    itemTag = item.getTag();
                    // read item.count
                    itemCount = item.getCount();
                    // read item.price
                    itemPrice = item.getPrice();
                    // read item.purchasable
                    itemPurchasableBoolean = item.isPurchasable();
                    // read item.name
                    itemName = item.getName();
                    // read item.bookmarked
                    itemBookmarked = item.isBookmarked();
                    // read item.liked
                    itemLiked = item.isLiked();
                    // read item.image
                    itemImage = item.getImage();
                }


                // The image URL comes from the single item's first image, not from item.image. A
                // null single or a null first image leaves the URL null.
                if (item_2 != null) {
                    // read item.single.firstImage
                    itemSingleFirstImage = item_2.getFirstImage();
                }


                // The count text is formatted even when the count is null; in that case
                // itemCountNotNull hides the view below. The price is handled the same way.
                androidStringTitleTextItemCount = titleText.getResources().getString(app.di2.ResourceIds2.item_count_text, itemCount);


                itemCountNotNull = (itemCount) != (null);


                androidStringPriceTextItemPrice = priceText.getResources().getString(app.di2.ResourceIds2.price_text, itemPrice);


                itemPriceNotNull = (itemPrice) != (null);


                // read item.image != null
                itemImageNotNull = (itemImage) != (null);


                if (itemSingleFirstImage != null) {
                    // read item.single.firstImage.largeUrl
                    itemImageGetLargeUrl = itemSingleFirstImage.getLargeUrl();
                }
        }
        // 0xa is position (0x2) or full invalidation (0x8). Position 1 selects feed_list_margin
        // for the image height and grid_item_max_width for the card width. Any other value, such
        // as 0 or 2, selects grid_item_bottom and grid_item_min_width.
        if ((dirtyFlags & 0xaL) != 0) {



                // read position == 1
                boolean positionOne = (position) == (1);
            // Records which branch of position == 1 was taken in the local flag copy, using the
            // bits listed in the mapping below.
            if((dirtyFlags & 0xaL) != 0) {
                if(positionOne) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


                // read position == 1 ? @dimen/feed_list_margin : @dimen/grid_item_bottom
                imageViewHeight = imageView.getResources().getDimension((positionOne) ? (app.di2.DimenRes.feed_list_margin) : (app.di2.DimenRes.grid_item_bottom));


                // read position == 1 ? @dimen/grid_item_max_width : @dimen/grid_item_min_width
                cardViewWidth = cardView.getResources().getDimension((positionOne) ? (app.di2.DimenRes.grid_item_max_width) : (app.di2.DimenRes.grid_item_min_width));
        }

        // getDimension returns pixels, which the px setters apply directly to the image height and
        // the card width.
        if ((dirtyFlags & 0xaL) != 0) {

            app.binding.ViewExtensionsKt.setHeightPx(this.imageView, imageViewHeight);
            app.binding.ViewExtensionsKt.setWidthPx(this.cardView, cardViewWidth);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The image's visibility follows item.image, while the URL it loads follows
            // single.firstImage.
            app.binding.ViewExtensionsKt.setVisibleOrGone(this.imageView, itemImageNotNull);
            app.binding.ImageViewBindingAdapterKt.loadImage(this.imageView, itemImageGetLargeUrl, null, null, null, null, null, null, null, null, true, null, null, null, null, null, null, null);
            // Each view is paired with a visibility condition: the name with bookmarked, the count
            // with a non-null count, the price with a non-null price, the tag with purchasable,
            // and infoLayout with liked.
            TextViewBindingAdapter.setText(this.titleView, itemName);
            app.binding.ViewExtensionsKt.setVisibleOrGone(this.titleView, itemBookmarked);
            TextViewBindingAdapter.setText(this.titleText, androidStringTitleTextItemCount);
            app.binding.ViewExtensionsKt.setVisibleOrGone(this.titleText, itemCountNotNull);
            TextViewBindingAdapter.setText(this.priceText, androidStringPriceTextItemPrice);
            app.binding.ViewExtensionsKt.setVisibleOrGone(this.priceText, itemPriceNotNull);
            app.binding.ViewExtensionsKt.setVisibleOrGone(this.infoLayout, itemLiked);
            TextViewBindingAdapter.setText(this.subtitleView, itemTag);
            app.binding.ViewExtensionsKt.setVisibleOrGone(this.subtitleView, itemPurchasableBoolean);
            TextViewBindingAdapter.setText(this.badgeView, itemKey);
        }
        // The click listener is attached to the tag layout only on a full-invalidation pass.
        if ((dirtyFlags & 0x8L) != 0) {

            app.binding.ViewExtensionsKt.setClickListener(this.tagLayout, mCallback, null);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceViewId, android.view.View callbackView) {
        // localize variables for thread safety
        // searchViewModel
        app.feed2.FeedHandler searchViewModel = viewModel;
        // item
        feed.item.BundleSingleItemUiModel item = presenter;
        // searchViewModel != null
        boolean searchViewModelJavaLangObjectNull = false;



        // Without a handler the click is dropped. The item passed on may be null.
        searchViewModelJavaLangObjectNull = (searchViewModel) != (null);
        if (searchViewModelJavaLangObjectNull) {


            searchViewModel.onHistoryItemClick(item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): position
        flag 2 (0x4L): presenter
        flag 3 (0x8L): null
        flags 4-7 (0x10L-0x80L): branches of position == 1 for the image height and card width
    flag mapping end*/
}
