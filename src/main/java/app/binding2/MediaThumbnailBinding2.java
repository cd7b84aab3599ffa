/*
 * Binds a review media thumbnail: it loads the media's large image into the image view, sizes it,
 * overlays a play icon chosen by media type, and sends taps on the root to the presenter. Setters
 * mark dirty bits and request a rebind. executeBindings redraws the image only when the item
 * changed or on a full rebind. The presenter is used only at tap time.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;

import app.click.ClickListener;
import app.review.detail.ReviewDetailHandler;
import app.review.detail.ReviewModel;
import com.telretec.triple.R;
import com.telretec.triple.api.model.response.image.Media;
import com.telretec.triple.api.model.response.image.MediaType;

public class MediaThumbnailBinding2 extends ImageBaseBinding implements ClickListener.ClickCallback{

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Bits: 0x1 presenter, 0x2 item, 0x4 full rebind, and during a pass 0x8 or 0x10 for not video
     * or video; starts with every bit set until invalidateAll sets 0x4.
     */
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener clickListener;

    public MediaThumbnailBinding2(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two view slots: 0 is the root layout, 1 is the image view handed to the superclass.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private MediaThumbnailBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.imageView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new app.click.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Reads presenter and item at tap time; nothing happens if either is unset, and the media
     * passed on may be null.
     */
    @Override
    public final void onItemClick(int sourceId, android.view.View view) {
        ReviewDetailHandler presenter = this.imageSource;
        ReviewModel.MediaModel item = this.progress;
        if (presenter != null && item != null) {
            presenter.onMediaClick(item.getMedia());
        }
    }

    /**
     * Id 31 sets the presenter and 49 the item; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 31 :
                setPresenter((ReviewDetailHandler) variable);
                return true;
            case 49 :
                setItem((ReviewModel.MediaModel) variable);
                return true;
        }
        return false;
    }

    /**
     * Marking 0x1 matches no mask in executeBindings, so a new presenter changes no view and only
     * affects later taps.
     */
    public void setPresenter(ReviewDetailHandler Presenter) {
        this.imageSource = Presenter;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setItem(ReviewModel.MediaModel Item) {
        this.progress = Item;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.review.detail.ReviewModel.MediaModel item = this.progress;
        long itemDirtyFlags = dirtyFlags & 0x6L;
        com.telretec.triple.api.model.response.image.Media itemMedia;
        java.lang.String itemMediaLargeUrl;
        android.graphics.drawable.Drawable itemDrawable;

        // A null item or media leaves the type null, which counts as not video.
        if (itemDirtyFlags != 0) {
            if (item != null) {
                itemMedia = item.getMedia();
            } else {
                itemMedia = null;
            }
            MediaType itemMediaType;
            if (itemMedia != null) {
                itemMediaType = itemMedia.getMediaType();
                itemMediaLargeUrl = itemMedia.getLargeUrl();
            } else {
                itemMediaType = null;
                itemMediaLargeUrl = null;
            }
            boolean itemIsVideo = itemMediaType == com.telretec.triple.api.model.response.image.MediaType.VIDEO;
            if (itemDirtyFlags != 0) {
                // Records the video choice in the local bits for this pass only.
                dirtyFlags |= itemIsVideo ? 0x10L : 0x8L;
            }
            // Example: a VIDEO media gets the video play overlay; any other type, including none,
            // gets the other overlay.
            itemDrawable = AppCompatResources.getDrawable(imageView.getContext(),
                    itemIsVideo ? R.drawable.ic_play_circle_video_round_box_and_10_line : R.drawable.ic_play_circle_youtube_round_box_and_10_line);
        } else {
            itemMedia = null;
            itemDrawable = null;
            itemMediaLargeUrl = null;
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // View.setForeground exists only from API level 23, so older devices show no overlay.
            if (getBuildSdkInt() >= 23) {
                this.imageView.setForeground(itemDrawable);
            }
            // Size and image are applied together whenever 0x2 or 0x4 is set; a null media passes
            // null to both.
            app.review.detail.ReviewBindingsKtKt.bindMediaSize(imageView, itemMedia);
            app.binding.ImageViewBindingAdapterKt.loadImage(imageView, itemMediaLargeUrl, null, null, null, null, null, null, null, null, true, null, null, null, null, null, null, null);
        }
        // The click listener depends on no variable, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            app.binding.ViewExtensionsKt.setClickListener(rootLayout, clickListener, null);
        }
    }
}
