/*
 * Binds a click listener and a title string onto a three-view frame layout, writing them into the
 * views only when executeBindings runs. Each setter records its change as a bit in dirtyFlags (1
 * for the listener, 2 for the text, 4 for a full invalidation) and queues a rebind.
 * executeBindings takes and clears those bits under the lock and updates only the views whose bits
 * are set. The listener goes to the overlay frame and the text to the inherited label.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewExtensionsKt;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class FrameTextBinding extends AbstractTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    private static final SparseIntArray sViewsWithIds = null;
    private long dirtyFlags;
    @NonNull
    private final FrameLayout container;
    @NonNull
    private final FrameLayout overlay;

    public FrameTextBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings collects three views into an array indexed 0 to 2: the root container, the
        // overlay and the label. No views are looked up by id or included.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private FrameTextBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The 0 tells the base class that no observable fields are watched, which is why
        // onFieldChange returns false.
        super(bindingComponent, view, 0, (TextView) objArr[2]);
        this.dirtyFlags = -1L;
        FrameLayout frameLayout = (FrameLayout) objArr[0];
        this.container = frameLayout;
        frameLayout.setTag(null);
        FrameLayout frameLayout2 = (FrameLayout) objArr[1];
        this.overlay = frameLayout2;
        frameLayout2.setTag(null);
        this.label.setTag(null);
        setRootTag(view);
        // invalidateAll replaces the -1 set above with bit 4, so the first executeBindings writes
        // both the listener and the text.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object obj) {
        if (31 == variableId) {
            setClickListener((View.OnClickListener) obj);
            return true;
        }
        if (87 != variableId) {
            return false;
        }
        setText((String) obj);
        return true;
    }

    public void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setText(String str) {
        this.title = str;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        View.OnClickListener listener = this.clickListener;
        String titleText = this.title;
        // Mask 6 is text (2) or invalidation (4), and mask 5 is listener (1) or invalidation (4).
        // After setText alone, flags is 2, so only the label is rewritten.
        long titleFlags = flags & 6;
        long listenerFlags = flags & 5;
        if (listenerFlags != 0) {
            ViewExtensionsKt.setClickListener(this.overlay, listener, null);
        }
        if (titleFlags != 0) {
            TextViewBindingAdapter.setText(this.label, titleText);
        }
    }
}
