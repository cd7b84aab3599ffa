/*
 * Binds a feed image cell: it loads an item's large image URL into the icon, shows a divider when
 * the surrounding state holds more than one image, and sends icon clicks with both state and item
 * to a FeedHandler. Each setter ORs its own dirty bit (item 0x1, handler 0x2, state 0x4) and
 * requests a rebind; bit 0x8 marks a full rebind. executeBindings takes and clears the bits under
 * the lock and updates only the views whose masks they hit. The handler bit feeds no view, because
 * the handler is read only at click time.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.feed2.FeedHandler;
import com.telretec.triple.api.model.response.image.BaseImage;
import feed.item.FeedImageUiModel;
import feed.item.FeedItem.SingleItem;

import java.util.List;

public class ImageItemBinding5 extends IconBindingBase implements app.click.ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mBoundView0;
    @NonNull
    private final View mDivider;
    private final View.OnClickListener mCallback;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // No view is mapped by id only, so mapBindings finds all three views (root, icon, divider)
        // by binding tag.
        sViewsWithIds = null;
    }

    public ImageItemBinding5(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ImageItemBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
        );
        this.icon.setTag(null);
        this.mBoundView0 = (ConstraintLayout) bindings[0];
        this.mBoundView0.setTag(null);
        this.mDivider = (View) bindings[2];
        this.mDivider.setTag(null);
        setRootTag(root);
        // One callback serves the icon, so source id 1 is not checked in onItemClick.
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
            // Assigns rather than ORs, so a fresh invalidation leaves only the full-rebind bit,
            // which every mask below contains.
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
        // Fields are read at click time, so the handler gets the latest state and item even if no
        // rebind has run since they were set.
        FeedImageUiModel item = itemModel;
        FeedHandler presenter = this.presenter;
        SingleItem state = headerModel;
        boolean presenterJavaLangObjectNull = false;

        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            presenter.onFeedImageClick(state, item);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 24, 31 and 39 route to setState, setViewModel and setItem; any other id returns
        // false.
        if (24 == variableId) {
            setState((SingleItem) variable);
        } else if (31 == variableId) {
            setViewModel((FeedHandler) variable);
        } else if (39 == variableId) {
            setItem((FeedImageUiModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setState(SingleItem state) {
        this.headerModel = state;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public void setViewModel(FeedHandler ViewModel) {
        this.presenter = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setItem(FeedImageUiModel Item) {
        this.itemModel = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FeedImageUiModel item = itemModel;
        SingleItem state = headerModel;
        BaseImage image = null;
        String imageLargeUrl = null;
        List<FeedImageUiModel> stateJavaLangObjectNullStateGetImages = null;
        boolean stateImagesSizeGreaterThanTrue = false;

        // Mask 0x9 is item or full rebind. A null item, or an item without an image, leaves the
        // URL null, and loadImage still receives it along with the placeholder.
        if ((dirtyFlags & 0x9L) != 0) {
            if (item != null) {
                // read item.getImage()
                image = item.getImage();
            }
            if (image != null) {
                // read image.getLargeUrl()
                imageLargeUrl = image.getLargeUrl();
            }
        }
        // Mask 0xc is state or full rebind. For example, a state with two images gives size 2 > 1
        // and shows the divider, while a null state or null list counts as 0 and hides it.
        if ((dirtyFlags & 0xcL) != 0) {
            if (state != null) {
                // read state.getImages()
                stateJavaLangObjectNullStateGetImages = state.getImages();
            }
            // the divider shows only when there is more than one image
            if ((stateJavaLangObjectNullStateGetImages != null ? stateJavaLangObjectNullStateGetImages.size() : 0) > 1) {
                stateImagesSizeGreaterThanTrue = true;
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            app.binding.ImageViewBindingAdapterKt.loadImage(this.icon, imageLargeUrl, null, null, resources.ThemeResources.getDrawable(this.icon.getContext(), app.di2.DrawableResources.imagePlaceholder), null, null, null, null, null, true, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on a full rebind; the callback reads the current fields itself, so
            // later setter calls need no rewiring.
            app.binding.ViewExtensionsKt.setClickListener(this.icon, this.mCallback, null);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            app.binding.ViewExtensionsKt.setVisibleOrGone(this.mDivider, stateImagesSizeGreaterThanTrue);
        }
    }
}
