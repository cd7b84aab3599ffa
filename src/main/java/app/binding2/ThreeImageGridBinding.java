/*
 * Binds a three-image GridLayout: a list of URLs is loaded into three ImageViews through Glide,
 * one float sets the spacing margins between them, and a drawable, or a theme default when it is
 * null, becomes the grid's background. Each setter stores its value, ORs in its bit (request
 * listener 1, URLs 2, scale 4, placeholder 8) and requests a rebind, and invalidateAll sets 16.
 * executeBindings takes and clears the bits under the lock, then recomputes only what the changed
 * bits reach.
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
import app.di2.DrawableResources;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import resources.ThemeResources;

import java.util.List;

public class ThreeImageGridBinding extends DrawableListBaseBinding {
    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;

    static {
        includedLayouts = null;
        // No view needs an ID lookup; the four slots of the bindings array are the grid and its
        // three images.
        viewsWithIds = null;
    }

    @NonNull
    private final GridLayout gridLayout;
    @NonNull
    private final ImageView firstImage;
    @NonNull
    private final ImageView secondImage;
    @NonNull
    private final ImageView thirdImage;
    // dirty flag
    private long dirtyFlags = -1;

    public ThreeImageGridBinding(final DataBindingComponent bindingComponent,
            @NonNull final View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts,
                        viewsWithIds));
    }

    private ThreeImageGridBinding(final DataBindingComponent bindingComponent, final View root,
            final Object[] bindings) {
        super(bindingComponent, root, 0);
        this.gridLayout = (GridLayout) bindings[0];
        this.gridLayout.setTag((Object) null);
        this.firstImage = (ImageView) bindings[1];
        this.firstImage.setTag((Object) null);
        this.secondImage = (ImageView) bindings[2];
        this.secondImage.setTag((Object) null);
        this.thirdImage = (ImageView) bindings[3];
        this.thirdImage.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
            // 16 falls in every mask executeBindings tests (0x13, 0x14, 0x18), so a full refresh
            // redoes images, margins and background.
            this.dirtyFlags = 16L;
        }

        requestRebind();
    }

    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    /**
     * Routes variable IDs to setters through unchecked casts; an unrecognised ID returns false.
     */
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        if(71 == variableId) {
            setRequestBuilder((RequestListener<Drawable>) variable);
        } else if(96 == variableId) {
            setUrls((List<String>) variable);
        } else if(82 == variableId) {
            setScale((Float) variable);
        } else if(7 == variableId) {
            setPlaceholder((Drawable) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setPlaceholder(final Drawable placeholder) {
        this.placeholder = placeholder;
        synchronized(this) {
            this.dirtyFlags |= 8L;
        }

        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * Stored as imageRequest and passed to every loadImage call as the Glide request listener; bit
     * 1 reloads all three images.
     */
    public void setRequestBuilder(final RequestListener<Drawable> requestBuilder) {
        this.imageRequest = requestBuilder;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        notifyPropertyChanged(71);
        super.requestRebind();
    }

    /**
     * Stored as ratio; bit 4 reapplies the margins.
     */
    public void setScale(final Float ratio) {
        this.ratio = ratio;
        synchronized(this) {
            this.dirtyFlags |= 4L;
        }

        notifyPropertyChanged(82);
        super.requestRebind();
    }

    /**
     * Stored as labels; bit 2 reloads all three images.
     */
    public void setUrls(final List<String> urls) {
        this.labels = urls;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }

        notifyPropertyChanged(96);
        super.requestRebind();
    }

    protected void executeBindings() {
        long dirtyFlags_0;
        synchronized(this) {
            dirtyFlags_0 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        final RequestListener<Drawable> requestBuilder = imageRequest;
        final java.util.List<java.lang.String> urls = labels;
        final Float ratio = this.ratio;
        final Drawable placeholder = this.placeholder;
        boolean gridLayoutContextDimenAppPlaceholderSquareGridLayoutContextDrawableAppPlaceholderSquareJavaLangObjectNull = true;
        boolean hasPlaceholder = false;
        Drawable getDrawableGridLayoutContextDimenAppPlaceholderSquareGridLayoutContextDrawableAppPlaceholderSquare = null;
        String urlsGet0;
        String urlsGet1;
        String urlsGet2;
        // 0x13 is listener, URLs or full refresh. A non-null list must hold at least three
        // entries, since indices 0 to 2 are read without a size check and a shorter list throws
        // IndexOutOfBoundsException; a null list gives three null URLs.
        if ((dirtyFlags_0 & 0x13L) != 0 && urls != null) {
            urlsGet0 = urls.get(0);
            urlsGet1 = urls.get(1);
            urlsGet2 = urls.get(2);
        } else {
            urlsGet2 = null;
            urlsGet1 = null;
            urlsGet0 = null;
        }
        final float scaleSafeUnbox;
        if ((dirtyFlags_0 & 0x14L) != 0) {
            // safeUnbox turns a null ratio into 0, which resets the margins to 0.
            scaleSafeUnbox = safeUnbox(ratio);
        } else {
            scaleSafeUnbox = 0.0F;
        }
        final long placeholderDirtyFlags = dirtyFlags_0 & 0x18L;
        if (placeholderDirtyFlags != 0) {
            // The long-named flag ends up meaning placeholder != null: it starts true and is
            // cleared only for a null placeholder.
            if(placeholder == null) {
                gridLayoutContextDimenAppPlaceholderSquareGridLayoutContextDrawableAppPlaceholderSquareJavaLangObjectNull = false;
            }
            if (placeholderDirtyFlags != 0) {
                if(gridLayoutContextDimenAppPlaceholderSquareGridLayoutContextDrawableAppPlaceholderSquareJavaLangObjectNull) {
                    dirtyFlags_0 |= 64L;
                } else {
                    dirtyFlags_0 |= 32L;
                }
            }
            hasPlaceholder = gridLayoutContextDimenAppPlaceholderSquareGridLayoutContextDrawableAppPlaceholderSquareJavaLangObjectNull;
        }
        // Same 0x18 mask as the block above, so hasPlaceholder has been computed before it is read
        // here.
        final long backgroundDirtyFlags = dirtyFlags_0 & 0x18L;
        if (backgroundDirtyFlags != 0) {
            // Example: a full refresh with no placeholder gives 0x10 & 0x18 nonzero and
            // hasPlaceholder false, so the theme's placeholderBackground becomes the grid
            // background; a non-null placeholder is used as is.
            if(!hasPlaceholder) {
                getDrawableGridLayoutContextDimenAppPlaceholderSquareGridLayoutContextDrawableAppPlaceholderSquare = ThemeResources.getDrawable(this.gridLayout
                        .getContext(), DrawableResources.placeholderBackground);
            } else {
                getDrawableGridLayoutContextDimenAppPlaceholderSquareGridLayoutContextDrawableAppPlaceholderSquare = placeholder;
            }
        }
        if (backgroundDirtyFlags != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground((View) this.gridLayout, (Drawable) getDrawableGridLayoutContextDimenAppPlaceholderSquareGridLayoutContextDrawableAppPlaceholderSquare);
        }
        // One value spaces the images: below the first, above and to the right of the second, to
        // the left of and above the third.
        if ((dirtyFlags_0 & 0x14L) != 0) {
            ViewExtensionsKt.setBottomMargin(this.firstImage, scaleSafeUnbox);
            ViewExtensionsKt.setTopMargin(this.secondImage, scaleSafeUnbox);
            ViewExtensionsKt.setRightMargin(this.secondImage, scaleSafeUnbox);
            ViewExtensionsKt.setLeftMargin(this.thirdImage, scaleSafeUnbox);
            ViewExtensionsKt.setTopMargin(this.thirdImage, scaleSafeUnbox);
        }
        // Each image gets the theme's imagePlaceholder drawable, automatic disk caching and the
        // shared request listener; a changed listener alone still reloads all three.
        if ((dirtyFlags_0 & 0x13L) != 0) {
            ImageViewBindingAdapterKt.loadImage(this.firstImage, urlsGet0, null, null, null, null, null, ThemeResources
                    .getDrawable(this.firstImage.getContext(), DrawableResources.imagePlaceholder), null, null, true, null, null, null, null, null, DiskCacheStrategy.AUTOMATIC, requestBuilder);
            ImageViewBindingAdapterKt.loadImage(this.secondImage, urlsGet1, null, null, null, null, null, ThemeResources
                    .getDrawable(this.secondImage.getContext(), DrawableResources.imagePlaceholder), null, null, true, null, null, null, null, null, DiskCacheStrategy.AUTOMATIC, requestBuilder);
            ImageViewBindingAdapterKt.loadImage(this.thirdImage, urlsGet2, null, null, null, null, null, ThemeResources
                    .getDrawable(this.thirdImage.getContext(), DrawableResources.imagePlaceholder), null, null, true, null, null, null, null, null, DiskCacheStrategy.AUTOMATIC, requestBuilder);
        }
    }
}
