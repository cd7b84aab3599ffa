/*
 * Binds four image URLs to a two-by-two GridLayout of ImageViews, along with a margin value, a
 * background placeholder and a Glide request listener. Each setter stores its value, marks one
 * dirty bit and requests a rebind, and setVariable routes data-binding ids to those setters.
 * executeBindings takes and clears the bits under the lock and reruns only the steps whose inputs
 * changed: image loads when the URLs or the listener change, outer margins for the ratio, and the
 * background for the placeholder. A full rebind, from construction or invalidateAll, reruns all of
 * them.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.binding.ImageViewBindingAdapterKt;
import app.binding.ViewExtensionsKt;
import resources.ThemeResources;
import com.bumptech.glide.request.RequestListener;
import app.di2.R;

import java.util.List;

public class ImageGridBinding2 extends DrawableListBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;
    @NonNull
    private final GridLayout gridLayout;
    @NonNull
    private final ImageView topLeftImage;
    @NonNull
    private final ImageView topRightImage;
    @NonNull
    private final ImageView bottomLeftImage;
    @NonNull
    private final ImageView bottomRightImage;
    /**
     * Pending-change bits, read and written under synchronized(this); they hold -1 during
     * construction until invalidateAll sets the single full-rebind bit.
     */
    private long dirtyFlags;

    public ImageGridBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns five slots: slot 0 is the grid, and slots 1 to 4 are the images in
        // top-left, top-right, bottom-left, bottom-right order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIds));
    }

    private ImageGridBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        this.gridLayout = (GridLayout) bindings[0];
        this.gridLayout.setTag(null);
        this.topLeftImage = (ImageView) bindings[1];
        this.topLeftImage.setTag(null);
        this.topRightImage = (ImageView) bindings[2];
        this.topRightImage.setTag(null);
        this.bottomLeftImage = (ImageView) bindings[3];
        this.bottomLeftImage.setTag(null);
        this.bottomRightImage = (ImageView) bindings[4];
        this.bottomRightImage.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 on its own reaches every block, since the masks 19, 20 and 24 all contain it.
            this.dirtyFlags = 16L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The casts are unchecked, so a value of the wrong type fails here with
        // ClassCastException; null passes every cast.
        if (71 == variableId) {
            this.setRequest((RequestListener<Drawable>) variable);
            return true;
        } else if (96 == variableId) {
            this.setUrls((List<String>) variable);
            return true;
        } else if (82 == variableId) {
            this.setRatio((Float) variable);
            return true;
        } else if (7 == variableId) {
            this.setPlaceholder((Drawable) variable);
            return true;
        } else {
            return false;
        }
    }

    public void setPlaceholder(Drawable placeholder) {
        this.placeholder = placeholder;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void setRequest(RequestListener<Drawable> imageRequest) {
        this.imageRequest = imageRequest;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(71);
        super.requestRebind();
    }

    /**
     * Null is allowed here; executeBindings turns it into 0 through safeUnbox.
     */
    public void setRatio(@Nullable Float ratio) {
        this.ratio = ratio;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(82);
        super.requestRebind();
    }

    /**
     * The value is stored in the labels field, and executeBindings reads indices 0 to 3 from it.
     */
    public void setUrls(List<String> labels) {
        this.labels = labels;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(96);
        super.requestRebind();
    }

    // Flag bits: 1 request, 2 urls, 4 ratio, 8 placeholder, 16 full rebind.
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        RequestListener<Drawable> binderRequest;
        List<String> binderLabels;
        Float binderRatio;
        Drawable binderPlaceholder;
        String topLeftUrl;
        String topRightUrl;
        String bottomLeftUrl;
        String bottomRightUrl;
        float ratioUnboxed;
        // Taking and clearing the bits together lets a setter that runs during binding schedule a
        // new pass rather than being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        binderRequest = this.imageRequest;
        binderLabels = this.labels;
        binderRatio = this.ratio;
        binderPlaceholder = this.placeholder;
        boolean hasPlaceholder = false;
        Drawable background = null;
        // Mask 19 means request, URLs or full rebind, so a listener change alone reloads all four
        // images with the current URLs. The list needs at least four entries, since get(3) on a
        // shorter list throws; a null list sends null URLs to every image.
        if ((dirtyFlags & 19L) != 0L && binderLabels != null) {
            topLeftUrl = binderLabels.get(0);
            topRightUrl = binderLabels.get(1);
            bottomRightUrl = binderLabels.get(3);
            bottomLeftUrl = binderLabels.get(2);
        } else {
            bottomRightUrl = null;
            bottomLeftUrl = null;
            topLeftUrl = null;
            topRightUrl = null;
        }

        // Mask 20 means ratio or full rebind; a null ratio becomes 0, so every outer margin is set
        // to 0.
        if ((dirtyFlags & 20L) != 0L) {
            ratioUnboxed = ViewDataBinding.safeUnbox(binderRatio);
        } else {
            ratioUnboxed = 0.0F;
        }

        if ((dirtyFlags & 24L) != 0L) {
            hasPlaceholder = binderPlaceholder != null;
            if ((dirtyFlags & 24L) != 0L) {
                if (hasPlaceholder) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }
        }

        if ((dirtyFlags & 24L) != 0L) {
            // Example: a null placeholder gives the themed ic_drawable_placeholder as the
            // background, while any non-null drawable is used as given.
            background = hasPlaceholder ? binderPlaceholder : ThemeResources.getDrawable(this.gridLayout.getContext(), R.drawable.ic_drawable_placeholder);
        }

        if ((dirtyFlags & 24L) != 0L) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.gridLayout, background);
        }

        // Each image gets the ratio only on the two sides that face the grid's edges, e.g.
        // top-left on its left and top and bottom-right on its right and bottom; the inner sides
        // are not set here.
        if ((dirtyFlags & 20L) != 0L) {
            ViewExtensionsKt.setLeftMargin(this.topLeftImage, ratioUnboxed);
            ViewExtensionsKt.setTopMargin(this.topLeftImage, ratioUnboxed);
            ViewExtensionsKt.setRightMargin(this.topRightImage, ratioUnboxed);
            ViewExtensionsKt.setTopMargin(this.topRightImage, ratioUnboxed);
            ViewExtensionsKt.setBottomMargin(this.bottomLeftImage, ratioUnboxed);
            ViewExtensionsKt.setLeftMargin(this.bottomLeftImage, ratioUnboxed);
            ViewExtensionsKt.setRightMargin(this.bottomRightImage, ratioUnboxed);
            ViewExtensionsKt.setBottomMargin(this.bottomRightImage, ratioUnboxed);
        }

        // All four loads share the automatic disk cache strategy, the same request listener and a
        // themed ic_drawable_failed drawable, which each call resolves from its own view's
        // context.
        if ((dirtyFlags & 19L) != 0L) {
            ImageView tempImageView = this.topLeftImage;
            Drawable failedDrawable = ThemeResources.getDrawable(tempImageView.getContext(), R.drawable.ic_drawable_failed);
            Boolean enabled = Boolean.TRUE;
            DiskCacheStrategy imageConfig = DiskCacheStrategy.AUTOMATIC;
            ImageViewBindingAdapterKt.loadImage(tempImageView, topLeftUrl, null, null, null, null, null, failedDrawable, null, null, enabled, null, null, null, null, null,
                    imageConfig, binderRequest);
            tempImageView = this.topRightImage;
            ImageViewBindingAdapterKt.loadImage(tempImageView, topRightUrl, null, null, null, null, null, ThemeResources.getDrawable(tempImageView.getContext(), R.drawable.ic_drawable_failed), null, null, enabled,
                    null, null, null, null, null, imageConfig, binderRequest);
            tempImageView = this.bottomLeftImage;
            ImageViewBindingAdapterKt.loadImage(tempImageView, bottomLeftUrl, null, null, null, null, null, ThemeResources.getDrawable(tempImageView.getContext(), R.drawable.ic_drawable_failed), null, null, enabled,
                    null, null, null, null, null, imageConfig, binderRequest);
            tempImageView = this.bottomRightImage;
            ImageViewBindingAdapterKt.loadImage(tempImageView, bottomRightUrl, null, null, null, null, null, ThemeResources.getDrawable(tempImageView.getContext(), R.drawable.ic_drawable_failed), null, null, enabled,
                    null, null, null, null, null, imageConfig, binderRequest);
        }

    }

    static {
        // Both are null, so mapBindings finds all five views from their layout tags alone.
        includedLayouts = null;
        viewIds = null;
    }
}
