/*
 * Binds one media thumbnail in an itinerary item. The model's attachment becomes the thumbnail,
 * and its media supplies a duration label that shows only for videos. A tap on the thumbnail calls
 * onEditClick and a tap on the delete icon calls onDeleteClick, each with the current model.
 * Setters mark dirty bits and request a rebind. executeBindings refreshes the data-driven views
 * when the model changes, and it sets the corner outline and both click listeners only on full
 * invalidation.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.attachment2.Attachment;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.feature.image.Edge;
import app.mediapicker.VideoDurationKt;
import app.di2.DimenRes;

import com.telretec.triple.api.model.response.image.Media;
import com.telretec.triple.feature.itinerary.ItemUiModel;
import com.telretec.triple.feature.itinerary.ItineraryItemListener2;

public class MediaItemBinding extends ItineraryImageBinding
    implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Bit 0x1 is the listener, 0x2 the model and 0x4 full invalidation; the constructor's
     * invalidateAll narrows -1 to 0x4.
     */
    private long dirtyFlags = -1L;
    private final View.OnClickListener itemClickListener;
    @NonNull
    private final ConstraintLayout itemLayout;
    @NonNull
    private final ImageView deleteUI;
    /**
     * Callback id 2, attached to deleteUI despite the field name; onItemClick maps it to
     * onDeleteClick.
     */
    private final View.OnClickListener thumbnailClickListener;
    @NonNull
    private final TextView duration;

    public MediaItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MediaItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes the superclass's thumbnail; slots 0, 2 and 3 are the root layout, delete
        // icon and duration text.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
        );
        this.thumbnail.setTag(null);
        this.itemLayout = (ConstraintLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.deleteUI = (ImageView) bindings[2];
        this.deleteUI.setTag(null);
        this.duration = (TextView) bindings[3];
        this.duration.setTag(null);
        setRootTag(root);
        this.thumbnailClickListener = new ClickListener(this, 2);
        // Callback id 1, attached to the thumbnail; onItemClick maps it to onEditClick.
        this.itemClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (31 == variableId) {
            setCardClickListener((ItineraryItemListener2) variable);
        }
        else if (49 == variableId) {
            setExpenseCardViewModel((ItemUiModel.ItemImageModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCardClickListener(ItineraryItemListener2 CardClickListener) {
        // Bit 0x1 is in no mask of executeBindings; the new listener is read directly at tap time.
        this.itineraryAction = CardClickListener;
        synchronized(this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setExpenseCardViewModel(ItemUiModel.ItemImageModel ExpenseCardViewModel) {
        this.itineraryItemModel = ExpenseCardViewModel;
        synchronized(this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ItemUiModel.ItemImageModel expenseCardViewModel = this.itineraryItemModel;
        boolean viewModelIsVideo = false;
        Attachment viewModelAttachment = null;
        Media viewModelMedia = null;

        // 0x6 covers a model change or full invalidation. With a null model the three values keep
        // their defaults: null media, null attachment and isVideo false.
        if ((dirtyFlags & 0x6L) != 0) {
                if (expenseCardViewModel != null) {
                    // read viewModel.media
                    viewModelMedia = expenseCardViewModel.getMedia();
                    // read viewModel.isVideo
                    viewModelIsVideo = expenseCardViewModel.isVideo();
                    // read viewModel.attachment
                    viewModelAttachment = expenseCardViewModel.getAttachment();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            app.binding.ImageViewBindingAdapterKt.setAttachmentThumbnail(this.thumbnail, viewModelAttachment);
            VideoDurationKt.setDurationText(this.duration, viewModelMedia);
            // The duration label is visible only for videos, so a null model hides it.
            ViewExtensionsKt.setVisibleOrGone(this.duration, viewModelIsVideo);
        }
        // These views and listeners never change, so they are set up only on full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {
            View thumbnailView = this.thumbnail;
            ViewExtensionsKt.setCornerOutline(thumbnailView, Edge.ALL, thumbnailView.getResources().getDimension(DimenRes.thumbnailCornerRadius));
            ViewExtensionsKt.setClickListener(this.thumbnail, this.itemClickListener, null);
            ViewExtensionsKt.setClickListener(this.deleteUI, this.thumbnailClickListener, null);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int _internalCallbackNumber, View callbackArg_0) {
        // Id 1 (thumbnail) goes to onEditClick, id 2 (delete icon) to onDeleteClick, and any other
        // id returns without action. Both paths read the listener and model at tap time and skip
        // the call when no listener is set.
        if (_internalCallbackNumber != 1){
            if (_internalCallbackNumber != 2){
                return;
            }
            ItineraryItemListener2 cardClickListener = this.itineraryAction;
            ItemUiModel.ItemImageModel expenseCardViewModel = this.itineraryItemModel;
            if (cardClickListener != null) {
                cardClickListener.onDeleteClick(expenseCardViewModel);
            }
            return;
        }
        ItineraryItemListener2 cardClickListener = this.itineraryAction;
        ItemUiModel.ItemImageModel expenseCardViewModel = this.itineraryItemModel;
        if (cardClickListener != null) {
            cardClickListener.onEditClick(expenseCardViewModel);
        }
    }
}
