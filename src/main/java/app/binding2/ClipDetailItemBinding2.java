/*
 * Binds a clip user row by loading the user's photo into an image view and their name into a text
 * view, while a click anywhere on the root layout reports that user to a ClipDetailViewModel. The
 * setters set bits in mDirtyFlags and request a rebind, and executeBindings redraws only when the
 * user model or invalidate-all is marked. No observables are registered, and the click callback
 * reads the view model and user model at click time.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.telretec.triple.feature.clip.detail.ClipDetailViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ImageViewBindingAdapterKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.clip.ui.ClipUserUiModel;
import resources.ThemeResources;
import app.di2.DrawableResources;

public class ClipDetailItemBinding2 extends ClipDetailBinding6 implements ClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    @NonNull
    private final ConstraintLayout mRootLayout;
    /**
     * Built once with id 1; onItemClick does not check the id, since this is the only callback.
     */
    private final View.OnClickListener mCallback;

    public ClipDetailItemBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3-slot array holds the root layout at 0, the image at 1 and the title text at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ClipDetailItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observables can be registered, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.thumbnailImage.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        mCallback = new ClickListener(this, 1);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * @param sourceView The source view which the click event originated from.
     * @param callbackId The callback identifier.
     */
    @Override
    public final void onItemClick(int callbackId, View sourceView) {
        // Both fields are read at click time. Nothing happens until a presenter is set, and a null
        // user model is handed on unchanged.
        ClipDetailViewModel viewModel = clipItem;
        ClipUserUiModel viewModelClipModel = clipModel;
        if (viewModel != null) {
            viewModel.onUserClick(viewModelClipModel);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Other ids return false and store nothing; a value of the wrong type fails its cast.
        boolean variableSet = true;
        if (31 == variableId) {
            setPresenter((ClipDetailViewModel) variable);
        }
        else if (49 == variableId) {
            setItem((ClipUserUiModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x1 is in no mask that executeBindings checks, so a new presenter redraws nothing and is
     * used only on click.
     */
    public void setPresenter(ClipDetailViewModel Presenter) {
        this.clipItem = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setItem(ClipUserUiModel Item) {
        this.clipModel = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClipUserUiModel clipModel = this.clipModel;
        // Mask 0x6 covers the user model and invalidate-all. With a null model, the photo URL and
        // name are null, and the image adapter still gets the theme's profile placeholder
        // drawable.
        long clipModelDirty = dirtyFlags & 0x6L;
        String hostUserNickname;
        String hostUserProfileImageUrl;
        if (clipModelDirty != 0 && clipModel != null) {
            hostUserNickname = clipModel.getName();
            hostUserProfileImageUrl = clipModel.getPhotoUrl();
        } else {
            hostUserNickname = null;
            hostUserProfileImageUrl = null;
        }
        if (clipModelDirty != 0) {
            ImageView view = this.thumbnailImage;
            Boolean yes = Boolean.TRUE;
            ImageViewBindingAdapterKt.loadImage(view, hostUserProfileImageUrl, null, null,
                    ThemeResources.getDrawable(view.getContext(), DrawableResources.profilePlaceholder), null, null,
                    ThemeResources.getDrawable(this.thumbnailImage.getContext(), DrawableResources.profilePlaceholder), null,
                    yes, yes, null, null, null, null, null, null, null);
            TextViewBindingAdapter.setText(this.titleText, hostUserNickname);
        }
        // The listener is attached once per invalidate-all; a later presenter change needs no
        // rebind, because the callback reads the field when clicked.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewExtensionsKt.setClickListener(this.mRootLayout, this.mCallback, null);
        }
    }

    // Dirty flags: 0x1 clipItem, 0x2 clipModel, 0x4 invalidate all.
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
