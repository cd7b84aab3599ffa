/*
 * Binds one article row. A CommunityListItem.Article supplies the thumbnail URL, title,
 * description, badge, review and scrap counts, and a scrapped LiveData. An ArticleActionHandler
 * receives clicks on the row and on the icon. Setters and the LiveData callback OR bits into
 * mDirtyFlags (0x1 scrapped, 0x2 item, 0x4 handler, 0x8 full rebind); executeBindings snapshots
 * and clears them, derives texts, visibilities and a top margin from the item, and re-registers
 * the LiveData so the icon's selected state follows it.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.telretec.triple.api.model.response.image.BaseImage;
import com.telretec.triple.view.widget.RoundedStrokeImageView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ImageViewBindingAdapterKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.di2.DimenRes;
import app.di2.ResourceIds2;
import app.di2.ViewIds;
import app.feature.text.ArticleActionHandler;
import app.feature.text.CommunityListItem;

public class ItemDetailBinding5 extends ItineraryHeaderBinding3 implements ClickListener.ClickCallback {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // divider is looked up by id into slot 8 and passed to the superclass with the other views.
    sViewsWithIds.put(ViewIds.divider, 8);
  }

  private long mDirtyFlags = -1L;

  // views
  @NonNull
  private final ConstraintLayout rootLayout;
  private final View.OnClickListener firstClickListener;
  private final View.OnClickListener secondClickListener;

  public ItemDetailBinding5(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ItemDetailBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observable field: the scrapped LiveData, at local id 0.
    super(bindingComponent, root, 1
        , (TextView) bindings[1]
        , (TextView) bindings[4]
        , (View) bindings[8]
        , (RoundedStrokeImageView) bindings[3]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (ImageView) bindings[7]
        , (TextView) bindings[2]
        );
    this.priceText.setTag(null);
    this.badgeText.setTag(null);
    this.thumbnail.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.subtitleText.setTag(null);
    this.countText.setTag(null);
    this.icon.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // listeners
    firstClickListener = new ClickListener(this, 1);
    secondClickListener = new ClickListener(this, 2);
    // Runs after both listeners exist, so the first pass can attach them.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is part of both masks 0xa and 0xb, and it alone attaches the click listeners.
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
    switch (localFieldId) {
        case 0 :
            return onSelectedChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onSelectedChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Selected, int fieldId) {
    // Only fieldId 0 marks 0x1, which makes the next pass re-read the LiveData value for the
    // icon's selected state.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
              mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Accepts ids 58 (item) and 31 (handler); any other id returns false.
    if (58 == variableId) {
      setItem((CommunityListItem.Article) variable);
    }
    else if (31 == variableId) {
      setHandler((ArticleActionHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(@Nullable CommunityListItem.Article Item) {
    this.viewModel = Item;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(58);
    super.requestRebind();
  }
  public void setHandler(@Nullable ArticleActionHandler Handler) {
    // Bit 0x4 is in no mask, because the handler is read only in onItemClick.
    this.itemModel = Handler;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(31);
    super.requestRebind();
  }

  @Override
  @SuppressWarnings("unchecked")
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CommunityListItem.Article item = viewModel;
    boolean itemBadgeJavaLangObjectNull = false;
    float torchTextTopMargin = 0.0F;
    String itemDescription;
    boolean itemReviewsCountGt0;
    String reviewsCountText;
    boolean itemScrapsCountGt0;
    String scrapsCountText;
    Boolean selectedGetValue;
    String itemGetImageSmallUrl;
    String itemTitle;
    String itemBadge;

    // 0xb means a full rebind, a new item or a scrapped change. The narrower 0xa keeps a scrapped
    // change alone from re-reading the text fields.
    if ((dirtyFlags & 0xbL) != 0) {
        long itemDirtyFlags = dirtyFlags & 0xaL;
        if (itemDirtyFlags != 0) {
            BaseImage itemGetImage;
            int itemReviewsCount;
            int itemScrapsCount;
            if (item != null) {
                itemGetImage = item.getImage();
                itemDescription = item.getDescription();
                itemReviewsCount = item.getReviewsCount();
                itemScrapsCount = item.getScrapsCount();
                itemBadge = item.getBadge();
                itemTitle = item.getTitle();
            }
            else {
                // A null item gives zero counts and null strings, so the count texts are still
                // formatted with 0 but stay hidden.
                itemReviewsCount = 0;
                itemScrapsCount = 0;
                itemGetImage = null;
                itemDescription = null;
                itemBadge = null;
                itemTitle = null;
            }
            itemGetImageSmallUrl = (itemGetImage != null) ? itemGetImage.getSmallUrl() : null;
            // A count above zero shows its view. For example, a reviews count of 3 is formatted
            // with reviewsCountFormat and shows subtitleText, while 0 hides it.
            itemReviewsCountGt0 = itemReviewsCount > 0;
            reviewsCountText = this.subtitleText.getResources().getString(ResourceIds2.reviewsCountFormat, Integer.valueOf(itemReviewsCount));
            itemScrapsCountGt0 = itemScrapsCount > 0;
            scrapsCountText = this.countText.getResources().getString(ResourceIds2.scrapsCountFormat, Integer.valueOf(itemScrapsCount));
            // Any non-null badge, even an empty one, counts as present for priceText's visibility
            // and for the margin choice.
            itemBadgeJavaLangObjectNull = itemBadge != null;
            if (itemDirtyFlags != 0) {
                dirtyFlags |= itemBadgeJavaLangObjectNull ? 0x20L : 0x10L;
            }
            // the text below moves down when a badge is shown
            torchTextTopMargin = this.titleText.getResources().getDimension(itemBadgeJavaLangObjectNull ? DimenRes.textTopMarginWithBadge : DimenRes.textTopMargin);
        }
        else {
            itemScrapsCountGt0 = false;
            itemBadgeJavaLangObjectNull = false;
            itemReviewsCountGt0 = false;
            reviewsCountText = null;
            scrapsCountText = null;
            itemDescription = null;
            itemBadge = null;
            itemTitle = null;
            torchTextTopMargin = 0.0F;
            itemGetImageSmallUrl = null;
        }
        // Registered on every 0xb pass, so a new item moves the observer to that item's LiveData
        // and a null item unregisters it.
        LiveData<Boolean> itemGetSelected = (item != null) ? item.getScrapped() : null;
        updateLiveDataRegistration(0, itemGetSelected);
        // getValue can be null before a value is set, and that null is passed on to
        // setSelectedState.
        selectedGetValue = (itemGetSelected != null) ? itemGetSelected.getValue() : null;
    }
    else {
        itemScrapsCountGt0 = false;
        itemReviewsCountGt0 = false;
        selectedGetValue = null;
        reviewsCountText = null;
        scrapsCountText = null;
        itemBadge = null;
        itemTitle = null;
        itemDescription = null;
        itemGetImageSmallUrl = null;
    }
    if ((dirtyFlags & 0xaL) != 0) {
        // The badge string fills priceText and the description fills badgeText.
        TextViewBindingAdapter.setText(this.priceText, itemBadge);
        ViewExtensionsKt.setVisibleOrGone(this.priceText, itemBadgeJavaLangObjectNull);
        TextViewBindingAdapter.setText(this.badgeText, itemDescription);
        // Only the small image URL is supplied; every other loadImage option is null.
        ImageViewBindingAdapterKt.loadImage(this.thumbnail, itemGetImageSmallUrl, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        TextViewBindingAdapter.setText(this.subtitleText, reviewsCountText);
        ViewExtensionsKt.setVisibleOrGone(this.subtitleText, itemReviewsCountGt0);
        TextViewBindingAdapter.setText(this.countText, scrapsCountText);
        ViewExtensionsKt.setVisibleOrGone(this.countText, itemScrapsCountGt0);
        ViewExtensionsKt.setTopMargin(this.titleText, torchTextTopMargin);
        TextViewBindingAdapter.setText(this.titleText, itemTitle);
    }
    if ((dirtyFlags & 0x8L) != 0) {
        // Row clicks arrive in onItemClick as flag 1 and icon clicks as flag 2.
        ViewExtensionsKt.setClickListener(this.rootLayout, firstClickListener, null);
        ViewExtensionsKt.setClickListener(this.icon, secondClickListener, null);
    }
    if ((dirtyFlags & 0xbL) != 0) {
        // The icon's selected state is refreshed on every 0xb pass, including a scrapped change
        // alone.
        ViewExtensionsKt.setSelectedState(this.icon, selectedGetValue);
    }
  }

  // callback impls
  @Override
  public final void onItemClick(int flag, android.view.View view) {
        // localize variables for thread safety
        // item
        app.feature.text.CommunityListItem.Article item = viewModel;
        // handler
        app.feature.text.ArticleActionHandler handler = this.itemModel;

        // Flag 1 calls onArticleEdit and flag 2 calls onArticleClick, each only when a handler is
        // set; the item is passed even when it is null.
        switch(flag) {
            case 1: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onArticleEdit(item);
                }
                break;
            }
            case 2: {
                // handler != null
                boolean handlerJavaLangObjectNull1 = false;
                // handler != null
                handlerJavaLangObjectNull1 = (handler) != (null);
                if (handlerJavaLangObjectNull1) {
                    handler.onArticleClick(item);
                }
                break;
            }
        }
  }
}
