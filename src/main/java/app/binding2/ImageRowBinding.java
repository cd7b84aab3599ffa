/*
 * Binds a post image into a clickable row and keeps the image URL back while the post's blocked
 * flag is true. The model's blocked observable is registered as local field 0, so toggling it
 * marks the row again and reloads the image. The setters store the presenter and model in
 * base-class fields and mark bits. executeBindings loads the image only on a model, blocked or
 * full-rebind change, and a click on the root reports the current model to the presenter.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.binding.ImageViewBindingAdapterKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.feature.date.CommunityItemListener;
import app.feature.profile.PostItemUiModel;

import com.telretec.triple.api.model.response.image.BaseImage;

public class ImageRowBinding extends BaseImageBinding2 implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout root;
    private final View.OnClickListener clickListener;

    /**
     * Bit 1 is the blocked observable, 2 the presenter, 4 the model and 8 a full rebind. Bits 16
     * (not blocked) and 32 (blocked) are set inside executeBindings.
     */
    private long dirtyFlags = -1L;

    public ImageRowBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ImageRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ImageView) bindings[1]);
        this.image.setTag((Object) null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag((Object) null);
        setRootTag(root);
        clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeSelected((ObservableField) object, fieldId);
    }

    private boolean onChangeSelected(ObservableField<Boolean> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (31 == variableId) {
            setPresenter((CommunityItemListener) variable);
        } else if (49 != variableId) {
            return false;
        } else {
            setViewModel((PostItemUiModel.PostImageUiModel) variable);
        }
        return true;
    }

    public void setPresenter(@Nullable CommunityItemListener communityItemListener) {
        this.overlay = communityItemListener;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setViewModel(@Nullable PostItemUiModel.PostImageUiModel postImageUiModel) {
        this.thumbnailBinding = postImageUiModel;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PostItemUiModel.PostImageUiModel model = this.thumbnailBinding;
        boolean blocked = false;
        // Mask 13 covers bits 1, 4 and 8, so a change of presenter alone skips the image.
        // safeUnbox turns a null model, observable or value into false.
        long blockedFlags = dirtyFlags & 13L;
        if (blockedFlags != 0) {
            ObservableField<Boolean> observableBlocked = null;
            if (model != null) {
                observableBlocked = model.getBlocked();
            }
            // Registering on each pass follows the current model's observable, and a null model
            // unregisters slot 0.
            updateRegistration(0, observableBlocked);
            blocked = ViewDataBinding.safeUnbox(observableBlocked != null ? observableBlocked.get() : null);
            if (blockedFlags != 0) {
                if (blocked) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }
        }
        String largeUrl = null;
        // Bit 16 means not blocked, so the large URL is looked up only when it will be shown. For
        // example, blocked true sets bit 32, largeUrl stays null and loadImage receives null.
        // Blocked false sets bit 16 and uses the media's large URL, or null if the media is
        // missing.
        if ((dirtyFlags & 16L) != 0) {
            BaseImage media = null;
            if (model != null) {
                media = model.getMedia();
            }
            if (media != null) {
                largeUrl = media.getLargeUrl();
            }
        }
        String blockedLargeUrl = null;
        if ((13 & dirtyFlags) != 0) {
            if (!blocked) {
                blockedLargeUrl = largeUrl;
            }
            ImageViewBindingAdapterKt.loadImage(this.image, blockedLargeUrl, null, null, null, null, null, null, null, null, true, null, null, null, null, null, null, null);
        }
        if ((8 & dirtyFlags) != 0) {
            // Only a full rebind attaches the click listener; the presenter and model are read
            // when the row is clicked.
            ViewExtensionsKt.setClickListener(this.root, this.clickListener, null);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        CommunityItemListener communityItemListener = this.overlay;
        PostItemUiModel.PostImageUiModel postImageUiModel = this.thumbnailBinding;
        if (communityItemListener != null) {
            // The model may be null and is passed on as is; without a presenter the click is
            // dropped.
            communityItemListener.onReactionClicked(postImageUiModel);
        }
    }
}
