/*
 * Binds a recommendation card. Three setters store the recommendation model, its position and a
 * listener, and each marks dirty bits. Six observable fields of the model mark further bits
 * through onFieldChange. executeBindings later copies the current values into the card's text
 * views, thumbnail and close button. All pending work is kept in the mDirtyFlags mask, guarded by
 * synchronized(this); each pass swaps the mask to zero and rebinds only the views whose bits are
 * set. Clicks on the card and on the close button come back through onItemClick, which passes them
 * on to the listener with the model and position.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.click.ClickListener;
import app.feature.selection.Recommendation2;
import app.feature.selection.RecommendationListener;
import app.binding.ImageViewBindingAdapterKt;
import app.binding.ViewExtensionsKt;
import res.IdRes;

import com.telretec.triple.api.model.response.Image;
import com.telretec.triple.api.model.response.image.BaseImage;
import com.telretec.triple.view.widget.RoundedStrokeImageView;

public class CardItemBinding3 extends ImageActionBinding implements ClickListener.ClickCallback {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps the view with id IdRes.anchorView to slot 7 of the array that mapBindings fills. That
     * view is found by its id rather than by a binding tag, which is why the constructor doesn't
     * clear its tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final CardView mCard;
    @NonNull
    private final TextView mTitle;
    /**
     * Both listeners are built once in the constructor. executeBindings attaches mOnCardListener
     * to the card and mOnSelectListener to closeButton, and only when the 0x200 full-rebind bit is
     * set.
     */
    private final View.OnClickListener mOnCardListener;
    private final View.OnClickListener mOnSelectListener;
    /**
     * One bit per pending change: 0x1 to 0x20 for the six observable local fields, 0x40 for the
     * view model, 0x80 for the position, 0x100 for the action handler and 0x200 for a full rebind.
     * Starting at -1 sets every bit, so hasPendingBindings is true until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(IdRes.anchorView, 7);
    }

    public CardItemBinding3(DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings collects the layout's views into 8 slots (0 to 7), which the private
        // constructor then unpacks.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private CardItemBinding3(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // Declares six local observable fields (ids 0 to 5), matching the updateRegistration calls
        // in executeBindings.
        super(bindingComponent, view, 6, (ImageButton) objects[5], (TextView) objects[3], (View) objects[7], (RoundedStrokeImageView) objects[1], (TextView) objects[2], (TextView) objects[4]);
        closeButton.setTag(null);
        titleText.setTag(null);
        thumbnailImage.setTag(null);
        mCard = (CardView) objects[0];
        mCard.setTag(null);
        mTitle = (TextView) objects[6];
        mTitle.setTag(null);
        nameText.setTag(null);
        subtitleText.setTag(null);
        setRootTag(view);
        // listeners
        mOnSelectListener = new ClickListener(this, 2);
        mOnCardListener = new ClickListener(this, 1);
        // Schedules the first full bind; the views stay empty until executeBindings runs.
        invalidateAll();
    }

    /**
     * Local field 0 is registered to the model's getSubtitle() observable. A whole-value change
     * (fieldId 0) sets bit 0x1 and returns true so the binding reruns; other field ids are
     * ignored.
     */
    private boolean onChangeTitle(ObservableField<String> observableField, int fieldId) {
      if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 2 is the image observable; a change sets 0x4.
     */
    private boolean onChangeImage(ObservableField<Image> observableField, int fieldId) {
      if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 3 is the getName() observable; a change sets 0x8.
     */
    private boolean onChangeDescription(ObservableField<String> observableField, int fieldId) {
      if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 1 is the getPriceText() observable; a change sets 0x2.
     */
    private boolean onChangeSubtitle(ObservableField<String> observableField, int fieldId) {
      if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 4 is the scrapped flag; a change sets 0x10.
     */
    private boolean onChangeSelected(ObservableBoolean ObservableBoolean, int fieldId) {
      if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 5 is the getTagsText() observable; a change sets 0x20.
     */
    private boolean onChangeBadge(ObservableField<String> observableField, int fieldId) {
      if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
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
            // Sets only the 0x200 bit and replaces any other bits. Every mask in executeBindings
            // includes 0x200, so the next pass re-reads every value and also re-attaches the click
            // listeners.
            mDirtyFlags = 0x200;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id that was given to updateRegistration. Any id outside 0 to 5
        // returns false and schedules nothing.
        switch (localFieldId) {
            case 0:
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeSubtitle((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeImage((ObservableField<Image>) object, fieldId);
            case 3:
                return onChangeDescription((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeSelected((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeBadge((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public final void onItemClick(int type, android.view.View view) {
      // Fields are copied into locals first, so a setter running during the call can't swap them
      // between the null check and the call. viewModel and position may still be null and are
      // passed on unchanged. Types other than 1 and 2 do nothing.
      switch(type) {
        case 1:
        // localize variables for thread safety
        RecommendationListener itemViewModel = this.itemViewModel;
        Recommendation2.HotelRecommendation2 viewModel = this.viewModel;
        Integer position = this.position;
        // itemViewModel != null
        if (itemViewModel != null) {
            itemViewModel.onItemClick(viewModel, position);
        }
        break;
        case 2:
        // localize variables for thread safety
        RecommendationListener itemViewModel1 = this.itemViewModel;
        Recommendation2.HotelRecommendation2 viewModel1 = this.viewModel;
        Integer position1 = this.position;
        // itemViewModel != null
        if (itemViewModel1 != null) {
            itemViewModel1.onScrapClick(viewModel1, position1);
        }
        break;
      }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
      // Returns false for any id this layout doesn't handle. Each id it handles is the same one
      // its setter reports through notifyPropertyChanged.
      boolean variableSet = true;
        if (49 == variableId) {
            setItemViewModel((Recommendation2.HotelRecommendation2) variable);
        }
        else if (64 == variableId) {
            setPosition((Integer) variable);
        }
        else if (31 == variableId) {
            setActionHandler((RecommendationListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setActionHandler(@Nullable RecommendationListener actionHandler) {
        // Stores the handler in itemViewModel, the field that onItemClick reads. Bit 0x100 appears
        // in no mask in executeBindings, so no view changes; the new handler is simply used on the
        // next click.
        this.itemViewModel = actionHandler;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setItemViewModel(@Nullable Recommendation2.HotelRecommendation2 viewModel) {
        // Stores the model in viewModel and sets 0x40. Every read mask includes 0x40, so the next
        // pass re-reads and re-registers all six observables from the new model. A null model sets
        // every text and the image URL to null.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    public void setPosition(@Nullable Integer position) {
        // Like the handler, the position (0x80) drives no view; it is only handed to the listener
        // when a click arrives.
        this.position = position;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change that arrives during the pass
        // therefore sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Recommendation2.HotelRecommendation2 viewModel = this.viewModel;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxName3 = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxTagsText = null;
        java.lang.String baseImageImageGetSmallUrl = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxSubtitle = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxSubtitle1 = null;
        boolean scrappedState = false;

        // 0x27f is the union of the six read masks below (0x200, 0x40 and 0x3f). Each block
        // re-reads one observable when the full-rebind bit, the model bit or its own field bit is
        // set. Example: a tags-text change sets only 0x20, so only the 0x260 block runs and only
        // mTitle is written.
        if ((dirtyFlags & 0x27fL) != 0) {

            if ((dirtyFlags & 0x241L) != 0) {
                ObservableField<String> subtitle = null;
                if (viewModel != null) {
                    // read viewModel.subtitle
                    subtitle = viewModel.getSubtitle();
                }

                // Points local field 0 at the current subtitle observable. When the observable is
                // null, nothing stays registered in that slot, so a field of an old model no
                // longer marks this binding dirty.
                updateRegistration(0, subtitle);

                if (subtitle != null) {
                    // read viewModel.subtitle.get()
                    androidxDatabindingViewDataBindingSafeUnboxSubtitle = subtitle.get();
                }
            }
            if ((dirtyFlags & 0x242L) != 0) {
                ObservableField<String> priceText = null;
                if (viewModel != null) {
                    // read viewModel.priceText
                    priceText = viewModel.getPriceText();
                }

                updateRegistration(1, priceText);

                if (priceText != null) {
                    // read viewModel.priceText.get()
                    androidxDatabindingViewDataBindingSafeUnboxSubtitle1 = priceText.get();
                }
            }
            if ((dirtyFlags & 0x244L) != 0) {
                ObservableField<Image> image = null;
                if (viewModel != null) {
                    // read viewModel.image
                    image = viewModel.getImage();
                }

                updateRegistration(2, image);

                // If the image observable or its value is null, the URL stays null and is still
                // passed to loadImage.
                BaseImage imageGet = null;
                if (image != null) {
                    // read viewModel.image.get()
                    imageGet = image.get();
                }

                if (imageGet != null) {
                    // read viewModel.image.get().smallUrl
                    baseImageImageGetSmallUrl = imageGet.getSmallUrl();
                }
            }
            if ((dirtyFlags & 0x248L) != 0) {
                ObservableField<String> name3 = null;
                if (viewModel != null) {
                    // read viewModel.name3
                    name3 = viewModel.getName();
                }

                updateRegistration(3, name3);

                if (name3 != null) {
                    // read viewModel.name3.get()
                    androidxDatabindingViewDataBindingSafeUnboxName3 = name3.get();
                }
            }
            if ((dirtyFlags & 0x250L) != 0) {
                ObservableBoolean scrapped = null;
                if (viewModel != null) {
                    // read viewModel.scrappedState
                    scrapped = viewModel.getScrapped();
                }

                updateRegistration(4, scrapped);

                if (scrapped != null) {
                    // read viewModel.scrappedState.get()
                    scrappedState = scrapped.get();
                }
            }
            if ((dirtyFlags & 0x260L) != 0) {
                ObservableField<String> tagsText = null;
                if (viewModel != null) {
                    // read viewModel.tagsText
                    tagsText = viewModel.getTagsText();
                }

                updateRegistration(5, tagsText);

                if (tagsText != null) {
                    // read viewModel.tagsText.get()
                    androidxDatabindingViewDataBindingSafeUnboxTagsText = tagsText.get();
                }
            }
        }

        // The close button's selected state follows the scrapped flag; with no model the flag
        // reads as false.
        if ((dirtyFlags & 0x250L) != 0) {
            this.closeButton.setSelected(scrappedState);
        }
        // The listener objects never change, so they are attached only on the full-rebind bit.
        if ((dirtyFlags & 0x200L) != 0) {
            ViewExtensionsKt.setClickListener(this.closeButton, (View.OnClickListener) mOnSelectListener, null);
            ViewExtensionsKt.setClickListener(this.mCard, (View.OnClickListener) mOnCardListener, null);
        }
        if ((dirtyFlags & 0x241L) != 0) {
            // Going by the getters read above: titleText shows the subtitle value, mTitle shows
            // the tags text, nameText shows the name and subtitleText shows the price text.
            TextViewBindingAdapter.setText(this.titleText, androidxDatabindingViewDataBindingSafeUnboxSubtitle);
        }
        if ((dirtyFlags & 0x244L) != 0) {
            // Loads the image's small URL into the thumbnail; every other loader argument is the
            // same on each call.
            ImageViewBindingAdapterKt.loadImage(this.thumbnailImage, baseImageImageGetSmallUrl, null, null, null, null, null, null, null, null, true, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x260L) != 0) {
            TextViewBindingAdapter.setText(this.mTitle, androidxDatabindingViewDataBindingSafeUnboxTagsText);
        }
        if ((dirtyFlags & 0x248L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, androidxDatabindingViewDataBindingSafeUnboxName3);
        }
        if ((dirtyFlags & 0x242L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, androidxDatabindingViewDataBindingSafeUnboxSubtitle1);
        }
    }
}
