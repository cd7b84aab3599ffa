/*
 * Binds one feed card to a FeedItem.SingleItem: texts, prices, buttons, tags and a nested recycler
 * of feed content, with the card radius and divider margins depending on the list position.
 * setItem, setPosition and setPresenter, as well as changes on the item's two ObservableBoolean
 * values, add bits to mDirtyFlags and request a rebind. executeBindings snapshots and clears those
 * bits and re-runs each group of view updates whose mask overlaps them. Eight ClickListener
 * instances carry a source id that onItemClick maps to a FeedHandler call with the current item.
 * Click listeners, button backgrounds and other fixed settings are applied only on a full rebind.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.binding.TextViewUtilsKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.di2.AppResources;
import app.feed2.FeedHandler;
import app.feed2.FeedViewBinder;
import app.impression.ImpressionTrackingKt;
import resources.ThemeResources;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.telretec.triple.view.widget.flow.FlowLayout;
import com.telretec.triple.view.widget.recyclerview.OrientationAwareRecyclerView;
import feed.item.FeedItem;

import java.util.List;

public class ItineraryItemBinding6 extends ExpandedCardBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, mapBindings locates every one of the 15 views by its binding tag.
     */
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits: 0x1 means progressState changed, 0x2 observableState changed, 0x4 a new item, 0x8 a
     * new position, 0x10 a new presenter and 0x20 a full rebind.
     */
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView priceText;
    @NonNull
    private final TextView priceBaseText;
    @NonNull
    private final TextView countText;
    // listeners
    private final View.OnClickListener mainClickListener;
    private final View.OnClickListener likeClickListener;
    private final View.OnClickListener shareClickListener;
    private final View.OnClickListener moveClickListener;
    private final View.OnClickListener deleteClickListener;
    private final View.OnClickListener memoClickListener;
    private final View.OnClickListener timeClickListener;
    private final View.OnClickListener photoClickListener;

    public ItineraryItemBinding6(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 view slots. Slot 0 is the root ConstraintLayout and slots 9 to 11 are the count and
        // price texts kept in this class; the rest go to the parent binding.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ItineraryItemBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local observable fields: 0 for item.progressState and 1 for item.observableState.
        super(bindingComponent, root, 2
            , (Button) bindings[13]
            , (Button) bindings[14]
            , (View) bindings[3]
            , (CardView) bindings[1]
            , (OrientationAwareRecyclerView) bindings[2]
            , (TextView) bindings[7]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[6]
            , (FlowLayout) bindings[12]
            , (TextView) bindings[4]
            );
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.divider.setTag(null);
        this.cardView.setTag(null);
        this.recyclerView.setTag(null);
        this.titleView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.priceText = (TextView) bindings[10];
        this.priceText.setTag(null);
        this.priceBaseText = (TextView) bindings[11];
        this.priceBaseText.setTag(null);
        this.countText = (TextView) bindings[9];
        this.countText.setTag(null);
        this.iconView.setTag(null);
        this.container.setTag(null);
        this.subtitleView.setTag(null);
        this.tagLayout.setTag(null);
        this.countView.setTag(null);
        setRootTag(root);
        // listeners
        this.mainClickListener = new ClickListener(this, 6);
        this.likeClickListener = new ClickListener(this, 2);
        this.shareClickListener = new ClickListener(this, 7);
        this.moveClickListener = new ClickListener(this, 3);
        this.deleteClickListener = new ClickListener(this, 8);
        this.memoClickListener = new ClickListener(this, 4);
        this.timeClickListener = new ClickListener(this, 5);
        this.photoClickListener = new ClickListener(this, 1);
        // Schedules the first bind, which attaches the listeners created above to their views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 overlaps every mask tested in executeBindings, so every view group is bound
                // on the next pass.
                mDirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 49, 83 and 31 go to the item, position and presenter setters, and unknown ids return
        // false. For 83 the Integer is unboxed, so a null value throws NullPointerException.
        if (49 == variableId) {
            setItem((FeedItem.SingleItem) variable);
        }
        else if (83 == variableId) {
            setPosition((Integer) variable);
        }
        else if (31 == variableId) {
            setPresenter((FeedHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable FeedHandler presenter) {
        this.uiModel = presenter;
        synchronized(this) {
            // 0x10 falls only in the 0x34 and 0x35 masks, so a new presenter rebinds the nested
            // recycler and impression tracking but not the card texts.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setItem(@Nullable FeedItem.SingleItem item) {
        this.viewModel = item;
        synchronized(this) {
            // 0x4 is in every mask except the 0x28 position one, so a new item re-registers both
            // observables and refreshes all item views.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    public void setPosition(int position) {
        this.position = position;
        synchronized(this) {
            // 0x8 appears only in 0x28, so a position change recomputes the card radius and
            // divider margins and nothing else.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is registered with item.progressState and field 1 with item.observableState in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeDateObservable((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeTitleObservable((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDateObservable(ObservableBoolean Observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // 0x1 is in the 0x35 and 0x25 masks, so a progress change refreshes impression
            // tracking.
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeTitleObservable(ObservableBoolean Observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // 0x2 is in the 0x26 mask, so a change updates iconView's selected state.
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Fields are read at click time, so the handler gets the most recently bound item,
        // possibly null; with no presenter the click is dropped. Ids 6, 3, 4, 5 and 1 all call
        // onFeedClick.
        switch(sourceId) {
            case 6: {
                // localize variables for thread safety
                // presenter
                FeedHandler presenter = uiModel;
                // item
                FeedItem.SingleItem item = viewModel;


                if (presenter != null) {
                    presenter.onFeedClick(item);
                }
                return;
            }
            // Source 2 comes from iconView.
            case 2: {
                // localize variables for thread safety
                // presenter
                FeedHandler presenter = uiModel;
                // item
                FeedItem.SingleItem item = viewModel;


                if (presenter != null) {
                    presenter.onFeedLike(item);
                }
                return;
            }
            // Source 7 comes from primaryButton.
            case 7: {
                // localize variables for thread safety
                // presenter
                FeedHandler presenter = uiModel;
                // item
                FeedItem.SingleItem item = viewModel;


                if (presenter != null) {
                    presenter.onFeedRetry(item);
                }
                return;
            }
            case 3: {
                // localize variables for thread safety
                // presenter
                FeedHandler presenter = uiModel;
                // item
                FeedItem.SingleItem item = viewModel;


                if (presenter != null) {
                    presenter.onFeedClick(item);
                }
                return;
            }
            // Source 8 comes from secondaryButton.
            case 8: {
                // localize variables for thread safety
                // presenter
                FeedHandler presenter = uiModel;
                // item
                FeedItem.SingleItem item = viewModel;


                if (presenter != null) {
                    presenter.onFeedShare(item);
                }
                return;
            }
            case 4: {
                // localize variables for thread safety
                // presenter
                FeedHandler presenter = uiModel;
                // item
                FeedItem.SingleItem item = viewModel;


                if (presenter != null) {
                    presenter.onFeedClick(item);
                }
                return;
            }
            case 5: {
                // localize variables for thread safety
                // presenter
                FeedHandler presenter = uiModel;
                // item
                FeedItem.SingleItem item = viewModel;


                if (presenter != null) {
                    presenter.onFeedClick(item);
                }
                return;
            }
            case 1: {
                // localize variables for thread safety
                // presenter
                FeedHandler presenter = uiModel;
                // item
                FeedItem.SingleItem item = viewModel;


                if (presenter != null) {
                    presenter.onFeedClick(item);
                }
                return;
            }
        }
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
        FeedItem.SingleItem item = viewModel;
        // position
        int position = this.position;
        // presenter
        FeedHandler presenter = uiModel;
        // item.tags
        List<String> itemTags = null;
        // item.progressState
        ObservableBoolean itemProgressState = null;
        // item.hasSubtitle
        boolean itemSubtitleJavaLangObjectNull = false;
        // item.scrapable
        boolean itemScrapable = false;
        // item.hasPrice
        boolean itemHasPrice = false;
        // item.button2 != null
        boolean itemButton2JavaLangObjectNull = false;
        // item.button2
        String itemButton2 = null;
        // item.title
        String itemTitle = null;
        // item.priceDiscountRate != null
        boolean itemPriceDiscountRateJavaLangObjectNull = false;
        // item.observableState.get()
        boolean titleObservable = false;
        // item.priceDiscountRate
        Integer itemPriceDiscountRate = null;
        // formatted item.priceDiscountRate
        String itemPriceDiscountRateText = null;
        // item.priceSale
        Double itemPriceSale = null;
        // formatted item.priceSale
        String itemPriceSaleText = null;
        // item.subtitle
        String itemSubtitle = null;
        // item.priceSale != null
        boolean itemPriceSaleJavaLangObjectNull = false;
        // item.priceBase != null
        boolean itemPriceBaseJavaLangObjectNull = false;
        // item.priceBase
        Double itemPriceBase = null;
        // formatted item.priceBase
        String itemPriceBaseText = null;
        // item.info
        String itemInfo = null;
        // item.hasInfo
        boolean itemInfoJavaLangObjectNull = false;
        // item.subtitleMaxLines
        int itemSubtitleMaxLines = 0;
        // item.button1
        String itemButton1 = null;
        // item.button1 != null
        boolean itemButton1JavaLangObjectNull = false;
        // item.observableState
        ObservableBoolean itemObservableState = null;
        // card radius, depending on position == 1
        float androidCardRadiusAndroidCardRadiusNarrow = 0;
        // divider margin, depending on position == 1
        float dividerDividerResourcesGetDimensionPositionPos1DividerGetResourcesGetDimensionAndroidCardRadius = 0;


        // 0x37 covers every bit except a position change; position work does not need the item's
        // values.
        if ((dirtyFlags & 0x37L) != 0) {


            // progressState is also fetched when only the presenter changed (0x10), because the
            // impression tracking call below needs both values.
            if ((dirtyFlags & 0x35L) != 0) {

                    if (item != null) {
                        // read item.progressState
                        itemProgressState = item.getProgressState();
                    }
                    // Registering under field 0 replaces the listener on a previous item's
                    // observable; null drops it.
                    updateRegistration(0, itemProgressState);


                if ((dirtyFlags & 0x25L) != 0 && itemProgressState != null) {
                        // read item.progressState.get(), the value itself is not used
                        itemProgressState.get();
                }
            }
            // Item fields are copied only when the item changed or on a full rebind. With a null
            // item every text stays null and every flag false, which hides the optional views.
            if ((dirtyFlags & 0x24L) != 0) {

                    if (item != null) {
                        // read item.tags
                        itemTags = item.getTags();
                        // read item.subtitle
                        itemSubtitle = item.getSubtitle();
                        // read item.scrapable
                        itemScrapable = item.getScrapable();
                        // read item.hasPrice
                        itemHasPrice = item.hasPrice();
                        // read item.button2
                        itemButton2 = item.getButton2();
                        // read item.title
                        itemTitle = item.getTitle();
                        // read item.priceDiscountRate
                        itemPriceDiscountRate = item.getPriceDiscountRate();
                        // read item.priceSale
                        itemPriceSale = item.getPriceSale();
                        // read item.hasSubtitle
                        itemSubtitleJavaLangObjectNull = item.hasSubtitle();
                        // read item.priceBase
                        itemPriceBase = item.getPriceBase();
                        // read item.info
                        itemInfo = item.getInfo();
                        // read item.hasInfo
                        itemInfoJavaLangObjectNull = item.hasInfo();
                        // read item.subtitleMaxLines
                        itemSubtitleMaxLines = item.getSubtitleMaxLines();
                        // read item.button1
                        itemButton1 = item.getButton1();
                    }


                    // read item.button2 != null
                    itemButton2JavaLangObjectNull = (itemButton2) != (null);
                    // read item.priceDiscountRate != null
                    itemPriceDiscountRateJavaLangObjectNull = (itemPriceDiscountRate) != (null);
                    // Formatted even when the rate is null; countText is then hidden by the
                    // matching != null flag.
                    itemPriceDiscountRateText = countText.getResources().getString(AppResources.ResourceIds2.countFormat, itemPriceDiscountRate);
                    // read item.priceSale != null
                    itemPriceSaleJavaLangObjectNull = (itemPriceSale) != (null);
                    // The sale and base prices follow the same approach, both using the price
                    // format string.
                    itemPriceSaleText = priceText.getResources().getString(AppResources.ResourceIds2.priceFormat, itemPriceSale);
                    // read item.priceBase != null
                    itemPriceBaseJavaLangObjectNull = (itemPriceBase) != (null);
                    itemPriceBaseText = priceBaseText.getResources().getString(AppResources.ResourceIds2.priceFormat, itemPriceBase);


                    // read item.button1 != null
                    itemButton1JavaLangObjectNull = (itemButton1) != (null);
            }
            if ((dirtyFlags & 0x26L) != 0) {

                    if (item != null) {
                        // read item.observableState
                        itemObservableState = item.getObservableState();
                    }
                    // Registers item.observableState as field 1, so later changes reach
                    // onChangeTitleObservable and set 0x2.
                    updateRegistration(1, itemObservableState);


                    if (itemObservableState != null) {
                        // read item.observableState.get()
                        titleObservable = itemObservableState.get();
                    }
            }
        }
        // Example: position 1 gives the card cardRadius and the divider dividerMargin on both
        // sides; any other position, such as 2, gives cardRadiusNarrow and cardRadius.
        if ((dirtyFlags & 0x28L) != 0) {

                // read position == 1
                boolean positionPos1 = false;


                    positionPos1 = (position) == (1);
                if((dirtyFlags & 0x28L) != 0) {
                    if(positionPos1) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }


                    androidCardRadiusAndroidCardRadiusNarrow = cardView.getResources().getDimension(positionPos1 ? AppResources.DimenRes.cardRadius : AppResources.DimenRes.cardRadiusNarrow);
                    if (positionPos1) {
                        dividerDividerResourcesGetDimensionPositionPos1DividerGetResourcesGetDimensionAndroidCardRadius = divider.getResources().getDimension(AppResources.DimenRes.dividerMargin);
                    }
                    else {
                        dividerDividerResourcesGetDimensionPositionPos1DividerGetResourcesGetDimensionAndroidCardRadius = divider.getResources().getDimension(AppResources.DimenRes.cardRadius);
                    }
        }
        if ((dirtyFlags & 0x24L) != 0) {

                    TextViewBindingAdapter.setText(primaryButton, itemButton1);
                    // Each optional text is shown only when its source value is non-null, and both
                    // buttons follow the same rule.
                    ViewExtensionsKt.setVisibleOrGone(primaryButton, itemButton1JavaLangObjectNull);
                    TextViewBindingAdapter.setText(secondaryButton, itemButton2);
                    ViewExtensionsKt.setVisibleOrGone(secondaryButton, itemButton2JavaLangObjectNull);
                    TextViewBindingAdapter.setText(titleView, itemInfo);
                    ViewExtensionsKt.setVisibleOrGone(titleView, itemInfoJavaLangObjectNull);
                    TextViewBindingAdapter.setText(priceText, itemPriceSaleText);
                    ViewExtensionsKt.setVisibleOrGone(priceText, itemPriceSaleJavaLangObjectNull);
                    TextViewBindingAdapter.setText(priceBaseText, itemPriceBaseText);
                    ViewExtensionsKt.setVisibleOrGone(priceBaseText, itemPriceBaseJavaLangObjectNull);
                    TextViewBindingAdapter.setText(countText, itemPriceDiscountRateText);
                    ViewExtensionsKt.setVisibleOrGone(countText, itemPriceDiscountRateJavaLangObjectNull);
                    // iconView is shown for scrapable items, and the price container only when
                    // hasPrice() is true.
                    ViewExtensionsKt.setVisibleOrGone(iconView, itemScrapable);
                    ViewExtensionsKt.setVisibleOrGone(container, itemHasPrice);
                    // subtitleMaxLines comes from the item, and is 0 when no item is bound.
                    subtitleView.setMaxLines(itemSubtitleMaxLines);
                    TextViewBindingAdapter.setText(subtitleView, itemSubtitle);
                    ViewExtensionsKt.setVisibleOrGone(subtitleView, itemSubtitleJavaLangObjectNull);
                    FeedViewBinder.bindTags(tagLayout, itemTags);
                    TextViewBindingAdapter.setText(countView, itemTitle);
        }
        // Runs only on a full rebind, because listeners, backgrounds, the strike-through and the
        // two-line tag limit depend on no variable.
        if ((dirtyFlags & 0x20L) != 0) {

                View primaryButtonView = primaryButton;
                // Both buttons get the same ripple background drawable and corner radius.
                ViewExtensionsKt.setRippleBackground(primaryButtonView, ThemeResources.getDrawable(primaryButtonView.getContext(), AppResources.DrawableResources.buttonBackground), primaryButton.getResources().getDimension(AppResources.DimenRes.buttonRadius), null, null);
                ViewExtensionsKt.setClickListener(primaryButton, shareClickListener, null);
                View secondaryButtonView = secondaryButton;
                ViewExtensionsKt.setRippleBackground(secondaryButtonView, ThemeResources.getDrawable(secondaryButtonView.getContext(), AppResources.DrawableResources.buttonBackground), secondaryButton.getResources().getDimension(AppResources.DimenRes.buttonRadius), null, null);
                ViewExtensionsKt.setClickListener(secondaryButton, deleteClickListener, null);
                ViewExtensionsKt.setClickListener(titleView, memoClickListener, null);
                // The base price text is always drawn struck through.
                TextViewUtilsKt.setStrikeThrough(priceBaseText, true);
                ViewExtensionsKt.setClickListener(iconView, likeClickListener, null);
                ViewExtensionsKt.setClickListener(container, timeClickListener, null);
                ViewExtensionsKt.setClickListener(subtitleView, moveClickListener, null);
                tagLayout.setMaxLines(2);
                ViewExtensionsKt.setClickListener(tagLayout, mainClickListener, null);
                ViewExtensionsKt.setClickListener(countView, photoClickListener, null);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // Equal start and end margins keep the divider symmetric within the card.
            ViewExtensionsKt.setStartMargin(this.divider, dividerDividerResourcesGetDimensionPositionPos1DividerGetResourcesGetDimensionAndroidCardRadius);
            ViewExtensionsKt.setEndMargin(this.divider, dividerDividerResourcesGetDimensionPositionPos1DividerGetResourcesGetDimensionAndroidCardRadius);
            this.cardView.setRadius(androidCardRadiusAndroidCardRadiusNarrow);
        }
        if ((dirtyFlags & 0x34L) != 0) {

                // Re-runs whenever the item or the presenter changes, since both are passed to the
                // nested list's binder.
                FeedViewBinder.bindFeed(this.recyclerView, item, presenter);
        }
        if ((dirtyFlags & 0x35L) != 0) {

                // Runs on 0x35: the item's progress state changed, or the item, the presenter or
                // everything was invalidated.
                ImpressionTrackingKt.trackImpressionsAndRefresh(this.recyclerView, itemProgressState, presenter);
        }
        if ((dirtyFlags & 0x26L) != 0) {

                // iconView's selected state mirrors item.observableState, and is false when the
                // item or the observable is null.
                this.iconView.setSelected(titleObservable);
        }
    }
}
