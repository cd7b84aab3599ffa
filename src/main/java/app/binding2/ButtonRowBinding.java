/*
 * Binds a row that holds one action button. On a full rebind the button gets a themed ripple
 * background using the buttonRadius dimension and a click listener, and a click calls onRetryClick
 * on the stored PostCurationListener. Setters and invalidateAll record pending work as bits in
 * dirtyFlags under a lock, and executeBindings snapshots and clears those bits before touching
 * views. The handler is read only when a click happens, so changing it needs no view update.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.actions.PostCurationListener;
import app.click.ClickListener;
import app.di2.DimenRes;
import app.di2.DrawableResources;
import app.binding.ViewExtensionsKt;
import resources.ThemeResources;

public class ButtonRowBinding extends ItemBinding implements ClickListener.ClickCallback {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final Button actionButton;
    private final View.OnClickListener clickListener;
    private long dirtyFlags;

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIds = null;

    public ButtonRowBinding(final DataBindingComponent bindingComponent, @NonNull final View root) {
        // mapBindings fills a two-slot array: slot 0 is the root ConstraintLayout and slot 1 the
        // button. viewIds is null, so no extra views are looked up by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, ButtonRowBinding.includedLayouts,
                ButtonRowBinding.viewIds));
    }

    private ButtonRowBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionButton = (Button) bindings[1];
        this.actionButton.setTag(null);
        this.setRootTag(root);
        // Created once per binding, so the same listener instance is attached on every full rebind
        // and routes clicks back to onItemClick.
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
            // Bit 0x2 marks a full rebind and is assigned rather than added. That is enough
            // because the 0x2 pass covers every view this binding sets.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;

        if (31 == variableId) {
            setHandler((PostCurationListener) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setHandler(PostCurationListener handler) {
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
            // The flags are read and cleared under the same lock the setters use. A bit set by
            // another call after this point stays for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        if ((dirtyFlags & 0x2L) != 0x0L) {
            ViewExtensionsKt.setRippleBackground(this.actionButton, ThemeResources.getDrawable(this.actionButton
                    .getContext(), DrawableResources.buttonBackground), this.actionButton.getResources().getDimension(DimenRes.buttonRadius),
                    null, null);
            ViewExtensionsKt.setClickListener(this.actionButton, this.clickListener, null);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        PostCurationListener handler = itemModel;
        if (handler != null) {
            handler.onRetryClick();
        }
    }
}
