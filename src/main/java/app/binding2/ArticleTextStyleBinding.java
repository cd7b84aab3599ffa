/*
 * Binds a featured banner item to an icon image and a label inside a constraint layout root, and
 * forwards icon taps to a listener. Each setter stores its value and sets one dirty bit: 0x1 for
 * the listener, 0x2 for the item and 0x4 for the position. invalidateAll sets 0x8, and
 * executeBindings reads and clears these bits to decide which views to refresh. Only the item bit
 * and the 0x8 bit touch views. The listener and position are read only when onItemClick fires, so
 * a tap sees their latest values without a rebind.
 */
package app.binding2;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.telretec.triple.api.model.response.article.TextStyle;

import app.actions.PostCurationListener;
import app.click.ClickListener;
import app.servicemain.FeaturedBannerUiModel;

public class ArticleTextStyleBinding extends ImageTextBinding5  implements ClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener callback;
    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 0x8, so the first
     * executeBindings runs both the one-time setup block and the item block.
     */
    private long dirtyFlags = -1;
    public ArticleTextStyleBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings collects 3 views from the layout: index 0 is the root ConstraintLayout, 1 an
        // ImageView and 2 a TextView, matching the casts in the private constructor.
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private ArticleTextStyleBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
                , (ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        this.iconView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelText.setTag(null);
        setRootTag(view);
        // Callback id 1 routes taps back to onItemClick; it is attached to the icon only in the
        // 0x8 block of executeBindings.
        this.callback = new ClickListener(this, 1);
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
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int _internalCallbackNum, View callbackArg_0) {
        PostCurationListener headerModel = this.mHeaderModel;
        FeaturedBannerUiModel itemModel = this.mItemModel;
        Integer count = this.mCount;
        boolean headerModelJavaLangObjectNull = false;
        // headerModel != null
        headerModelJavaLangObjectNull = (headerModel) != (null);
        if (headerModelJavaLangObjectNull) {
            headerModel.onCardClick(itemModel, count);
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (31 == variableId) {
            setViewModel((PostCurationListener) variable);
        }
        else if (49 == variableId) {
            setItem((FeaturedBannerUiModel) variable);
        }
        else if (64 == variableId) {
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(PostCurationListener ViewModel) {
        this.mHeaderModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setItem(FeaturedBannerUiModel Item) {
        this.mItemModel = Item;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    public void setPosition(Integer Position) {
        this.mCount = Position;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a setter called while views are being
        // updated sets its bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String ItemImageUrl = null;
        java.lang.String ItemTextColor = null;
        java.lang.String ItemTitle = null;
        TextStyle itemStyle = null;
        FeaturedBannerUiModel itemModel = this.mItemModel;

        // 0xa is the item bit 0x2 plus the invalidateAll bit 0x8; for example, setItem right after
        // construction leaves 0xa, running this block and the setup block, while setPosition alone
        // (0x4) updates no view.
        if ((dirtyFlags & 0xaL) != 0) {


                if (itemModel != null) {
                    // read item.imageUrl
                    ItemImageUrl = itemModel.getImageUrl();
                    // read item.style
                    itemStyle = itemModel.getStyle();
                    // read item.title
                    ItemTitle = itemModel.getTitle();
                }


                // read item.style.color
                ItemTextColor = (itemStyle != null) ? itemStyle.getColor() : null;
        }
        if ((dirtyFlags & 0xaL) != 0) {
            app.binding.ImageViewBindingAdapterKt.loadImage(this.iconView, ItemImageUrl, null, null, null, null, null, null, null, null, true, null, null, null, null, null, null, null);
            TextViewBindingAdapter.setText(this.labelText, ItemTitle);
            app.binding.TextViewUtilsKt.setTextColorFromString(this.labelText, ItemTextColor);
        }
        // bit 0x8 is set by invalidateAll
        if ((dirtyFlags & 0x8L) != 0) {
            // Runs only when 0x8 is set, so the ripple, the rounded outline and the click listener
            // are applied once per full invalidate rather than on each item change.
            app.binding.ViewExtensionsKt.setRippleBackground(this.iconView, null, this.iconView.getResources().getDimension(app.di2.AppResources.DimenRes.corner_radius), null, true);
            app.binding.ViewExtensionsKt.setCornerOutline(this.iconView, app.feature.image.Edge.ALL, this.iconView.getResources().getDimension(app.di2.AppResources.DimenRes.corner_radius));
            app.binding.ViewExtensionsKt.setClickListener(this.iconView, callback, null);
        }
    }

}
