/*
 * Binds a quick-menu entry: an image loaded from the item's extra-small URL, a title, and a badge
 * label whose visibility follows the item's show-badge flag. These sit inside a rounded ripple
 * container that forwards clicks, with the item and an integer, to a PostCurationListener. Setters
 * mark bits 0x1 (listener), 0x2 (item) and 0x4 (badge count) and request a rebind. Only the item
 * bit and the full-rebind bit 0x8 change views, because the listener and count are read at click
 * time.
 */
package app.binding2;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.actions.PostCurationListener;
import app.di2.ViewIds;
import com.telretec.triple.api.model.response.QuickMenuItem;
import com.telretec.triple.api.model.response.image.BaseImage;

public class QuickMenuItemBinding extends QuickMenuBindingBase implements app.click.ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mBoundView0;
    @NonNull
    private final ImageView mImageView;
    private final View.OnClickListener mCallback;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The icon frame is mapped by id only, at index 4, and carries no binding; indices 1 to 3
        // are tagged views.
        sViewsWithIds.put(ViewIds.iconFrame, 4);
    }

    public QuickMenuItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private QuickMenuItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing here is observable, so onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (FrameLayout) bindings[4]
                , (TextView) bindings[2]
        );
        this.label.setTag(null);
        this.mBoundView0 = (ConstraintLayout) bindings[0];
        this.mBoundView0.setTag(null);
        this.mImageView = (ImageView) bindings[1];
        this.mImageView.setTag(null);
        this.badgeText.setTag(null);
        setRootTag(root);
        mCallback = new app.click.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        PostCurationListener viewModel = this.viewModel;
        QuickMenuItem item = quickMenuItem;
        Integer position = this.position;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A null listener makes the click a no-op; the item and the stored integer may be null and
        // are passed through as is.
        if (viewModelJavaLangObjectNull) {
            viewModel.onQuickMenuClick(item, position);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 31, 49 and 64 route to setViewModel, setItem and setBadgeCount; any other id returns
        // false.
        if (31 == variableId) {
            setViewModel((PostCurationListener) variable);
        } else if (49 == variableId) {
            setItem((QuickMenuItem) variable);
        } else if (64 == variableId) {
            setBadgeCount((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(PostCurationListener ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setItem(QuickMenuItem Item) {
        this.quickMenuItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    public void setBadgeCount(Integer BadgeCount) {
        // The value is kept in the position field. The 0x4 bit it sets is in no mask of
        // executeBindings, so no view changes and the value reaches only onQuickMenuClick.
        this.position = BadgeCount;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        QuickMenuItem item = quickMenuItem;
        boolean itemShowBadge = false;
        String itemTitle = null;
        String itemBadge = null;
        BaseImage itemImage = null;
        String itemImageJavaLangObjectNullItemImageGetExtraSmallUrl = null;

        // Mask 0xa is item or full rebind. With a null item every value stays null or false, so
        // the label is hidden and the image gets a null URL.
        if ((dirtyFlags & 0xaL) != 0) {
            if (item != null) {
                // read item.showBadge
                itemShowBadge = item.getShowBadge();
                // read item.title
                itemTitle = item.getTitle();
                // read item.image
                itemImage = item.getImage();
                // read item.badge
                itemBadge = item.getBadge();
            }
            if (itemImage != null) {
                itemImageJavaLangObjectNullItemImageGetExtraSmallUrl = itemImage.getExtraSmallUrl();
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The label shows the item's badge string and the badge text view shows the title. The
            // label's visibility then follows showBadge, so an item with a badge string but
            // showBadge false keeps it gone.
            TextViewBindingAdapter.setText(this.label, itemBadge);
            app.binding.ViewExtensionsKt.setVisibleOrGone(this.label, itemShowBadge);
            app.binding.ImageViewBindingAdapterKt.loadImage(this.mImageView, itemImageJavaLangObjectNullItemImageGetExtraSmallUrl, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            TextViewBindingAdapter.setText(this.badgeText, itemTitle);
        }
        // Ripple and listener are applied once, on a full rebind; the corner radius comes from a
        // dimension resource, and the callback reads the fields on each click.
        if ((dirtyFlags & 0x8L) != 0) {
            app.binding.ViewExtensionsKt.setRippleBackground(this.mBoundView0, null, this.mBoundView0.getResources().getDimension(app.di2.DimenRes.cornerRadius), null, true);
            app.binding.ViewExtensionsKt.setClickListener(this.mBoundView0, this.mCallback, null);
        }
    }
}
