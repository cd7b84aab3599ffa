/*
 * Binds a media thumbnail cell to a MediaUiModel. The image is loaded from the item, and for video
 * items the overlay view and the duration label are shown, while for any other item both are gone.
 * A click on the image goes through a ClickListener built around this binding and reaches
 * onItemClick, which forwards the current item to the MediaClickListener if one is set. dirtyFlags
 * uses bit 0x1 for the item, 0x2 for the click handler and 0x4 for a full invalidation.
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
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ImageViewBindingAdapterKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.media.MediaType2;
import app.media.viewer.MediaClickListener;
import app.spot.MediaUiModel;

public class ImageOverlayBinding3 extends ImageOverlayBinding2 implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts 	includedViews = null;
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final ConstraintLayout container;
    @NonNull
    private final TextView labelView;
    @NonNull
    private final View overlayView;
    private final View.OnClickListener callback;
    private long dirtyFlags = -1;

    public ImageOverlayBinding3(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedViews, viewsWithIds));
    }
    private ImageOverlayBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observables are registered, which is why onFieldChange
        // always returns false. bindings[1] is the image view the superclass keeps.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            );
        this.imageView.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.labelView = (TextView) bindings[3];
        this.labelView.setTag(null);
        this.overlayView = (View) bindings[2];
        this.overlayView.setTag(null);
        setRootTag(root);
        // The listener is built once with id 1 and attached only on a full rebind (bit 0x4),
        // because it never changes; the handler behind it is read at click time.
        callback = new ClickListener(this, 1);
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
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 58 routes to setItem and id 31 to setClickHandler; any other id returns false.
        if (58 == variableId) {
            setItem((MediaUiModel) variable);
        }
        else if (31 == variableId) {
            setClickHandler((MediaClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(MediaUiModel Item) {
        this.viewModel = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    public void setClickHandler(MediaClickListener ClickHandler) {
        this.itemViewModel = ClickHandler;
        synchronized(this) {
            // Bit 0x2 matches no mask in executeBindings, so changing the handler redraws nothing;
            // onItemClick simply picks up the new handler on the next click.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MediaUiModel item = this.viewModel;
        MediaType2 itemType = null;
        boolean isVideo = false;
        String itemDurationText = null;
        // Mask 0x5 means a new item or a full rebind. A null item leaves the type null, which is
        // not VIDEO, so the overlay and label are both gone and the label text is null.
        if ((dirtyFlags & 0x5L) != 0) {
            if (item != null) {
                // read item.type
                itemType = item.getType();
                // read item.durationText
                itemDurationText = item.getDurationText();
            }
            // read item.type == MediaType2.VIDEO
            isVideo = (itemType) == (MediaType2.VIDEO);
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            ImageViewBindingAdapterKt.setMediaViewerImage(this.imageView, item);
            ViewExtensionsKt.setVisibleOrGone(this.overlayView, isVideo);
            TextViewBindingAdapter.setText(this.labelView, itemDurationText);
            ViewExtensionsKt.setVisibleOrGone(this.labelView, isVideo);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            ViewExtensionsKt.setClickListener(this.imageView, this.callback, null);
        }
    }

    @Override
    public final void onItemClick(int viewModelHandlerPosition, View view) {

        MediaUiModel item = this.viewModel;
        MediaClickListener clickHandler = this.itemViewModel;


        boolean touchableItem2 = false;

        // With no handler set the click is dropped. The item passed on can still be null if none
        // was bound.
        touchableItem2 = (clickHandler != null);
        if (touchableItem2) {
                clickHandler.onMediaClick(item);
        }
    }
}
