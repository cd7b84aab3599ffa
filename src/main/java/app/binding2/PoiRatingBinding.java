/*
 * Binds a POI row with a rating bar to a DocumentItem and sends clicks and rating changes to a
 * PoiListener. Setters and observable callbacks set bits in dirtyFlags and request a rebind;
 * executeBindings snapshots the bits and rewrites only the views whose masks match. The item's
 * image field is observed in slot 0 and its rating ObservableInt in slot 1, so either can change
 * without a new item being set. The listener is not bound to any view; it is read when an event
 * arrives.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.api.model.response.Image;
import com.telretec.triple.api.model.response.POI;
import com.telretec.triple.api.model.response.image.BaseImage;

import app.binding.ImageViewBindingAdapterKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.click.RatingChangeListener;
import app.extras.PoiTextFormatter;
import app.filter.DocumentItem;
import app.res.R;
import travel.feed.listener.PoiListener;

public class PoiRatingBinding extends ReviewItemBinding4 implements RatingChangeListener.RatingCallback, ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = null;
    }
    @NonNull

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.RatingBar ratingBar;
    private final RatingBar.OnRatingBarChangeListener ratingChangeListener;
    private final View.OnClickListener clickListener;
    /**
     * Bits are 0x1 image field, 0x2 rating field, 0x4 item, 0x8 listener and 0x10 full
     * invalidation. It starts as all ones until the constructor's invalidateAll sets 0x10.
     */
    private long dirtyFlags = -1L;

    public PoiRatingBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, INCLUDES, VIEWS_WITH_IDS));
    }
    private PoiRatingBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 2 is the number of observable slots, matching cases 0 and 1 of onFieldChange.
        super(bindingComponent, view, 2
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.titleText.setTag(null);
        this.descriptionText.setTag(null);
        this.iconImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ratingBar = (android.widget.RatingBar) bindings[5];
        this.ratingBar.setTag(null);
        this.dateText.setTag(null);
        setRootTag(view);
        // listeners
        this.ratingChangeListener = new app.click.RatingChangeListener(this, 2);
        this.clickListener = new app.click.ClickListener(this, 1);
        invalidateAll();
    }
    /**
     * Only fieldId 0, a whole-value change, marks bit 0x1, which reloads the image.
     */
    private boolean onChangePoiImage(androidx.databinding.ObservableField<com.telretec.triple.api.model.response.Image> PoiImage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only fieldId 0 marks bit 0x2, which pushes the new value into the rating bar.
     */
    private boolean onChangeRating(ObservableInt Rating, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // There are no included layouts, so only this binding's own bits count.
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
            // The bits are replaced with 0x10, which every mask in executeBindings includes, so
            // the next pass rewrites all views.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePoiImage((androidx.databinding.ObservableField<com.telretec.triple.api.model.response.Image>) object, fieldId);
            case 1 :
                return onChangeRating((ObservableInt) object, fieldId);
        }
        return false;
    }

@Override
public final void onItemClick(int caseId, android.view.View callbackArg_0) {
        // Both fields are copied to locals first. The click is dropped when either the item or the
        // listener is null.
        DocumentItem item = viewModel;
        PoiListener listener = handler;
        if (listener != null) {
            if (item != null) {                listener.onPoiClick(item.getPoi());            }        }
}
    @Override
    public boolean setVariable(int localFieldId, Object object) {
        // Id 49 sets the item and id 69 the listener. Any other id returns false.
        switch(localFieldId) {
            case 49 :
                setPoiViewModel((DocumentItem) object);
                return true;
            case 69 :
                setPoiListener((PoiListener) object);
                return true;
        }
        return false;
    }

@Override
public final void onItemRatingChange(int caseId, android.widget.RatingBar callbackArg_0, float callbackArg_1, boolean callbackArg_2) {
        // callbackArg_1 is the new rating and callbackArg_2 the platform fromUser flag. Both are
        // forwarded unchanged, so the listener can tell user input from values written by
        // setRating below.
        DocumentItem item = viewModel;
        PoiListener listener = handler;
        if (listener != null) {
            if (item != null) {                listener.onPoiRated(item.getPoi(), callbackArg_1, callbackArg_2);            }        }
}
    public void setPoiViewModel(DocumentItem poiViewModel) {
        this.viewModel = poiViewModel;
        synchronized (this) {
            // Bit 0x4 makes the next pass re-read everything derived from the item and move both
            // slots onto its fields.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    public void setPoiListener(PoiListener poiListener) {
        this.handler = poiListener;
        synchronized (this) {
            // Bit 0x8 is in no mask of executeBindings, so a new listener writes no views. It
            // takes effect at the next click or rating change.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DocumentItem poiViewModel = viewModel;
        java.lang.String poiViewModelSubtitle = null;
        java.lang.String poiViewModelDistanceText = null;
        boolean poiViewModelHasDistanceText = false;
        int distanceTextColor = 0;
        int placeholderRes = 0;
        java.lang.String imageSmallUrl = null;
        java.lang.String poiPrimaryName = null;
        int ratingGet = 0;

        // 0x17 covers every bit except the listener's.
        if ((dirtyFlags & 0x17L) != 0) {
            // The text block runs for a new item or an invalidation. With no item, the subtitle
            // and distance stay null, the description is hidden and the inactive color is used.
            if ((dirtyFlags & 0x14L) != 0) {
                boolean poiViewModelHasDestination = false;
                if (poiViewModel != null) {
                    poiViewModelDistanceText = poiViewModel.getDistanceText();
                    poiViewModelSubtitle = poiViewModel.getSubtitle(getRoot().getContext());
                    poiViewModelHasDestination = poiViewModel.hasDestination();
                }
                if ((dirtyFlags & 0x14L) != 0) {
                    if (poiViewModelHasDestination) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                poiViewModelHasDistanceText = poiViewModelDistanceText != null;
                // The color depends only on hasDestination: poi_distance_active when it is true,
                // poi_distance_inactive otherwise.
                distanceTextColor = ViewDataBinding.getColorFromResource(this.descriptionText, poiViewModelHasDestination ? R.color.poi_distance_active : R.color.poi_distance_inactive);
            }
            // Example: a new image on the item's field fires onFieldChange(0) and sets 0x1. 0x1 &
            // 0x15 is non-zero while 0x1 & 0x14 is zero, so only loadImage runs and the texts are
            // left as they were.
            if ((dirtyFlags & 0x15L) != 0) {
                ObservableField<Image> poiImage = null;
                POI poi = null;
                if (poiViewModel != null) {
                    poiImage = poiViewModel.getImage();
                    poi = poiViewModel.getPoi();
                }
                // This moves slot 0 to the current item's image field, or drops the old
                // registration when there is none.
                updateRegistration(0, poiImage);

                BaseImage image = null;
                if (poiImage != null) {
                    image = poiImage.get();
                }
                // The placeholder is taken from the POI whether or not an image URL is found.
                placeholderRes = PoiTextFormatter.getPoiStringRes(poi);
                if (image != null) {
                    imageSmallUrl = image.getSmallUrl();
                }
                // The primary name is used only by the 0x14 block, so it is read only when that
                // block will run.
                if ((dirtyFlags & 0x14L) != 0 && poi != null) {
                    poiPrimaryName = poi.getPrimaryName();
                }
            }
            // The rating is taken from getLocation() and registered in slot 1. With no item or no
            // field it stays 0.
            if ((dirtyFlags & 0x16L) != 0) {
                ObservableInt rating = null;
                if (poiViewModel != null) {
                    rating = poiViewModel.getLocation();
                }
                updateRegistration(1, rating);

                if (rating != null) {
                    ratingGet = rating.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x14L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, poiViewModelSubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, poiViewModelDistanceText);
            this.descriptionText.setTextColor(distanceTextColor);
            ViewExtensionsKt.setVisibleOrGone(this.descriptionText, poiViewModelHasDistanceText);
            // dateText shows the POI's primary name.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, poiPrimaryName);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // api target 1

            ImageViewBindingAdapterKt.loadImage(this.iconImage, imageSmallUrl,
                    null,
                    null,
                    null,
                    placeholderRes,
                    null,
                    null,
                    null,
                    null,
                    Boolean.TRUE,
                    null,
                    this.iconImage.getResources().getDimension(R.dimen.poi_image_corner_radius),
                    null,
                    Boolean.TRUE,
                    null,
                    null,
                    null);
        }
        // This one-time setup after invalidation covers the ripple, the row click and the rating
        // listener. None of it depends on the item, so a new item does not reattach them.
        if ((dirtyFlags & 0x10L) != 0) {
            // api target 1

            ViewExtensionsKt.setRippleBackground(this.rootLayout, null, this.rootLayout.getResources().getDimension(R.dimen.poi_item_corner_radius), null, Boolean.TRUE);
            ViewExtensionsKt.setClickListener(this.rootLayout, this.clickListener, null);
            androidx.databinding.adapters.RatingBarBindingAdapter.setListeners(this.ratingBar, this.ratingChangeListener, null);
        }
        // The rating is passed as an int, so the bar gets whole values.
        // RatingBarBindingAdapter.setRating skips the call when the bar already shows that value.
        if ((dirtyFlags & 0x16L) != 0) {
            // api target 1

            androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.ratingBar, ratingGet);
        }
}

}
