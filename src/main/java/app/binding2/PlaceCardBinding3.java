/*
 * Keeps a place card's views in step with a FenvoRiaReview view model, using dirty bits in
 * dirtyFlags. Observable change callbacks and setViewModel set bits under the instance lock and
 * request a rebind. executeBindings then takes and clears all bits at once, re-reads only the
 * fields whose bit or the view-model bit is set, moves their observer registrations and writes the
 * values to the views. Clicks on three views arrive through ClickListener ids 1 to 3 and are
 * forwarded to the current handler when it is non-null.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.adapter.BaseBindingAdapter;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.click.ClickListener;
import com.telretec.triple.view.widget.RoundedStrokeImageView;
import com.telretec.triple.view.widget.recyclerview.OrientationAwareRecyclerView;
import app.binding.ImageViewBindingAdapterKt;
import app.binding.RecyclerViewUtils;
import app.binding.TextViewUtilsKt;
import app.binding.ViewExtensionsKt;
import app.binding.CardViewBindingAdapter;
import app.syvonia.FenvoRiaReview;
import res.Dimens;
import app.di2.ViewIds;

/**
 * Binds a FenvoRiaReview, held in cardHandler, to the place card views. Each of its five
 * observable fields gets a local id from 0 to 4 and its own dirty bit: title 0x1, subtitle 0x2,
 * cardVisible 0x4, badgeVisible 0x8, imageUrl 0x10.
 */
public class PlaceCardBinding3 extends ProfileCardBinding2 implements ClickListener.ClickCallback {
    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the ids of views that carry no binding tag to binding slots; the static block below
     * fills it once.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // one bit per observed field, 0x20 for the view model, 0x40 rebinds everything
    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView badgeView;
    @NonNull
    private final FrameLayout imageFrame;
    @NonNull
    private final CardView cardView;
    @NonNull
    private final OrientationAwareRecyclerView recyclerView;
    @NonNull
    private final TextView labelView;
    @NonNull
    private final TextView valueView;

    /**
     * Each listener wraps this binding with a fixed id that onItemClick switches on; they are
     * attached to views only in the 0x40 pass of executeBindings.
     */
    private final View.OnClickListener badgeClickListener;
    private final View.OnClickListener labelClickListener;
    private final View.OnClickListener valueClickListener;

    static {
        // card_divider goes to slot 11, the last of the 12 slots that mapBindings fills, and is
        // passed to the parent constructor as a plain View.
        sViewsWithIds.put(ViewIds.card_divider, 11);
    }
    
    public PlaceCardBinding3(DataBindingComponent bindingComponent, @NonNull View view) {
        // 12 is the slot count: tagged views fill slots 0 to 10, and sViewsWithIds supplies slot
        // 11.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, includes, sViewsWithIds));
    }
    private PlaceCardBinding3(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 5 tells the base binding how many observable fields this binding tracks, which
        // matches local ids 0 to 4 in onFieldChange. Slots 7, 11, 5 and 6 fill the parent's own
        // view fields.
        super(bindingComponent, view, 5, (TextView)bindings[7], (View)bindings[11], (RoundedStrokeImageView)bindings[5], (TextView)bindings[6]);
        // Clearing each tag removes the layout tag that mapBindings used to find the view.
        super.titleView.setTag(null);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView)bindings[1];
        this.titleView.setTag(null);
        this.badgeView = (TextView)bindings[10];
        this.badgeView.setTag(null);
        this.imageFrame = (FrameLayout)bindings[2];
        this.imageFrame.setTag(null);
        this.cardView = (CardView)bindings[3];
        this.cardView.setTag(null);
        this.recyclerView = (OrientationAwareRecyclerView)bindings[4];
        this.recyclerView.setTag(null);
        this.labelView = (TextView)bindings[8];
        this.labelView.setTag(null);
        this.valueView = (TextView)bindings[9];
        this.valueView.setTag(null);
        this.avatarView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(view);

        // Ids 3, 1 and 2 pick the branch in onItemClick: badge calls onRegisterClick, label calls
        // onRegisterItineraryClick, value calls onReviewWriteClick.
        this.badgeClickListener = new ClickListener(this, 3);
        this.labelClickListener = new ClickListener(this, 1);
        this.valueClickListener = new ClickListener(this, 2);
        // Sets only 0x40 and requests a rebind. Every mask in executeBindings includes 0x40, so
        // the first pass runs every section.
        invalidateAll();
    }

    /**
     * This handler and the four below it set their bit only when fieldId is 0, which means the
     * whole observable changed. Any other id returns false, and no rebind is scheduled for it.
     */
    private boolean onChangeVmSubtitle(ObservableField<String> vmSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeVmCardVisible(ObservableBoolean vmCardVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeVmImageUrl(ObservableField<String> vmImageUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeVmBadgeVisible(ObservableBoolean vmBadgeVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeVmTitle(ObservableField<String> vmTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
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
            dirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeVmSubtitle((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeVmCardVisible((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeVmBadgeVisible((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeVmImageUrl((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public final void onItemClick(int val, View view) {
        switch(val) {
            case 1: {
                // localize variables for thread safety
                // cardHandler
                FenvoRiaReview cardHandler = this.cardHandler;
                // cardHandler != null
                boolean cardHandlerJavaLangObjectNull = false;



                cardHandlerJavaLangObjectNull = (cardHandler) != (null);
                if (cardHandlerJavaLangObjectNull) {
                    cardHandler.onRegisterItineraryClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // cardHandler
                FenvoRiaReview cardHandler = this.cardHandler;
                // cardHandler != null
                boolean cardHandlerJavaLangObjectNull = false;



                cardHandlerJavaLangObjectNull = (cardHandler) != (null);
                if (cardHandlerJavaLangObjectNull) {
                    cardHandler.onReviewWriteClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // cardHandler
                FenvoRiaReview cardHandler = this.cardHandler;
                // cardHandler != null
                boolean cardHandlerJavaLangObjectNull = false;



                cardHandlerJavaLangObjectNull = (cardHandler) != (null);
                if (cardHandlerJavaLangObjectNull) {
                    cardHandler.onRegisterClick();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 49 is handled, and it goes through setViewModel; any other id changes
        // nothing and returns false.
        if (49 == variableId) {

            setViewModel((FenvoRiaReview) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(FenvoRiaReview ViewModel) {
        this.cardHandler = ViewModel;
        synchronized(this) {
            // 0x20 is part of every field mask except the 0x40-only one, so the next pass re-reads
            // every observable from the new handler and moves its registrations.
            dirtyFlags |= 0x20L;
        }
        // Tells listeners on this binding that variable 49 changed, then schedules the rebind.
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The snapshot and reset happen under the lock, so a change that arrives during the pass
        // sets fresh bits for another pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String vmTitleGet = null;
        boolean vmCardVisibleGet = false;
        float imageFrameSize = 0;
        java.lang.String vmSubtitleGet = null;
        java.lang.Integer vmTitleColor = null;
        int vmTitleColorIntegerGet = 0;
        BaseBindingAdapter vmCarouselAdapter = null;
        boolean vmBadgeVisibleGet = false;
        java.lang.String vmImageUrlGet = null;
        FenvoRiaReview cardHandler = this.cardHandler;

        // 0x7f is the union of every bit used below; the reading block runs when any of them is
        // set.
        if ((dirtyFlags & 0x7fL) != 0) {
            androidx.databinding.ObservableField<java.lang.String> vmTitle = null;

            androidx.databinding.ObservableField<java.lang.String> vmSubtitle = null;

            androidx.databinding.ObservableBoolean vmBadgeVisible = null;

            androidx.databinding.ObservableBoolean vmCardVisible = null;

            androidx.databinding.ObservableField<java.lang.String> vmImageUrl = null;
            // Adapter and title color come straight from the handler, not from an observable, so
            // they refresh only on 0x20 or 0x40.
            if ((dirtyFlags & 0x60L) != 0) {

                    if (cardHandler != null) {
                        // read cardHandler.carouselAdapter
                        vmCarouselAdapter = cardHandler.getAdapter();
                        vmTitleColor = cardHandler.getTitleColor();
                    }




                // safeUnbox gives 0 when the handler or its color is null, so bindCardColor always
                // receives an int.
                if ((dirtyFlags & 0x60L) != 0) {
                    // read cardHandler.titleColor
                    vmTitleColorIntegerGet = ViewDataBinding.safeUnbox(vmTitleColor);
                }
            }
            if ((dirtyFlags & 0x61L) != 0) {

                    if (cardHandler != null) {
                        // read cardHandler.title
                        vmTitle = cardHandler.getTitle();
                    }
                    // Points observer slot 0 at the current title field, so that later changes to
                    // it arrive as localFieldId 0.
                    updateRegistration(0, vmTitle);




                if (vmTitle != null) {
                    // read cardHandler.title.get()
                    vmTitleGet = vmTitle.get();
                }
            }
            // The subtitle value is read from getStatusMessage.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (cardHandler != null) {
                        // read cardHandler.subtitle
                        vmSubtitle = cardHandler.getStatusMessage();
                    }
                    updateRegistration(1, vmSubtitle);




                if (vmSubtitle != null) {
                    // read cardHandler.subtitle.get()
                    vmSubtitleGet = vmSubtitle.get();
                }
            }
            // Here cardVisible comes from getHasMedia; a false or missing value selects the
            // smaller frame size below.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (cardHandler != null) {
                        // read cardHandler.cardVisible
                        vmCardVisible = cardHandler.getHasMedia();
                    }
                    updateRegistration(2, vmCardVisible);




                if (vmCardVisible != null) {
                    // read cardHandler.cardVisible.get()
                    vmCardVisibleGet = vmCardVisible.get();
                }
                if((dirtyFlags & 0x64L) != 0) {
                    if(vmCardVisibleGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                // A visible card gets the fenvoria_160 frame size, and a hidden one gets
                // common_108. A null cardVisible gives the smaller size.
                imageFrameSize = vmCardVisibleGet ? this.imageFrame.getResources().getDimension(Dimens.fenvoria_160) : this.imageFrame.getResources().getDimension(Dimens.common_108);
            }
            // Here badgeVisible comes from getRegistrable and only controls the badge's
            // visibility.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (cardHandler != null) {
                        // read cardHandler.badgeVisible
                        vmBadgeVisible = cardHandler.getRegistrable();
                    }
                    updateRegistration(3, vmBadgeVisible);




                if (vmBadgeVisible != null) {
                    // read cardHandler.badgeVisible.get()
                    vmBadgeVisibleGet = vmBadgeVisible.get();
                }
            }
            // The image URL comes from getPhoto and is observed in slot 4.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (cardHandler != null) {
                        // read cardHandler.imageUrl
                        vmImageUrl = cardHandler.getPhoto();
                    }
                    updateRegistration(4, vmImageUrl);




                if (vmImageUrl != null) {
                    // read cardHandler.imageUrl.get()
                    vmImageUrlGet = vmImageUrl.get();
                }
            }
        }
        // Example: a title change sets only 0x1. That bit matches 0x7f and 0x61, so only the title
        // block reads and re-registers, and only the last write in this method runs.
        if ((dirtyFlags & 0x62L) != 0) {
            // The subtitle text goes to the parent's titleView, one of the views given to the
            // parent constructor. When there is no handler or field, the value passed is null.
            TextViewBindingAdapter.setText(super.titleView, vmSubtitleGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // One cardVisible value drives this titleView, the card and the image frame. The frame
            // gets the same pixel value for width and height, so it stays square.
            ViewExtensionsKt.setVisibleOrGone(this.titleView, vmCardVisibleGet);
            ViewExtensionsKt.setWidthPx(this.imageFrame, imageFrameSize);
            ViewExtensionsKt.setHeightPx(this.imageFrame, imageFrameSize);
            ViewExtensionsKt.setVisibleOrGone(this.cardView, vmCardVisibleGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // When there is no handler, the value is false, so the badge is hidden.
            ViewExtensionsKt.setVisibleOrGone(this.badgeView, vmBadgeVisibleGet);
        }
        // The listeners and the label underline do not depend on the view model, so they are set
        // only on the 0x40 pass from invalidateAll.
        if ((dirtyFlags & 0x40L) != 0) {
            ViewExtensionsKt.setClickListener(this.badgeView, this.badgeClickListener, null);
            TextViewUtilsKt.setUnderline(this.labelView, true);
            ViewExtensionsKt.setClickListener(this.labelView, this.labelClickListener, null);
            ViewExtensionsKt.setClickListener(this.valueView, this.valueClickListener, null);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // The card color and the carousel adapter refresh only when a new handler is set or on
            // a full rebind.
            CardViewBindingAdapter.bindCardColor(this.cardView, vmTitleColorIntegerGet);
            RecyclerViewUtils.setAdapterWithData(this.recyclerView, vmCarouselAdapter, null);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // Only the URL is supplied; the avatar load receives null for every other argument.
            ImageViewBindingAdapterKt.loadImage(this.avatarView, vmImageUrlGet, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // The title text goes to the parent's subtitleView, and it refreshes when the title
            // field or the handler changes.
            TextViewBindingAdapter.setText(this.subtitleView, vmTitleGet);
        }
    }
}
