/*
 * Binds one featured item card, writing the item's title, subtitle, text color and large image
 * into its views. A click reports the item and its rank to a listener. Setters OR bits into
 * dirtyFlags and schedule a rebind, and executeBindings writes the item views only when the item
 * bit (0x2) or the full-rebind bit (0x8) is set. The listener and the rank are read only at click
 * time, and no observable fields are registered.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ImageViewBindingAdapterKt;
import app.binding.TextViewUtilsKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import res.R;

import com.telretec.triple.api.model.response.FeaturedItem;
import com.telretec.triple.api.model.response.ImageUrl;
import com.telretec.triple.api.model.response.article.TextStyle;
import com.telretec.triple.api.model.response.image.BaseImage;
import com.telretec.triple.feature.curation.FeaturedItemClickListener;

public class FeaturedItemBinding2  extends FeaturedItemBinding implements ClickListener.ClickCallback {

    /**
     * There are no included layouts and no views found by id alone, so mapBindings finds all four
     * views by their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Bits: 0x1 listener, 0x2 item, 0x4 rank, 0x8 full rebind. Starting at -1 makes hasPendingBindings() report
     * pending work before the first pass.
     */
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView subtitleText;
    // listeners
    private final View.OnClickListener clickListener;

    /**
     * The four slots are 0 for the root, 1 for the image, 2 for the title and 3 for the subtitle.
     */
    public FeaturedItemBinding2 (DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FeaturedItemBinding2 (DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means this binding registers no observable fields, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
        );
        this.imageView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[3];
        this.subtitleText.setTag(null);

        setRootTag(root);
        // listeners
        clickListener = new ClickListener(this, 1);
        // Invalidate through binding.
        invalidateAll();
    }

    /**
     * Only its own flags count, since this binding contains no included bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the flags with 0x8, which both branches of executeBindings test, so the next pass
     * rewrites every view and attaches the click handling again.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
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
    // localize variables for thread safety
        // item
        FeaturedItem item = this.mItem;
        // item.image.largeSize.url
        String itemGetImageGetLargeSizeGetUrl = null;
        // item.style
        TextStyle itemStyle = null;
        // item.style.color
        String itemStyleColor = null;
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item.title
        String itemTitle = null;
        // item.image
        BaseImage itemImage = null;
        // item.image.largeSize
        ImageUrl itemImageLargeSize = null;
        // item.subtitle
        String itemSubtitle = null;

        itemJavaLangObjectNull = (item) != (null);
        // 0xa means an item change (0x2) or a full rebind (0x8). Rank and listener changes (0x4,
        // 0x1) skip all view work, because those values are needed only at click time.
        if ((dirtyFlags & 0xaL) != 0L) {

                if (itemJavaLangObjectNull) {
                    itemStyle = item.getStyle();
                    itemTitle = item.getTitle();
                    itemImage = item.getImage();
                    itemSubtitle = item.getSubtitle();
                }


                // Each step of item.style.color and item.image.largeSize.url stops at the first
                // null and leaves the result null; for example, an item without an image loads a
                // null url.
                if (itemStyle != null) {
                    itemStyleColor = itemStyle.getColor();
                }
                if (itemImage != null) {
                    itemImageLargeSize = itemImage.getLargeSize();
                }
                if (itemImageLargeSize != null) {
                    itemGetImageGetLargeSizeGetUrl = itemImageLargeSize.getUrl();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0L) {
            // Loads the large image with the corner-radius dimension in px and a TRUE flag,
            // leaving every other option null.
            ImageViewBindingAdapterKt.loadImage(this.imageView, itemGetImageGetLargeSizeGetUrl, null, null, null, null, null, null, null, null, java.lang.Boolean.TRUE, null, imageView.getResources().getDimension(R.dimen.corner_radius), null, null, null, null, null);

            TextViewBindingAdapter.setText(this.titleText, itemTitle);
            // The title and the subtitle share the style's color string, so a null style passes
            // null to both.
            TextViewUtilsKt.setTextColorFromString(this.titleText, itemStyleColor);
            TextViewBindingAdapter.setText(this.subtitleText, itemSubtitle);
            TextViewUtilsKt.setTextColorFromString(this.subtitleText, itemStyleColor);
        }
        if ((dirtyFlags & 0x8L) != 0L) {
            // The ripple background and the click listener never change, so they are set only on a
            // full rebind.
            ViewExtensionsKt.setRippleBackground(this.rootLayout, null, rootLayout.getResources().getDimension(R.dimen.corner_radius), null, java.lang.Boolean.TRUE);
            ViewExtensionsKt.setClickListener(this.rootLayout, this.clickListener, null);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void onItemClick(int position, View callbackArg_0) {
        // localize variables for thread safety
        // listener
        FeaturedItemClickListener listener = this.mCurationViewModel;
        // item
        FeaturedItem item = this.mItem;
        // rank
        Integer rank = this.mIndex;
        // listener != null
        boolean listenerJavaLangObjectNull = false;

        // Reads the current listener, item and rank at click time; with no listener the click does
        // nothing, and the item or the rank may be null.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {
            listener.onItemAction(item, rank);
        }
    }


    /**
     * Maps 31 to the listener, 49 to the item and 64 to the rank; other ids are reported as
     * unhandled.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 31 :
                setListener((FeaturedItemClickListener) variable);
                return true;
            case 49 :
                setItem((FeaturedItem) variable);
                return true;
            case 64 :
                setRank((java.lang.Integer) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * Sets only bit 0x1, which neither view mask tests, so a new listener changes no views and is
     * used from the next click on.
     */
    public void setListener (@Nullable FeaturedItemClickListener Listener) {
        this.mCurationViewModel = Listener;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    /**
     * Sets bit 0x2, so the next pass re-reads every item value and rewrites the image, texts and
     * colors.
     */
    public void setItem (@Nullable FeaturedItem Item) {
        this.mItem = Item;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    /**
     * Sets bit 0x4, which likewise affects only what onItemClick passes on.
     */
    public void setRank (@Nullable Integer Rank) {
        this.mIndex = Rank;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): item
        flag 2 (0x4L): rank
        flag 3 (0x8L): null
    flag mapping end*/
}
