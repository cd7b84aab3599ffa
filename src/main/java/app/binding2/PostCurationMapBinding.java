/*
 * Binds a single label whose click calls the listener's onEmptyAction. Only the listener setter
 * marks the binding dirty. The item and position setters just store their values. executeBindings
 * attaches the click listener only when bit 8 from invalidateAll is set.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.actions.PostCurationListener;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.servicemain.ClipItem;

public class PostCurationMapBinding extends ListItemBinding implements ClickListener.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final View.OnClickListener clickListener;
    @NonNull
    private final FrameLayout container;
    @NonNull
    private final TextView label;
    private long flags = -1L;

    public PostCurationMapBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        // Two slots are mapped: 0 is the root frame and 1 is the label.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private PostCurationMapBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // fieldCount 0: nothing is registered, so onFieldChange always returns false.
        super(bindingComponent, view, 0);

        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.label = (TextView) bindings[1];
        this.label.setTag(null);

        setRootTag(view);
        this.clickListener = new ClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.flags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is the only bit executeBindings tests; bit 1 from setListener only marks the
            // binding as pending.
            this.flags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldCount, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View callbackView) {
        // sourceId is ignored because the single ClickListener, id 1, is the only source; the
        // listener is read at click time.
        PostCurationListener listener = this.postListener;
        if (listener != null) {
            listener.onEmptyAction();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variableObject) {
        // 31 is the listener, 49 the item and 64 the position; any other id returns false.
        if (31 == variableId) {
            setListener((PostCurationListener) variableObject);
            return true;
        } else if (49 == variableId) {
            setItem((ClipItem.MoreButton) variableObject);
            return true;
        } else if (64 == variableId) {
            setPosition((Integer) variableObject);
            return true;
        }
        return false;
    }

    public void setListener(PostCurationListener listener) {
        this.postListener = listener;
        synchronized (this) {
            this.flags |= 1;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setItem(ClipItem.MoreButton item) {
        // Stored without a dirty bit, a property notification or a rebind request; executeBindings
        // reads neither this value nor position.
        this.moreButton = item;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.flags;
            this.flags = 0;
        }
        if ((flags & 8) != 0) {
            ViewExtensionsKt.setClickListener(this.label, this.clickListener, null);
        }
    }
}
