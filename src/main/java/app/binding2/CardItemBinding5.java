/*
 * Binds a spot card by copying fields of the current Spot, plus a visible flag and a checked flag,
 * into the card's views, and routes clicks on the card, the play button and the mute button to a
 * SpotListener. Each setter sets a bit in mDirtyFlags and requests a rebind. executeBindings then
 * takes and clears those bits under the lock and redraws only the views whose inputs changed. Two
 * observables of the item, its scraped flag and its price field, are registered so that their
 * changes set bits through onFieldChange without any setter call. The click callback reads the
 * listener and the items at click time, so it sees the latest values.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.telretec.triple.view.widget.RoundedStrokeImageView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ImageViewBindingAdapterKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.di2.Dimens;
import app.di2.DrawableResources;
import app.extras.PoiTextFormatter;
import app.listener.SpotListener;
import app.spot.Spot;
import app.spot.SpotType;

public class CardItemBinding5 extends RoundedStrokeBinding2 implements ClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null here means no view is looked up by its id alone, so every view this class uses comes
     * from a numbered binding slot.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    @NonNull
    private final CardView mCardView;
    @NonNull
    private final RelativeLayout mRootLayout;
    @NonNull
    private final TextView mTitleView;
    @NonNull
    private final LinearLayout mBadgeContainer;
    @NonNull
    private final TextView mSubtitleView;
    @NonNull
    private final TextView mCountView;
    @NonNull
    private final TextView mDescView;
    @NonNull
    private final TextView mLabelView;
    @NonNull
    private final RatingBar mRatingBar;
    /**
     * The three listeners are built once in the constructor and attached in executeBindings only
     * when the invalidate-all bit is set; the id each one carries selects a case in onItemClick.
     */
    private final View.OnClickListener mCallbackA;
    private final View.OnClickListener mCallbackB;
    private final View.OnClickListener mCallbackC;

    public CardItemBinding5(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 14-slot array, indices 0 to 13, and the private constructor casts
        // every slot; a layout whose view at a slot has another type fails there with a
        // ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private CardItemBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is how many observables this binding can register, matching local field ids 0 (the
        // scraped flag) and 1 (the price field) in onFieldChange.
        super(bindingComponent, root, 2
            , (ImageButton) bindings[3]
            , (ImageButton) bindings[4]
            , (RoundedStrokeImageView) bindings[2]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[8]
            );
        // Each mapped view's tag is cleared once the view has been found, so the lookup tags do
        // not stay on the views.
        this.playButton.setTag(null);
        this.muteButton.setTag(null);
        this.imageView.setTag(null);
        this.mCardView = (CardView) bindings[0];
        this.mCardView.setTag(null);
        this.mRootLayout = (RelativeLayout) bindings[1];
        this.mRootLayout.setTag(null);
        this.mTitleView = (TextView) bindings[10];
        this.mTitleView.setTag(null);
        this.mBadgeContainer = (LinearLayout) bindings[11];
        this.mBadgeContainer.setTag(null);
        this.mSubtitleView = (TextView) bindings[12];
        this.mSubtitleView.setTag(null);
        this.mCountView = (TextView) bindings[13];
        this.mCountView.setTag(null);
        this.mDescView = (TextView) bindings[6];
        this.mDescView.setTag(null);
        this.mLabelView = (TextView) bindings[7];
        this.mLabelView.setTag(null);
        this.mRatingBar = (RatingBar) bindings[9];
        this.mRatingBar.setTag(null);
        this.nameText.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // The ids here match the cases in onItemClick: id 2 goes on the play button, id 3 on the
        // mute button and id 1 on the root layout, as attached in executeBindings.
        mCallbackA = new ClickListener(this, 2);
        mCallbackB = new ClickListener(this, 3);
        mCallbackC = new ClickListener(this, 1);
        // This sets only the invalidate-all bit 0x80. Every check that guards a view update in
        // executeBindings includes that bit, so the first pass writes all views.
        invalidateAll();
    }

    // Field id 0 means any property of the observable changed.
    private boolean onChangeSubtitle(ObservableField<String> Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Reached through onFieldChange for slot 0, the item's scraped flag; bit 0x1 reruns the 0x85
     * block, which rereads the flag and sets the play button's selected state.
     */
    private boolean onChangeSelected(ObservableBoolean Selected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSelected((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeSubtitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * @param sourceView The source view which the click event originated from.
     * @param callbackId The callback identifier.
     */
    @Override
    public final void onItemClick(int callbackId, View sourceView) {
        switch(callbackId) {
            case 1: {
                SpotListener viewModel = state;
                Spot item = this.endItem;
                if (viewModel != null) {
                    viewModel.onSpotClick(item);
                }
                break;
            }
            case 2: {
                SpotListener viewModel = state;
                Spot item = this.endItem;
                if (viewModel != null) {
                    viewModel.onSpotLongClick(item);
                }
                break;
            }
            case 3: {
                // Both items go to onSpotMoved in this order, and either may be null.
                Spot startItem = this.startItem;
                SpotListener viewModel = state;
                Spot endItem = this.endItem;
                if (viewModel != null) {
                    viewModel.onSpotMoved(startItem, endItem);
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // An unknown id returns false and stores nothing, so the caller can tell the variable was
        // not taken; a value of the wrong type fails its cast with a ClassCastException.
        boolean variableSet = true;
        if (31 == variableId) {
            setState((SpotListener) variable);
        }
        else if (32 == variableId) {
            setChecked((Boolean) variable);
        }
        else if (49 == variableId) {
            setStartItem((Spot) variable);
        }
        else if (67 == variableId) {
            setEndItem((Spot) variable);
        }
        else if (80 == variableId) {
            setVisible((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setState(SpotListener recommendListener) {
        this.state = recommendListener;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setChecked(Boolean checked) {
        this.checked = checked;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public void setStartItem(Spot recommendItem) {
        this.endItem = recommendItem;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public void setEndItem(Spot recommendItem) {
        this.startItem = recommendItem;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    @Override
    public void setVisible(Boolean visible) {
        this.visible = visible;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every item value shown on the card comes from endItem; startItem is read only by the
        // click handler.
        Spot item = this.endItem;
        Boolean visible = this.visible;
        Boolean checked = this.checked;
        boolean itemCountVisible;
        boolean itemPlayable;
        int itemScrapsCount;
        int itemReviewsCount;
        String itemTextValue;
        String itemCountsText;
        boolean itemHasDesc;
        boolean itemHasRating;
        int itemTypePlaceholder;
        boolean itemSelected;
        ObservableField<String> itemMutableSubtitleField;
        boolean itemSubtitleDisplayable;
        String itemImageUrl;
        String itemDescription;
        float itemRating;
        String itemName;
        String itemMutableSubtitle;

        // Mask 0x87 covers the item, its two observables and invalidate-all; with none of them
        // set, every item value keeps its default and no item view is written below.
        if ((dirtyFlags & 0x87L) != 0) {
            // Bit 0x4 or 0x80 means the plain item properties must be read again.
            long itemDirty = dirtyFlags & 0x84L;
            if (itemDirty != 0) {
                SpotType itemType;
                // A null item gives zero counts, a zero rating and null texts; the summary and
                // counts formatters are still called, the summary one with a null item.
                if (item != null) {
                    itemCountVisible = item.isCountVisible();
                    itemScrapsCount = item.getScrapsCount();
                    itemReviewsCount = item.getReviewsCount();
                    itemImageUrl = item.getImage();
                    itemDescription = item.getDesc();
                    itemPlayable = item.hasPoiId();
                    itemRating = item.getReviewPoint();
                    itemName = item.getName();
                    itemType = item.getType();
                } else {
                    itemCountVisible = false;
                    itemScrapsCount = 0;
                    itemReviewsCount = 0;
                    itemPlayable = false;
                    itemRating = 0.0F;
                    itemImageUrl = null;
                    itemDescription = null;
                    itemName = null;
                    itemType = null;
                }
                itemTextValue = PoiTextFormatter.getSpotSummary(getRoot().getContext(), item);
                itemCountsText = PoiTextFormatter.buildReviewsAndScrapsText(getRoot().getContext(), itemReviewsCount, itemScrapsCount);
                itemHasDesc = itemDescription != null;
                // Only a positive review point counts as a rating, so 0.0 hides the rating bar
                // and, alone, does not show the counts container.
                itemHasRating = itemRating > 0.0F;
                itemTypePlaceholder = DrawableResources.imagePlaceholder;
                // These branch bits pass each outcome to later steps: 0x8000 when the description
                // is non-null and 0x4000 when it is null, 0x80000 when the rating is positive and
                // 0x40000 when it is not.
                if (itemDirty != 0) {
                    if (itemHasDesc) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                if ((dirtyFlags & 0x84L) != 0) {
                    if (itemHasRating) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
            } else {
                itemCountVisible = false;
                itemScrapsCount = 0;
                itemReviewsCount = 0;
                itemPlayable = false;
                itemTypePlaceholder = 0;
                itemHasDesc = false;
                itemHasRating = false;
                itemRating = 0.0F;
                itemTextValue = null;
                itemCountsText = null;
                itemImageUrl = null;
                itemDescription = null;
                itemName = null;
            }
            // Bit 0x1, 0x4 or 0x80 re-registers slot 0 on the current item's scraped flag,
            // replacing any flag of a previous item, and reads its value; a null item passes null,
            // which drops the slot's registration.
            if ((dirtyFlags & 0x85L) != 0) {
                ObservableBoolean itemSelectedField;
                if (item != null) {
                    itemSelectedField = item.getScraped();
                } else {
                    itemSelectedField = null;
                }
                updateRegistration(0, itemSelectedField);
                if (itemSelectedField != null) {
                    itemSelected = itemSelectedField.get();
                } else {
                    itemSelected = false;
                }
            } else {
                itemSelected = false;
            }
            // The same pattern serves slot 1 and the price field: isDisplayable decides whether
            // the label view is shown, and the field's own value becomes the subtitle text.
            if ((dirtyFlags & 0x86L) != 0) {
                if (item != null) {
                    itemMutableSubtitleField = item.getPrice();
                } else {
                    itemMutableSubtitleField = null;
                }
                updateRegistration(1, itemMutableSubtitleField);
                itemSubtitleDisplayable = item != null ? item.isDisplayable(getRoot().getContext(), itemMutableSubtitleField) : false;
                if (itemMutableSubtitleField != null) {
                    itemMutableSubtitle = itemMutableSubtitleField.get();
                } else {
                    itemMutableSubtitle = null;
                }
            } else {
                itemMutableSubtitleField = null;
                itemSubtitleDisplayable = false;
                itemMutableSubtitle = null;
            }
        } else {
            itemRating = 0.0F;
            itemDescription = null;
            itemSelected = false;
            itemMutableSubtitleField = null;
            itemCountVisible = false;
            itemScrapsCount = 0;
            itemReviewsCount = 0;
            itemTextValue = null;
            itemCountsText = null;
            itemSubtitleDisplayable = false;
            itemMutableSubtitle = null;
            itemPlayable = false;
            itemTypePlaceholder = 0;
            itemHasDesc = false;
            itemHasRating = false;
            itemImageUrl = null;
            itemName = null;
        }

        // Mask 0x8e covers visible, the item, the price field and invalidate-all; the outcome is
        // recorded as 0x800 when visible is true and 0x400 when it is false.
        long visibleDirty = dirtyFlags & 0x8eL;
        boolean visibleBooleanValue;
        if (visibleDirty != 0) {
            visibleBooleanValue = safeUnbox(visible);
            if (visibleDirty != 0) {
                if (visibleBooleanValue) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
        } else {
            visibleBooleanValue = false;
        }

        // Mask 0x90 covers checked and invalidate-all. A checked card takes the selected elevation
        // and the selected height, and an unchecked one takes the plain ones; getDimension returns
        // both in pixels.
        long checkedDirty = dirtyFlags & 0x90L;
        boolean checkedBooleanValue;
        float checkedHeight;
        float checkedViewEleveationCardView;
        if (checkedDirty != 0) {
            checkedBooleanValue = safeUnbox(checked);
            if (checkedDirty != 0) {
                dirtyFlags |= checkedBooleanValue ? 0x2200L : 0x1100L;
            }
            if (checkedBooleanValue) {
                checkedViewEleveationCardView = mCardView.getResources().getDimension(Dimens.card_elevation_selected);
            } else {
                checkedViewEleveationCardView = mCardView.getResources().getDimension(Dimens.card_elevation);
            }
            checkedHeight = mRootLayout.getResources().getDimension(checkedBooleanValue ? Dimens.card_height_selected : Dimens.card_height);
        } else {
            checkedViewEleveationCardView = 0.0F;
            checkedHeight = 0.0F;
            checkedBooleanValue = false;
        }

        boolean itemHasDescOrRatingOrCount;
        boolean visibleJavaLangBooleanTruePItemSubtitleDisplayable;
        // Only when visible is true does this block reread the item's price field and register
        // slot 1 again, and the badge is wanted when the field's value is non-null. With a null
        // item, the field left by the 0x86 block is kept, which is null if that block did not run.
        if ((dirtyFlags & 0x800L) != 0) {
            if (item != null) {
                itemMutableSubtitleField = item.getPrice();
            }
            itemHasDescOrRatingOrCount = true;
            updateRegistration(1, itemMutableSubtitleField);
            if (itemMutableSubtitleField != null) {
                itemMutableSubtitle = itemMutableSubtitleField.get();
            }
            visibleJavaLangBooleanTruePItemSubtitleDisplayable = itemMutableSubtitle != null;
        } else {
            itemHasDescOrRatingOrCount = true;
            visibleJavaLangBooleanTruePItemSubtitleDisplayable = false;
        }

        // Worked cases: a rating of 4.5 sets 0x80000, so this is false and the flag is made true
        // below; a rating of 0 with 3 reviews sets 0x40000 and this gives true; a rating of 0 with
        // 0 reviews gives false.
        boolean itemHasRatingOrReviews = (dirtyFlags & 0x40000L) != 0 && itemReviewsCount > 0;
        // 0x8000 is set only for a non-null description, so this is true only for a non-null,
        // non-empty one.
        boolean itemShowDesc = (dirtyFlags & 0x8000L) != 0
                && (itemDescription != null ? itemDescription.length() : 0) > 0;
        // The badge stays hidden unless visible is true, whatever the price field holds.
        if ((dirtyFlags & 0x8eL) == 0 || !visibleBooleanValue) {
            visibleJavaLangBooleanTruePItemSubtitleDisplayable = false;
        }

        // On an item change, 0x20000 is recorded when there is a positive rating or any review and
        // 0x10000 otherwise; without an item change both flags end false.
        long itemDirty = dirtyFlags & 0x84L;
        if (itemDirty != 0) {
            if (!itemHasDesc) {
                itemShowDesc = false;
            }
            if (itemHasRating) {
                itemHasRatingOrReviews = true;
            }
            if (itemDirty != 0) {
                if (itemHasRatingOrReviews) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
        } else {
            itemHasRatingOrReviews = false;
            itemShowDesc = false;
        }

        // Scraps count only on the 0x10000 path. For example, a rating of 0 with 0 reviews and 2
        // scraps gives true and shows the container, while 0 scraps hides it.
        boolean itemHasScraps = (dirtyFlags & 0x10000L) != 0 && itemScrapsCount > 0;
        long itemBindDirty = dirtyFlags & 0x84L;
        // The container is therefore shown when the rating is positive or there is at least one
        // review or scrap; the description plays no part in it.
        if (itemBindDirty != 0) {
            if (!itemHasRatingOrReviews) {
                itemHasDescOrRatingOrCount = itemHasScraps;
            }
        } else {
            itemHasDescOrRatingOrCount = false;
        }

        // The play button's selected state mirrors the scraped flag, and is false when the item or
        // the flag is null.
        if ((dirtyFlags & 0x85L) != 0) {
            this.playButton.setSelected(itemSelected);
        }
        // Item views are written only on bit 0x4 or 0x80. The play button is shown only when
        // hasPoiId is true, the title view gets the reviews-and-scraps text, and the label view
        // gets the spot summary.
        if (itemBindDirty != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.playButton, itemPlayable);
            RoundedStrokeImageView view = this.imageView;
            Integer placeholder = itemTypePlaceholder;
            Boolean yes = Boolean.TRUE;
            // The placeholder is the generic image placeholder, and the corner radius comes from the
            // dimension resource.
            ImageViewBindingAdapterKt.loadImage(view, itemImageUrl, null, null, null, placeholder, null, null, null, null, yes, null,
                    this.imageView.getResources().getDimension(Dimens.image_corner_radius), null, yes, null, null, null);
            TextViewBindingAdapter.setText(this.mTitleView, itemCountsText);
            ViewExtensionsKt.setVisibleOrGone(this.mCountView, itemCountVisible);
            TextViewBindingAdapter.setText(this.mDescView, itemDescription);
            ViewExtensionsKt.setVisibleOrGone(this.mDescView, itemShowDesc);
            TextViewBindingAdapter.setText(this.mLabelView, itemTextValue);
            this.mRatingBar.setRating(itemRating);
            ViewExtensionsKt.setVisibleOrGone(this.mRatingBar, itemHasRating);
            TextViewBindingAdapter.setText(this.nameText, itemName);
            ViewExtensionsKt.setVisibleOrGone(this.container, itemHasDescOrRatingOrCount);
        }
        // The listeners are attached only on invalidate-all; they need no rebinding, because the
        // callbacks read the listener and items when clicked.
        if ((dirtyFlags & 0x80L) != 0) {
            ViewExtensionsKt.setClickListener(this.playButton, this.mCallbackA, null);
            ViewExtensionsKt.setClickListener(this.muteButton, this.mCallbackB, null);
            ViewExtensionsKt.setClickListener(this.mRootLayout, this.mCallbackC, null);
        }
        // Compat padding is switched on only for a checked card, alongside its raised elevation
        // and height.
        if ((dirtyFlags & 0x90L) != 0) {
            this.mCardView.setCardElevation(checkedViewEleveationCardView);
            this.mCardView.setUseCompatPadding(checkedBooleanValue);
            ViewExtensionsKt.setHeightPx(this.mRootLayout, checkedHeight);
        }
        if ((dirtyFlags & 0x8eL) != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.mBadgeContainer, visibleJavaLangBooleanTruePItemSubtitleDisplayable);
        }
        // The label view's visibility follows isDisplayable for the price field, while its text is
        // the spot summary set in the item step.
        if ((dirtyFlags & 0x86L) != 0) {
            TextViewBindingAdapter.setText(this.mSubtitleView, itemMutableSubtitle);
            ViewExtensionsKt.setVisibleOrGone(this.mLabelView, itemSubtitleDisplayable);
        }
    }

    // Dirty flags: 0x1 item.selected, 0x2 item.subtitle, 0x4 item, 0x8 visible, 0x10 checked,
    // 0x20 start item, 0x40 state, 0x80 invalidate all; higher bits record branch results.
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
