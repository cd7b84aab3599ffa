/*
 * Binds one recommendation to a card with a thumbnail, category, name, price and tags text, and a
 * scrap button whose selected state follows the item's scrapped flag. Each of the item's six
 * observable fields is registered in its own slot, 0 to 5, when executeBindings reads it, so a
 * change to one field sets its bit and rebinds only the views it feeds. Two ClickListener objects
 * with source ids 1 and 2 both call onItemClick, which passes the current item and position to the
 * RecommendationListener.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ImageViewBindingAdapterKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import com.telretec.triple.api.model.response.Image;
import com.telretec.triple.api.model.response.image.BaseImage;
import com.telretec.triple.view.widget.RoundedStrokeImageView;
import app.di2.ViewIds;
import app.feature.selection.RecommendationListener;
import app.feature.selection.Recommendation2;

/**
 * Binds one Recommendation2.TnaRecommendation2 to a card. Dirty bits: 0x1 category, 0x2 price, 0x4 image, 0x8
 * name, 0x10 scrapped state, 0x20 tags, 0x40 item, 0x80 position, 0x100 listener, 0x200 full
 * rebind.
 */
public class SelectablePlaceItemBinding extends RoundedCardBinding implements ClickListener.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * The constructor's invalidateAll replaces this all-ones start with the full-rebind bit alone,
     * so every field is read and the click listeners are attached on the first pass.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final CardView rootCard;
    @NonNull
    private final TextView tagsText;
    private final View.OnClickListener cardClickListener;
    private final View.OnClickListener scrapClickListener;

    static {
        // The divider takes slot 7, after the bound views 0 to 6. It is found by id and has no
        // bound expression, so its tag is not cleared.
        sViewsWithIds.put(ViewIds.divider, 7);
    }

    public SelectablePlaceItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SelectablePlaceItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local observable slots, one per item field. The root card and the tags text stay in
        // this class; the other views go to the superclass.
        super(bindingComponent, root, 6, (ImageButton) bindings[5], (TextView) bindings[3], (View) bindings[7],
                (RoundedStrokeImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[4]);
        closeButton.setTag(null);
        titleText.setTag(null);
        thumbnailImage.setTag(null);
        rootCard = (CardView) bindings[0];
        rootCard.setTag(null);
        tagsText = (TextView) bindings[6];
        tagsText.setTag(null);
        subtitleText.setTag(null);
        priceText.setTag(null);
        setRootTag(root);
        // Source ids 1 and 2 are what onItemClick switches on; both listeners are created once and
        // attached only on a full rebind.
        cardClickListener = new ClickListener(this, 1);
        scrapClickListener = new ClickListener(this, 2);
        invalidateAll();
    }

    private boolean onChangeItemCategory(ObservableField<String> categoryField, int fieldId) {
        // Only fieldId 0, the whole-value change reported by ObservableField.set, marks the
        // category dirty; the five sibling handlers follow the same rule with their own bits.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeItemImage(ObservableField<Image> imageField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeItemName(ObservableField<String> nameField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeItemPriceText(ObservableField<String> priceField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeItemScrappedState(ObservableBoolean scrappedField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeItemTagsText(ObservableField<String> tagsField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 512L;
        }
        requestRebind();
    }

    /**
     * The slot numbers must match the updateRegistration calls in executeBindings, since the slot
     * is all that identifies which item field changed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItemCategory((ObservableField) object, fieldId);
            case 1:
                return onChangeItemPriceText((ObservableField) object, fieldId);
            case 2:
                return onChangeItemImage((ObservableField) object, fieldId);
            case 3:
                return onChangeItemName((ObservableField) object, fieldId);
            case 4:
                return onChangeItemScrappedState((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeItemTagsText((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    // 1: card click, 2: scrap button click
    @Override
    public final void onItemClick(int sourceId, View view) {
        // Both branches read the listener, item and position at click time, so a click reports the
        // values last set. A null listener makes the click a no-op, while a null item or position
        // is passed through.
        if (sourceId != 1) {
            if (sourceId != 2) {
                return;
            }
            RecommendationListener callback = listener;
            Recommendation2.TnaRecommendation2 currentItem = handler;
            Integer currentPosition = badgeCount;
            if (callback != null) {
                callback.onScrapClick(currentItem, currentPosition);
            }
            return;
        }
        RecommendationListener callback = listener;
        Recommendation2.TnaRecommendation2 currentItem = handler;
        Integer currentPosition = badgeCount;
        if (callback != null) {
            callback.onItemClick(currentItem, currentPosition);
        }
    }

    /**
     * Variable ids: 49 item, 64 position, 31 listener; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (49 == variableId) {
            setItem((Recommendation2.TnaRecommendation2) variable);
            return true;
        }
        if (64 == variableId) {
            setPosition((Integer) variable);
            return true;
        }
        if (31 == variableId) {
            setListener((RecommendationListener) variable);
            return true;
        }
        return false;
    }

    public void setListener(RecommendationListener listener) {
        // Bit 0x100 is in no mask of executeBindings, so a new listener changes no view and takes
        // effect on the next click.
        this.listener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setItem(Recommendation2.TnaRecommendation2 item) {
        // Bit 0x40 is part of every field mask, so a new item makes the next pass re-read all six
        // fields and move the six registrations from the old item's observables to the new one's.
        this.handler = item;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Recommendation2.TnaRecommendation2 currentItem = handler;
        String name;
        String tags;
        String smallUrl;
        String category;
        String price;
        boolean scrapped;
        // 0x27f is the six field bits plus the item and full-rebind bits; a change to position or
        // listener alone (0x80, 0x100) skips all reads and writes.
        if ((0x27fL & dirtyFlags) != 0L) {
            // Each mask is the field's own bit combined with 0x40 and 0x200; for example, 0x241
            // means category, item or full rebind. A price change alone (0x2) re-reads only the
            // price and updates only priceText.
            if ((dirtyFlags & 0x241L) != 0L) {
                ObservableField<String> categoryField;
                if (currentItem != null) {
                    categoryField = currentItem.getCategory();
                } else {
                    categoryField = null;
                }
                updateRegistration(0, categoryField);
                if (categoryField != null) {
                    category = categoryField.get();
                } else {
                    category = null;
                }
            } else {
                category = null;
            }
            if ((dirtyFlags & 0x242L) != 0L) {
                ObservableField<String> priceField;
                if (currentItem != null) {
                    priceField = currentItem.getPrice();
                } else {
                    priceField = null;
                }
                updateRegistration(1, priceField);
                if (priceField != null) {
                    price = priceField.get();
                } else {
                    price = null;
                }
            } else {
                price = null;
            }
            if ((dirtyFlags & 0x244L) != 0L) {
                ObservableField<Image> imageField;
                if (currentItem != null) {
                    imageField = currentItem.getImage();
                } else {
                    imageField = null;
                }
                updateRegistration(2, imageField);
                BaseImage image;
                if (imageField != null) {
                    image = imageField.get();
                } else {
                    image = null;
                }
                // A null item, field or image all end as a null URL, which is still passed to
                // loadImage.
                if (image != null) {
                    smallUrl = image.getSmallUrl();
                } else {
                    smallUrl = null;
                }
            } else {
                smallUrl = null;
            }
            if ((dirtyFlags & 0x248L) != 0L) {
                ObservableField<String> nameField;
                if (currentItem != null) {
                    nameField = currentItem.getName();
                } else {
                    nameField = null;
                }
                updateRegistration(3, nameField);
                if (nameField != null) {
                    name = nameField.get();
                } else {
                    name = null;
                }
            } else {
                name = null;
            }
            if ((dirtyFlags & 0x250L) != 0L) {
                ObservableBoolean scrappedState;
                if (currentItem != null) {
                    scrappedState = currentItem.getScrapped();
                } else {
                    scrappedState = null;
                }
                updateRegistration(4, scrappedState);
                if (scrappedState != null) {
                    scrapped = scrappedState.get();
                } else {
                    scrapped = false;
                }
            } else {
                scrapped = false;
            }
            if ((dirtyFlags & 0x260L) != 0L) {
                ObservableField<String> tagsField;
                if (currentItem != null) {
                    tagsField = currentItem.getTagsText();
                } else {
                    tagsField = null;
                }
                updateRegistration(5, tagsField);
                if (tagsField != null) {
                    tags = tagsField.get();
                } else {
                    tags = null;
                }
            } else {
                tags = null;
            }
        } else {
            tags = null;
            price = null;
            category = null;
            name = null;
            smallUrl = null;
            scrapped = false;
        }
        // Each view is written only when its own mask matched, so views whose fields did not
        // change keep their content even though their locals were defaulted.
        if ((dirtyFlags & 0x250L) != 0L) {
            closeButton.setSelected(scrapped);
        }
        // Attached only on a full rebind, because the listener objects never change and they read
        // the item and position when clicked.
        if ((0x200L & dirtyFlags) != 0L) {
            ViewExtensionsKt.setClickListener(closeButton, scrapClickListener, null);
            ViewExtensionsKt.setClickListener(rootCard, cardClickListener, null);
        }
        if ((dirtyFlags & 0x241L) != 0L) {
            TextViewBindingAdapter.setText(titleText, category);
        }
        if ((dirtyFlags & 0x244L) != 0L) {
            // Only the small URL varies; the remaining arguments are the same for every item.
            ImageViewBindingAdapterKt.loadImage(thumbnailImage, smallUrl, null, null, null, null, null, null, null, null,
                    Boolean.TRUE, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x260L) != 0L) {
            TextViewBindingAdapter.setText(tagsText, tags);
        }
        if ((dirtyFlags & 0x248L) != 0L) {
            TextViewBindingAdapter.setText(subtitleText, name);
        }
        if ((dirtyFlags & 0x242L) != 0L) {
            TextViewBindingAdapter.setText(priceText, price);
        }
    }

    public void setPosition(Integer position) {
        // The position is kept in the inherited badgeCount field. Bit 0x80 triggers a rebind that
        // writes no view, so the new value shows up only in later click callbacks.
        this.badgeCount = position;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
}
