/*
 * Binds a clickable row holding an image and a text label to two variables, a click listener and a
 * string. setVariable routes variable ids to setListener or setText. Each setter stores its value,
 * sets its own dirty bit, notifies observers and requests a rebind. executeBindings snapshots and
 * clears the bits, then updates only the views whose bits are set: it attaches the listener to the
 * inner LinearLayout and writes the label into textView.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.R;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ViewExtensionsKt;

public class ButtonTextBinding extends ImageTitleBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.img, 3);
    }

    @NonNull
    private final FrameLayout container;
    @NonNull
    private final LinearLayout content;
    /**
     * Bits: 0x1 listener changed, 0x2 label changed, 0x4 full rebind from invalidateAll.
     */
    private long dirtyFlags;

    public ButtonTextBinding(DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 4, sIncludes, sViewsWithIds));
    }

    private ButtonTextBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (ImageView)bindings[3], (TextView)bindings[2]);
        // All bits are set until invalidateAll below replaces them with 0x4, so pending bindings
        // are reported from the start either way.
        this.dirtyFlags = -1;
        this.container = (FrameLayout)bindings[0];
        this.container.setTag((Object)null);
        this.content = (LinearLayout)bindings[1];
        this.content.setTag((Object)null);
        this.textView.setTag((Object)null);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (31 == variableId) {
            setListener((View.OnClickListener) variable);
        }
        else if (87 == variableId) {
            setText((String) variable);
        }
        else {
            // Any other id returns false, so the caller can tell this layout has no such variable.
            variableSet = false;
        }
        return variableSet;
    }

    public void setListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setText(@Nullable String label) {
        this.label = label;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock, so a setter called during this pass sets a fresh bit
        // and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        String label = this.label;

        if ((dirtyFlags & 0x5L) != 0) {
            ViewExtensionsKt.setClickListener(this.content, clickListener, null);
        }
        // Example: after setText alone the bits are 0x2. Since 0x2 & 0x5 is 0, the listener is
        // left as it is; since 0x2 & 0x6 is 2, the text is written.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.textView, label);
        }
    }
}
