/*
 * Binds a row whose whole root layout is tappable. On a full rebind the root gets a ripple
 * background with the rowRadius dimension and a click listener, and a click calls onDialogClosed
 * on the stored TripActionListener. Dirty bit 0x1 marks a new handler and 0x2 a full rebind, and
 * only 0x2 drives view work.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.actions.TripActionListener;
import app.click.ClickListener;
import app.binding.ViewExtensionsKt;
import app.di2.DimenRes;

public class SingleButtonBinding extends ListItemBinding4 implements ClickListener.ClickCallback {
    @NonNull
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener clickListener;
    private long dirtyFlags;

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIds = null;

    public SingleButtonBinding(final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The array has a single slot, the root ConstraintLayout, which is also the click target.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, SingleButtonBinding.includedLayouts,
                SingleButtonBinding.viewIds));
    }

    private SingleButtonBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0);
        // Starts with every bit set so no state counts as clean, until invalidateAll narrows it to
        // the full-rebind bit.
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.clickListener = new ClickListener(this, 1);
        this.invalidateAll();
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
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;

        if (31 == variableId) {
            setHandler((TripActionListener) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setHandler(TripActionListener handler) {
        // Setting the handler only requests a rebind. executeBindings ignores bit 0x1, so the new
        // listener takes effect at the next click without any view change.
        this.itemModel = handler;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        if ((dirtyFlags & 0x2L) != 0x0L) {
            // The null drawable and Boolean.TRUE are passed straight to setRippleBackground; only
            // the radius comes from resources here.
            ViewExtensionsKt.setRippleBackground(this.rootLayout, null,
                    this.rootLayout.getResources().getDimension(DimenRes.rowRadius), null, Boolean.TRUE);
            ViewExtensionsKt.setClickListener(this.rootLayout, this.clickListener, null);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // The field is read into a local once, so the null check and the call use the same
        // reference even if setHandler runs in between.
        TripActionListener handler = itemModel;
        if (handler != null) {
            handler.onDialogClosed();
        }
    }
}
