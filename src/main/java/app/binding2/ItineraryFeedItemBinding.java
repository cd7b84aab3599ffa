/*
 * Binds an itinerary card to a tiled image group, a header, a title, a night count, a user name
 * and a profile photo, and forwards root taps to a listener. Setting the card sets bit 0x2,
 * setting the listener sets bit 0x4 and invalidateAll sets bit 0x8. The card's layout-mode
 * ObservableField is watched through observable slot 0, so changes to it set bit 0x1.
 * executeBindings clears the bits and refreshes only views whose inputs changed: a layout-mode
 * change redraws just the tiled images, while a new card refreshes every text and image.
 */
package app.binding2;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import com.telretec.triple.api.model.response.ContentFeedItinerary;
import com.telretec.triple.api.model.response.User;
import com.telretec.triple.view.widget.ServiceMainTiledImageGroup;
import com.telretec.triple.view.widget.UserProfileImageView;

import java.util.List;

import app.actions.PostCurationListener;
import app.click.ClickListener;
import app.feature.image.ItemType;
import app.servicemain.ItineraryItem;

public class ItineraryFeedItemBinding extends UserProfileGroupBinding implements ClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Places the barrier at index 7 of the array mapBindings fills, so the constructor can
        // pass bindings[7] to the superclass.
        sViewsWithIds.put(app.di2.AppResources.ViewIds.barrier, 7);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView headerView;
    private final View.OnClickListener callback;
    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 0x8 before any binding
     * pass.
     */
    private long dirtyFlags = -1;
    public ItineraryFeedItemBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private ItineraryFeedItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 1 is the number of observable slots this binding watches; slot 0 is the card's
        // layout-mode field, registered in executeBindings.
        super(bindingComponent, view, 1
                , (ServiceMainTiledImageGroup) bindings[5]
                , (androidx.constraintlayout.widget.Barrier) bindings[7]
                , (TextView) bindings[2]
                , (UserProfileImageView) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
        );
        this.tiledImages.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerView = (TextView) bindings[6];
        this.headerView.setTag(null);
        this.subtitleText.setTag(null);
        this.profileImage.setTag(null);
        this.countText.setTag(null);
        this.nameText.setTag(null);
        setRootTag(view);
        // Callback id 1 is attached to the root layout in the 0x8 block, so a tap anywhere on the
        // card reaches onItemClick.
        this.callback = new ClickListener(this, 1);
        invalidateAll();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable; any other slot returns false and triggers no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItems((ObservableField<ItemType>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItems(ObservableField<ItemType> Items, int fieldId) {
        // Only field id 0, which ObservableField reports when its value is set, marks bit 0x1;
        // returning true makes the binding schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int _internalCallbackNum, View callbackArg_0) {
        PostCurationListener viewModel = this.mHeaderModel;
        ItineraryItem.ItineraryCard item = this.mListModel;
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            boolean itemJavaLangObjectNull = false;
            // item != null
            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {

                viewModel.onClipItemClick(item, item.getPosition());
            }
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (49 == variableId) {
            setItem((ItineraryItem.ItineraryCard) variable);
        }
        else if (31 == variableId) {
            setViewModel((PostCurationListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x4 is outside every mask in executeBindings, so setting the listener alone changes no
     * view; it is read only on a tap.
     */
    public void setViewModel(PostCurationListener ViewModel) {
        this.mHeaderModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setItem(ItineraryItem.ItineraryCard Item) {
        this.mListModel = Item;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String ItemBuildSummaryHeaderView = null;
        ObservableField<ItemType> ViewLayoutModeItems = null;
        java.lang.String ItineraryUserPhoto = null;
        java.lang.String ItineraryTitle = null;
        List<String> ViewImageUrls = null;
        java.lang.String ItemBuildNightsLabelNightLabel = null;
        ContentFeedItinerary itinerary = null;
        User itineraryUser = null;
        java.lang.String ItineraryUserName = null;
        ItineraryItem.ItineraryCard item = this.mListModel;
        ItemType ItemLayoutModeItemsGet = null;

        // 0xb is the layout-mode bit 0x1, the card bit 0x2 and the invalidateAll bit 0x8, the
        // inputs of the tiled images. The nested 0xa check limits the text reads to card or full
        // changes. For example, layoutMode.set(...) leaves 0x1, and 0x1 & 0xa is 0, so only the
        // tiled images are redrawn.
        if ((dirtyFlags & 0xbL) != 0) {

            if ((dirtyFlags & 0xaL) != 0) {

                if (item != null) {
                    // read item.buildSummary
                    ItemBuildSummaryHeaderView = item.buildSummary();
                    // read item.itinerary
                    itinerary = item.getItinerary();
                    // read item.buildNightsLabel(getRoot().context)
                    ItemBuildNightsLabelNightLabel = item.buildNightsLabel(getRoot().getContext());
                }

                // Each level is null-checked, so a missing card, itinerary or user leaves the
                // dependent strings null and the views receive null instead of the code throwing.
                if (itinerary != null) {
                    // read item.itinerary.user
                    itineraryUser = itinerary.getUser();
                    // read item.itinerary.title
                    ItineraryTitle = itinerary.getTitle();
                }

                if (itineraryUser != null) {
                    // read item.itinerary.user.photo
                    ItineraryUserPhoto = itineraryUser.getPhoto();
                    // read item.itinerary.user.name
                    ItineraryUserName = itineraryUser.getName();
                }
            }

                // Read for every bit in 0xb, because the images and their layout mode must be
                // fetched again when only the layout mode changed.
                if (item != null) {
                    // read item.layoutMode
                    ViewLayoutModeItems = item.getLayoutMode();
                    // read item.imageUrls
                    ViewImageUrls = item.getImageUrls();
                }
            // Moves the slot-0 listener to the current card's layout-mode field, or drops it when
            // the card or the field is null, so later set calls on that field reach onChangeItems.
            updateRegistration(0, ViewLayoutModeItems);


                // read item.layoutMode.get()
                ItemLayoutModeItemsGet = (ViewLayoutModeItems) != null ? ViewLayoutModeItems.get() : null;
        }
        if ((dirtyFlags & 0xbL) != 0) {
            app.feature.image.ServiceMainTiledImageGroupKtKt.setTiledImages(this.tiledImages, ViewImageUrls, ItemLayoutModeItemsGet);
        }
        // bit 0x8 is set by invalidateAll
        if ((dirtyFlags & 0x8L) != 0) {
            app.binding.ViewExtensionsKt.setCornerOutline(this.tiledImages, app.feature.image.Edge.ALL, this.tiledImages.getResources().getDimension(app.di2.AppResources.DimenRes.corner_radius));
            // The click listener goes on the root layout rather than the tiled images, so the
            // whole card is the tap target.
            app.binding.ViewExtensionsKt.setClickListener(this.rootLayout, callback, null);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.headerView, ItemBuildSummaryHeaderView);
            TextViewBindingAdapter.setText(this.subtitleText, ItineraryTitle);
            app.binding.ImageViewBindingAdapterKt.loadImage(this.profileImage, ItineraryUserPhoto, null, null, null, null, null, null, null, null, true, null, null, null, null, null, null, null);
            TextViewBindingAdapter.setText(this.countText, ItemBuildNightsLabelNightLabel);
            TextViewBindingAdapter.setText(this.nameText, ItineraryUserName);
        }
    }

}
