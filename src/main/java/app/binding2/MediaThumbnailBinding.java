/*
 * Binds a remote media thumbnail into a rounded image, with a badge shown only for video. setMedia
 * stores the value, sets a dirty bit and requests a rebind. executeBindings later takes and clears
 * the bits under the lock and updates only the views whose inputs changed. Bit 0x1 marks a new
 * media and 0x2 a full rebind; the corner styling depends only on the full rebind.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ImageViewBindingAdapterKt;
import app.binding.ViewExtensionsKt;
import app.di2.DimenRes;
import app.feature.image.Edge;
import app.mediapicker.VideoDurationKt;

public class MediaThumbnailBinding extends BaseImageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @androidx.annotation.NonNull
    private final android.widget.TextView badgeView;

    public MediaThumbnailBinding(DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings collects the layout's three tagged views into an array that the private
        // constructor reads as root, image and badge.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MediaThumbnailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        // Clearing the tags removes the layout's binding markers, so the views carry no stale tags
        // once they are bound.
        this.imageView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.badgeView = (android.widget.TextView) bindings[2];
        this.badgeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces any pending bits; 0x2 alone still passes
                // the 0x3 mask, so every view is refreshed.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 49 is accepted; any other id returns false and leaves state untouched.
        if (49 == variableId) {
            setMedia((com.telretec.triple.api.model.response.image.Media) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMedia(com.telretec.triple.api.model.response.image.Media Media) {
        this.media = Media;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.telretec.triple.api.model.response.image.Media media = this.media;
        com.telretec.triple.api.model.response.image.MediaType mediaMediaType = null;
        java.lang.String mediaSmallUrl = null;

        boolean mediaMediaTypeIsVideoMediaBoolean = false;

        // Mask 0x3 covers a new media or a full rebind. A null media leaves the URL and type null,
        // so the video check is false and the badge is hidden.
        if ((dirtyFlags & 0x3L) != 0) {



                if (media != null) {
                    // read media.smallUrl
                    mediaSmallUrl = media.getSmallUrl();
                    // read media.mediaType
                    mediaMediaType = media.getMediaType();
                }


                // read media.mediaType == MediaType.VIDEO
                mediaMediaTypeIsVideoMediaBoolean = (mediaMediaType) == (com.telretec.triple.api.model.response.image.MediaType.VIDEO);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Image, duration text and badge visibility are rewritten together. For example,
            // setMedia with a photo leaves dirty at 0x1, which reloads the image and hides the
            // badge but skips the corner styling below.
            ImageViewBindingAdapterKt.loadImage(this.imageView, mediaSmallUrl, null, null, null, null, null, null, null, null, Boolean.TRUE, null,
                    this.imageView.getResources().getDimension(DimenRes.cornerRadius), null, null, null, null, null);
            VideoDurationKt.setDurationText(this.badgeView, media);
            ViewExtensionsKt.setVisibleOrGone(this.badgeView, mediaMediaTypeIsVideoMediaBoolean);
        }
        // Ripple and corner outline depend on no variable, so they are applied only on a full
        // rebind, such as the first one after construction.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewExtensionsKt.setRippleBackground(this.imageView, null, this.imageView.getResources().getDimension(DimenRes.cornerRadius), null, Boolean.TRUE);
            ViewExtensionsKt.setCornerOutline(this.imageView, Edge.ALL, this.imageView.getResources().getDimension(DimenRes.cornerRadius));
        }
    }
    /**
     * Starts with every bit set, and the constructor's invalidateAll then narrows it to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): media
        flag 1 (0x2L): null
    flag mapping end*/
}
