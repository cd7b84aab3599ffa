/*
 * Binds an image view to an Attachment and sends taps on it to a PhotoHandler. Setters store the
 * value, mark a dirty bit and request a rebind. executeBindings then takes and clears those bits
 * under the object lock and pushes only the affected values to the image view. Taps arrive through
 * a ClickListener created in the constructor, which calls onItemClick. That method reads the
 * current handler and attachment at tap time rather than at bind time.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.view.widget.RoundedStrokeImageView;

import app.click.ClickListener;
import app.trip.model2.Attachment;
import memo.MemoAttachmentImagesKt;
import memo.PhotoAttachmentAdapter;

public class ClickableImageBinding2 extends ActionBindingBase implements ClickListener.ClickCallback  {

    /**
     * Both are null: there are no included layouts and no views looked up by id, so mapBindings
     * finds the two views through its view count and their tags.
     */
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    static {
        includes = null;
        viewsWithIds = null;
    }
    // bit 1: listener, bit 2: item, bit 4: invalidate all
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final FrameLayout root;
    @NonNull
    private final RoundedStrokeImageView imageView;
    // listeners
    private final View.OnClickListener clickCallback;

    /**
     * True from the moment a setter or invalidateAll sets a bit until the next executeBindings
     * clears them all.
     */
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
            // This replaces the flags rather than OR-ing them, because bit 4 alone selects every
            // branch in executeBindings: 0x4 & 0x6 and 0x4 & 0x4 are both nonzero.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the constructor passes a local field count of
        // 0, so no field change can reach here.
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // localize variables for thread safety
        PhotoAttachmentAdapter.PhotoHandler photoHandler = super.clickCallback;
        // actionHandler holds the Attachment stored by setItem. The handler above is
        // super.clickCallback, the PhotoHandler stored by setListener, a different field from this
        // class's View.OnClickListener clickCallback.
        Attachment item = this.actionHandler;
        // With no handler the tap is dropped; a null item is still passed on when a handler
        // exists.
        if (photoHandler != null) {
            photoHandler.onItemClicked(item);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 31 and 49 are the ones the two setters pass to notifyPropertyChanged. Any other id
        // returns false and leaves state unchanged.
        if (31 == variableId) {
            setListener((PhotoAttachmentAdapter.PhotoHandler) variable);
        } else if (49 == variableId) {
            setItem((Attachment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;

    }

    public void setListener(PhotoAttachmentAdapter.PhotoHandler Listener) {
        super.clickCallback = Listener;
        synchronized (this) {
            // Bit 1 falls in neither mask of executeBindings, so a new listener changes no view;
            // it takes effect because onItemClick reads it on the next tap.
            mDirtyFlags |= 0x1L;

        }

        notifyPropertyChanged(31);

        super.requestRebind();

    }

    public void setItem(Attachment Item) {
        this.actionHandler = Item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Attachment Item = this.actionHandler;
        // Mask 0x6 covers bit 2 and bit 4. Example: setItem after the first bind leaves flags 0x2,
        // so 0x2 & 0x6 is nonzero and the image is rebound, while 0x2 & 0x4 is zero and the click
        // listener is not set again.
        if ((dirtyFlags & 0x6L) != 0) {
            MemoAttachmentImagesKt.bindImage(this.imageView, Item)
            ;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // This runs only on a full invalidate, because the ClickListener instance never
            // changes after construction.
            app.binding.ViewExtensionsKt.setClickListener(this.imageView, this.clickCallback, null);
        }
    }

    public ClickableImageBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout has 2 views, the root frame and the image, which arrive as array slots 0 and
        // 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));

    }

    private ClickableImageBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.root = (FrameLayout) bindings[0];
        // Clears the tag that located this view during mapping, now that the field holds it.
        this.root.setTag(null);
        this.imageView = (RoundedStrokeImageView) bindings[1];
        this.imageView.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new ClickListener(this, 1);
        // This must follow creation of the click callback, because the first executeBindings runs
        // with bit 4 set and passes clickCallback to setClickListener.
        invalidateAll();
    }

}
