/*
 * Binds one rounded image inside a LinearLayout to an ad banner item and forwards taps on it to a
 * FeedHandler. Setters store a value, OR in a bit (handler 0x1, banner 0x2, position 0x4) and
 * request a rebind, and invalidateAll sets 0x8. executeBindings loads the banner's image, sets
 * equal start and end margins from the position, and on a full refresh installs the ripple and the
 * click listener. The handler bit reaches no view; onItemClick reads the handler when the image is
 * tapped.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ImageViewBindingAdapterKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.di2.DimenRes;
import feed.item.FeedItem;
import app.feed2.FeedHandler;

public class RoundedImageBinding extends RoundedStrokeImageBindingBase implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * No view is looked up by ID; slot 0 of the 2-entry bindings array is the container and slot 1
     * the rounded image.
     */
    private static final SparseIntArray viewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout container;
    // listeners
    private final View.OnClickListener clickListener;

    /**
     * -1 sets every bit, so the binding counts as pending until the first executeBindings.
     */
    private long dirtyFlags = -1;

    public RoundedImageBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds));
    }

    private RoundedImageBinding(
            DataBindingComponent bindingComponent,
            View root,
            final Object[] bindings) {
        super(
                bindingComponent,
                root,
                0,
                (com.telretec.triple.view.widget.RoundedStrokeImageView) bindings[1]);
        this.roundedImageView.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in every mask executeBindings tests (0xa, 0xc, 0x8), so a full refresh redoes
            // image, margins, ripple and listener.
            dirtyFlags = 8L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (31 == variableId) {
            setViewModel((FeedHandler) variable);
        } else if (49 == variableId) {
            setCallback((feed.item.FeedItem.AdBannerItem) variable);
        } else if (83 == variableId) {
            setPosition((int) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x1 is in no update mask; the handler is only read at tap time.
     */
    public void setViewModel(FeedHandler viewModel) {
        this.imageRequest = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setCallback(feed.item.FeedItem.AdBannerItem callback) {
        this.imageHandler = callback;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    public void setPosition(int position) {
        this.imageIndex = position;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final FeedItem.AdBannerItem callbackImage = imageHandler;
        final int position = imageIndex;
        // 0xa is banner (0x2) or full refresh (0x8); a null banner gives a null image URL.
        final java.lang.String callbackImageImageCallbackImageImage = (dirtyFlags & 0xaL) != 0 && callbackImage != null ? callbackImage.getImage() : null;
        // 0xc is position (0x4) or full refresh (0x8).
        final long positionDirtyFlags = dirtyFlags & 0xcL;
        final float roundedImageViewAndroidDimenPosition1AndroidDimenFeedCurationMarginExternalRoundedImageViewAndroidDimenPosition1Default;
        if (positionDirtyFlags != 0) {
            // Position 1 takes the external margin on both sides and any other position the
            // default margin; for example position 3 gives defaultMargin at start and end.
            final boolean positionIsFirst = position == 1;
            if (positionDirtyFlags != 0) {
                dirtyFlags |= positionIsFirst ? 32L : 16L;
            }
            roundedImageViewAndroidDimenPosition1AndroidDimenFeedCurationMarginExternalRoundedImageViewAndroidDimenPosition1Default = roundedImageView.getResources().getDimension(positionIsFirst ? DimenRes.externalMargin : DimenRes.defaultMargin);
        } else {
            // The margin setters below test the same 0xc bits, so this 0 is never applied.
            roundedImageViewAndroidDimenPosition1AndroidDimenFeedCurationMarginExternalRoundedImageViewAndroidDimenPosition1Default = 0.0F;
        }

        if ((dirtyFlags & 0xcL) != 0) {
            ViewExtensionsKt.setEndMargin(this.roundedImageView, roundedImageViewAndroidDimenPosition1AndroidDimenFeedCurationMarginExternalRoundedImageViewAndroidDimenPosition1Default);
            ViewExtensionsKt.setStartMargin(this.roundedImageView, roundedImageViewAndroidDimenPosition1AndroidDimenFeedCurationMarginExternalRoundedImageViewAndroidDimenPosition1Default);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            ImageViewBindingAdapterKt.loadImage(this.roundedImageView, callbackImageImageCallbackImageImage, null, null, null, null, null, null, null, null, true, null, null, null, null, null, null, null);
        }
        // Ripple and click listener depend on no variable and are installed only on a full
        // refresh.
        if ((dirtyFlags & 0x8L) != 0) {
            ViewExtensionsKt.setRippleBackground(this.roundedImageView, null, this.roundedImageView.getResources().getDimension(DimenRes.rippleRadius), null, true);
            ViewExtensionsKt.setClickListener(this.roundedImageView, this.clickListener, null);
        }
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View view) {
        // imageRequest
        FeedHandler imageRequest = this.imageRequest;
        // imageHandler
        FeedItem.AdBannerItem imageHandler = this.imageHandler;
        // imageRequest != null
        boolean imageRequestJavaLangObjectNull = (imageRequest) != (null);

        if (imageRequestJavaLangObjectNull) {
            imageRequest.onHistoryClick(imageHandler);
        }
    }
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): callback
        flag 2 (0x4L): position
        flag 3 (0x8L): null
    flag mapping end*/
}
