/*
 * Binds one itinerary row: an item with two observable flags and an attachment, plus a listener
 * for two click targets. Setters and observable callbacks set dirty bits and request a rebind.
 * executeBindings snapshots and clears them, reads only the item parts whose masks match, and
 * updates the title and divider visibility and the thumbnail. Bit 0x10, set by invalidateAll, is
 * in every mask and also applies the styling and click wiring of the two image views.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.attachment2.Attachment;
import app.binding.ImageViewBindingAdapterKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.di2.DimenRes;
import app.feature.image.Edge;
import com.telretec.triple.feature.itinerary.ItineraryItemListener;
import com.telretec.triple.feature.itinerary.ItineraryListItem2;

public class ItineraryItemBinding8 extends ItineraryIconBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewIdIndex = null;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final View dividerView;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final ImageView iconView;
    // listeners
    private final View.OnClickListener topClickListener;
    private final View.OnClickListener bottomClickListener;
    // runtime
    private long dirtyFlags;

    // Local field ids
    private static final int ITEM = 0;
    /**
     * Despite the names, executeBindings registers item.selectedState in slot 0 (ITEM) and
     * item.loadingState in slot 1 (ICON).
     */
    private static final int ICON = 1;

    public ItineraryItemBinding8(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers five views; index 1 goes to the parent's iconImage and the rest to
        // this class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5,
                includedLayouts, viewIdIndex));
    }

    private ItineraryItemBinding8(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // The two local slots match ITEM and ICON.
        super(bindingComponent, root, 2
                , (ImageView) bindings[1]
        );
        // Overwritten by invalidateAll at the end of the constructor, which leaves only 0x10.
        dirtyFlags = 0xFFFFFFFFFFFFFFFFL;

        this.iconImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dividerView = (View) bindings[2];
        this.dividerView.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.iconView = (ImageView) bindings[4];
        this.iconView.setTag(null);

        setRootTag(root);
        // listeners
        topClickListener = new ClickListener(this, 2);
        bottomClickListener = new ClickListener(this, 1);
        invalidateAll();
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
            // 0x10 is part of masks 0x1b, 0x19, 0x1a and 0x18, and it is the only bit that runs
            // the styling and listener block, so it alone forces a complete bind.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 sets bit 0x1 for the selection flag and slot 1 sets 0x2 for the loading flag; any
        // other slot is ignored.
        switch (localFieldId) {
            case ITEM:
                return onItemChanged((ObservableBoolean) object, fieldId);
            case ICON:
                return onIconChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onItemChanged(ObservableBoolean ObservableItem, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the catch-all id sent when the flag's whole value changes.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onIconChanged(ObservableBoolean ObservableIcon, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // The listener and item are copied into locals so a setter on another thread cannot
        // replace them between the null check and the call; a null item is still passed.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // itineraryModel
                ItineraryItemListener itineraryModel = this.itineraryModel;
                // itemBinder
                ItineraryListItem2.FeaturedImageModel itemBinder = this.itemBinder;
                // itineraryModel != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (itineraryModel) != (null);
                if (presenterJavaLangObjectNull) {




                    // Source 1 means iconImage was tapped.
                    itineraryModel.onButtonLongClick(itemBinder);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // itineraryModel
                ItineraryItemListener itineraryModel = this.itineraryModel;
                // itemBinder
                ItineraryListItem2.FeaturedImageModel itemBinder = this.itemBinder;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                ItineraryItemListener presenter = itineraryModel;



                presenterJavaLangObjectNull = (itineraryModel) != (null);
                if (presenterJavaLangObjectNull) {




                    // Source 2 means iconView was tapped; presenter is the same reference as
                    // itineraryModel.
                    presenter.onSubmitClick(itemBinder);
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Any id besides 31 and 49 returns false and changes nothing.
        boolean variableSet = true;
        switch (variableId) {
            case 31 :
                setPresenter((ItineraryItemListener) variable);
                break;
            case 49 :
                setItem((ItineraryListItem2.FeaturedImageModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 is in no mask executeBindings tests, so a new presenter redraws nothing; the click
     * path reads the field when a tap arrives.
     */
    public void setPresenter(ItineraryItemListener presenter) {
        this.itineraryModel = presenter;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    /**
     * Bit 0x8 is in masks 0x1b, 0x19, 0x1a and 0x18, so a new item re-reads and re-registers both
     * flags and reloads the thumbnail.
     */
    public void setItem(ItineraryListItem2.FeaturedImageModel item) {
        this.itemBinder = item;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock lets changes made during this pass set new
        // bits for the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field item
        ItineraryListItem2.FeaturedImageModel itemBinder = this.itemBinder;
        // field item.attachment
        Attachment itemBinderAttachment = null;
        // field item.selectedState
        ObservableBoolean itemBinderSelectedState = null;
        // field item.loadingState
        ObservableBoolean itemBinderLoadingState = null;
        // field item.selectedState.get()
        boolean itemBinderSelectedStateGet = false;
        // field item.loadingState.get()
        boolean itemBinderLoadingStateGet = false;

        // Example: when loadingState fires, the flags are 0x2. Masks 0x1b and 0x1a match but 0x19
        // and 0x18 do not, so only loadingState is re-read and only the divider's visibility
        // changes.
        if ((dirtyFlags & 0x1bL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                if (itemBinder != null) {
                        // read item.selectedState
                        itemBinderSelectedState = itemBinder.getSelectedState();
                }
                // Passing null when there is no item drops the old registration, so a previous
                // item's flag no longer marks this row dirty.
                updateRegistration(0, itemBinderSelectedState);


                if (itemBinderSelectedState != null) {
                        // read item.selectedState.get()
                        itemBinderSelectedStateGet = itemBinderSelectedState.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                if (itemBinder != null) {
                        // read item.loadingState
                        itemBinderLoadingState = itemBinder.getLoadingState();
                }
                updateRegistration(1, itemBinderLoadingState);


                if (itemBinderLoadingState != null) {
                        // read item.loadingState.get()
                        itemBinderLoadingStateGet = itemBinderLoadingState.get();
                }
            }
            // The attachment is not registered as an observable; it is read only when the item is
            // replaced or on a full refresh.
            if ((dirtyFlags & 0x18L) != 0 && itemBinder != null) {
                        // read item.attachment
                        itemBinderAttachment = itemBinder.getAttachment();
            }
        }

        if ((dirtyFlags & 0x19L) != 0) {
            // The title shows only while selectedState is true; a missing item or flag counts as
            // false.
            ViewExtensionsKt.setVisibleOrGone(this.titleText, itemBinderSelectedStateGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.dividerView, itemBinderLoadingStateGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            ImageViewBindingAdapterKt.setAttachmentThumbnail(this.iconImage, itemBinderAttachment);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Both calls read the same corner radius, so the ripple and the outline clip share one
            // shape.
            ViewExtensionsKt.setRippleBackground(this.iconImage, null, this.iconImage.getResources().getDimension(DimenRes.dimenCornerRadius), null, Boolean.TRUE);
            ViewExtensionsKt.setCornerOutline(this.iconImage, Edge.ALL, this.iconImage.getResources().getDimension(DimenRes.dimenCornerRadius));
            // Runs only on a full refresh: iconImage gets source 1 and iconView gets source 2.
            ViewExtensionsKt.setClickListener(this.iconImage, bottomClickListener, null);
            ViewExtensionsKt.setClickListener(this.iconView, topClickListener, null);
        }
    }

}
