/*
 * Binds up to two image URLs into a grid of two image views, with a ratio applied as margins
 * between them and a background drawable on the grid. Each setter stores its value in a field
 * inherited from BaseSummaryBinding3, sets its own dirty bit and requests a rebind.
 * executeBindings then snapshots and clears the bits and updates only the views whose inputs
 * changed. The bit 0x10 marks a full rebind and is part of every mask, so the first pass after
 * construction refreshes everything.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ImageViewBindingAdapterKt;
import app.binding.ViewExtensionsKt;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import app.di2.DrawableResources;
import resources.ThemeResources;

import java.util.List;

public class ImageGridBinding extends BaseSummaryBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Pending-change bits: 0x1 URLs, 0x2 ratio, 0x4 request listener, 0x8 placeholder, 0x10
     * everything. Every read and write happens under synchronized(this).
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final GridLayout gridLayout;
    @NonNull
    private final ImageView firstImageView;
    @NonNull
    private final ImageView secondImageView;

    public ImageGridBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the three views into slots 0 to 2; both static tables are null, so
        // no included layouts or id-only views take part.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ImageGridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.gridLayout = (GridLayout) bindings[0];
        this.gridLayout.setTag(null);
        this.firstImageView = (ImageView) bindings[1];
        this.firstImageView.setTag(null);
        this.secondImageView = (ImageView) bindings[2];
        this.secondImageView.setTag(null);
        setRootTag(root);
        // Leaves only the full-rebind bit pending, so the first executeBindings fills every view
        // even if no setter is ever called.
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
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int  fieldId) {
        // Always false because this binding registers no observable fields; its local field count
        // is 0.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Each known variable id goes to its setter. An unlisted id returns false, and a value of
        // the wrong type throws ClassCastException at the cast.
        if (96 == variableId) {
            setImageUrls((List<String>) variable);
        }
        else if (82 == variableId) {
            setRatio((Float) variable);
        }
        else if (71 == variableId) {
            setImageRequest((RequestListener<Drawable>) variable);
        }
        else if (7 == variableId) {
            setPlaceholder((Drawable) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPlaceholder(Drawable Placeholder) {
        // Stored in the inherited field background, which executeBindings reads as the grid
        // background.
        this.background = Placeholder;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void setImageRequest(RequestListener<Drawable> ImageRequest) {
        // Kept in iconImage and passed to both image loads; its bit 0x4 is inside the 0x15 mask,
        // so replacing the listener reloads both images.
        this.iconImage = ImageRequest;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    public void setRatio(Float Ratio) {
        // Kept in valueScale; a null value is allowed and binds as a 0 margin.
        this.valueScale = Ratio;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }

    public void setImageUrls(List<String> ImageUrls) {
        // Kept in sectionTitles; only the first two entries are ever read.
        this.sectionTitles = ImageUrls;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and resetting in one locked step means a setter that runs during this pass
            // sets fresh bits for the next pass instead of having them wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        List<String> imageUrls = this.sectionTitles;
        Float ratio = this.valueScale;
        RequestListener<Drawable> imageRequest = this.iconImage;
        Drawable placeholder = this.background;
        int placeholderSet = 1;
        int hasPlaceholder = 0;
        Drawable gridBackground = null;
        String firstImage;
        String secondImage;
        // A shorter list loads the views past its end with no URL. A null
        // list loads both views with no URL.
        if ((dirtyFlags & 0x15L) != 0L && imageUrls != null) {
            // Entries after index 1 are ignored, so ["a", "b", "c"] loads "a" and "b".
            secondImage = imageUrls.size() > 1 ? imageUrls.get(1) : null;
            firstImage = imageUrls.isEmpty() ? null : imageUrls.get(0);
        } else {
            firstImage = null;
            secondImage = null;
        }
        float ratioValue;
        if ((dirtyFlags & 0x12L) != 0L) {
            // safeUnbox turns a null Float into 0.0, so clearing the ratio removes the margins
            // instead of throwing.
            ratioValue = safeUnbox(ratio);
        } else {
            ratioValue = 0.0F;
        }
        long placeholderDirty = dirtyFlags & 0x18L;
        if (placeholderDirty != 0L) {
            // placeholderSet starts at 1 and drops to 0 only for a null drawable; hasPlaceholder
            // carries that result to the background choice below.
            if (placeholder == null) {
                placeholderSet = 0;
            }
            if (placeholderDirty != 0L) {
                dirtyFlags |= placeholderSet != 0 ? 0x40L : 0x20L;
            }
            hasPlaceholder = placeholderSet;
        }
        long backgroundDirty = dirtyFlags & 0x18L;
        if (backgroundDirty != 0L) {
            // fall back to the default placeholder when none is set
            gridBackground = hasPlaceholder == 0
                    ? ThemeResources.getDrawable(this.gridLayout.getContext(), DrawableResources.placeholderDrawable)
                    : placeholder;
        }
        if (backgroundDirty != 0L) {
            // Runs only when the placeholder bit or a full rebind is pending, so the theme lookup
            // above is skipped otherwise.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.gridLayout, gridBackground);
        }
        if ((dirtyFlags & 0x12L) != 0L) {
            // The same value pads both sides of the boundary between the two views: below the
            // first and above the second.
            ViewExtensionsKt.setBottomMargin(this.firstImageView, ratioValue);
            ViewExtensionsKt.setTopMargin(this.secondImageView, ratioValue);
        }
        // Both views reload together whenever the URLs, the listener or a full rebind is pending.
        // A view with a null URL is still passed to loadImage.
        if ((dirtyFlags & 0x15L) != 0L) {
            ImageView view = this.firstImageView;
            Drawable imageDrawable = ThemeResources.getDrawable(view.getContext(), DrawableResources.imagePlaceholder);
            Boolean disableOnLoad = Boolean.TRUE;
            // Each load gets the theme imagePlaceholder drawable, the TRUE flag,
            // DiskCacheStrategy.AUTOMATIC and the same request listener, which may be null.
            DiskCacheStrategy imageConfig = DiskCacheStrategy.AUTOMATIC;
            ImageViewBindingAdapterKt.loadImage(view, firstImage, null, null, null, null
            , null, imageDrawable, null, null, disableOnLoad, null, null, null
            , null, null, imageConfig, imageRequest);
            ImageView view1 = this.secondImageView;
            ImageViewBindingAdapterKt.loadImage(view1, secondImage, null, null, null, null
            , null, ThemeResources.getDrawable(view1.getContext(), DrawableResources.imagePlaceholder), null, null
            , disableOnLoad, null, null, null
            , null, null, imageConfig, imageRequest);
        }
    }
}
