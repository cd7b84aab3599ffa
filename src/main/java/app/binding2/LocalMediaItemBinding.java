/*
 * Binds a single SquareImageView root so that clicking it calls onConfirm on the
 * MediaPickerCallbacks held in mItem. setItem stores the callbacks and flags 0x1. setHandler
 * stores a LocalMediaItem with no flag, notification or rebind. executeBindings acts only on 0x4,
 * which invalidateAll sets, and then attaches the click listener. No observable fields are
 * registered, so onFieldChange never reports a change.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import com.telretec.base.view.widget.SquareImageView;
import com.telretec.triple.feature.localmedia.LocalMediaItem;
import com.telretec.triple.feature.localmedia.MediaPickerCallbacks;

public class LocalMediaItemBinding extends LocalMediaBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final SquareImageView mboundView0;
    // listeners
    private final View.OnClickListener mCallback5;

    public LocalMediaItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout has one bound view, the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private LocalMediaItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields are registered by this binding.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (SquareImageView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x4 is the only bit executeBindings tests, so this is what attaches the
                // click listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 31 goes to setItem (MediaPickerCallbacks) and id 49 to setHandler
        // (LocalMediaItem); any other id returns false.
        if (31 == variableId) {
            setItem((MediaPickerCallbacks) variable);
        }
        else if (49 == variableId) {
            setHandler((LocalMediaItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable MediaPickerCallbacks item) {
        this.mItem = item;
        synchronized(this) {
            // Flag 0x1 is not tested in executeBindings. The callbacks are read at click time, so
            // a new value works without a view update.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setHandler(@Nullable LocalMediaItem handler) {
        // Only stores the value; no dirty flag, property notification or rebind follows.
        this.mHandler = handler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero registered fields there is nothing to observe, so every change is reported as
        // not handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared under the lock, so a later invalidateAll gets
            // its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener is attached only on a full invalidation, never on a setItem alone.
            ViewExtensionsKt.setClickListener(this.mboundView0, this.mCallback5, null);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int callbackArg_0, View callbackArg_1) {
        // localize variables for thread safety
        // viewModel
        MediaPickerCallbacks viewModel = mItem;



        // mItem is read at click time; a click with no callbacks set does nothing.
        if ((viewModel) != (null)) {




            viewModel.onConfirm();
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
