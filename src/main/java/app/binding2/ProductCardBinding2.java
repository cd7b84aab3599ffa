/*
 * Binds a SectionEntryUiModel product card: an image loaded from its URL with a placeholder, a
 * badge text view with its own background, a title and a trimmed subtitle, all inside a round
 * ripple frame that handles clicks. Setters store the product, quantity and listener in inherited
 * fields and mark dirty bits. Only a new product or a full rebind changes views. Quantity and
 * listener are read by onItemClick, which passes product and quantity to the listener.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.binding.ImageViewBindingAdapterKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.actions.PostCurationListener;
import app.feature.image.Shape;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.di2.DrawableResources;
import app.servicemain.SectionEntryUiModel;

public class ProductCardBinding2 extends FrameImageBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIds = null;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView titleView;
    private final View.OnClickListener clickListener;
    /**
     * Bits: 0x1 product, 0x2 quantity, 0x4 listener, 0x8 full rebind; executeBindings only tests
     * masks 0x9 and 0x8.
     */
    private long dirtyFlags = -1;
    public ProductCardBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 root layout, 1 frame, 2 image, 3 badge text, 4 title, 5 subtitle.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIds));
    }
    private ProductCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        this.frame.setTag(null);
        this.image.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        clickListener = new ClickListener(this, 1);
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
                // 0x8 overlaps both masks, so a full rebind redoes the frame setup and the product
                // views.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (49 == variableId) {
            setProduct((SectionEntryUiModel) variable);
            return true;
        }
        if (64 == variableId) {
            setQuantity((Integer) variable);
            return true;
        }
        if (31 == variableId) {
            setActionListener((PostCurationListener) variable);
            return true;
        }
        return false;
    }
    public void setActionListener(@Nullable PostCurationListener actionListener) {
        // The listener lives in the inherited coupon field and is only read at click time; its 0x4
        // bit matches no mask in executeBindings.
        super.coupon = actionListener;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setProduct(@Nullable SectionEntryUiModel product) {
        super.slot = product;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    public void setQuantity(@Nullable Integer quantity) {
        // Likewise, the quantity only reaches onItemClick; 0x2 triggers no view update.
        super.badgeCount = quantity;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Zeroing inside the lock lets changes made during view updates trigger another pass.
            this.dirtyFlags = 0;
        }
        Drawable productGetBadgeDrawableViewGetRootGetContext = null;
        boolean productHasSubtitle = false;
        // The product is read once into a local so the whole pass uses one value.
        SectionEntryUiModel product = slot;
        boolean productHasBadge = false;
        String productGetTitle = null;
        String productGetSubtitle = null;
        String productGetBadgeTextViewGetRootGetContext = null;
        String stringTrim = null;
        String productGetImageUrl = null;

        // 0x9: a new product or a full rebind reads every product value once, passing the root's
        // context to the badge text and drawable getters.
        if ((dirtyFlags & 0x9L) != 0) {

                if (product != null) {
                    // read product.title
                    productGetTitle = product.getTitle();
                    // read product.hasBadge
                    productHasBadge = product.hasBadge();
                    // read product.subtitle
                    productGetSubtitle = product.getSubtitle();
                    // read product.getBadgeText(getRoot().getContext())
                    productGetBadgeTextViewGetRootGetContext = product.getBadgeText(getRoot().getContext());
                    // read product.imageUrl
                    productGetImageUrl = product.getImageUrl();
                    // read product.getBadgeDrawable(getRoot().getContext())
                    productGetBadgeDrawableViewGetRootGetContext = product.getBadgeDrawable(getRoot().getContext());
                }

                // read product.subtitle != null
                productHasSubtitle = (productGetSubtitle) != (null);

                // Trimming needs a non-null subtitle. Visibility still uses the untrimmed check,
                // so a subtitle of "  " stays visible with empty text.
                if (productGetSubtitle != null) {
                    // read product.subtitle.trim()
                    stringTrim = productGetSubtitle.trim();
                }
        }

        if ((dirtyFlags & 0x8L) != 0) {
            // Frame background and click listener never depend on the product, so they are set
            // only on the full rebind.
            ViewExtensionsKt.setRippleBackground(this.frame, null, 0.0F, Shape.OVAL, Boolean.TRUE);
            ViewExtensionsKt.setClickListener(this.frame, this.clickListener, null);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // A null URL from a missing product is passed on as is; besides the URL, the given
            // arguments include the placeholder drawable and automatic disk caching.
            ImageViewBindingAdapterKt.loadImage(this.image, productGetImageUrl, null, null, null, null, null, AppCompatResources.getDrawable(this.image.getContext(), DrawableResources.imagePlaceholder), null, Boolean.TRUE, null, null, null, null, null, null, DiskCacheStrategy.AUTOMATIC, null);
            // The view stored as titleView shows the badge text and background, and is gone when
            // hasBadge is false.
            TextViewBindingAdapter.setText(this.titleView, productGetBadgeTextViewGetRootGetContext);
            ViewBindingAdapter.setBackground(this.titleView, productGetBadgeDrawableViewGetRootGetContext);
            ViewExtensionsKt.setVisibleOrGone(this.titleView, productHasBadge);
            TextViewBindingAdapter.setText(this.title, productGetTitle);
            TextViewBindingAdapter.setText(this.subtitle, stringTrim);
            ViewExtensionsKt.setVisibleOrGone(this.subtitle, productHasSubtitle);
        }
    }

    @Override
    public final void onItemClick(int id, View view) {
        PostCurationListener couponListener = coupon;
        SectionEntryUiModel product = slot;
        Integer quantity = badgeCount;
        // Only the listener is checked; product and quantity may be passed as null.
        if ((couponListener) != (null)) {
            couponListener.onCurationItemSelect(product, quantity);
        }
    }
}
