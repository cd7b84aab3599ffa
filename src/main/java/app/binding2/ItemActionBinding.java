/*
 * Binds a layout with a root ConstraintLayout and a title TextView so that tapping the title calls
 * onDismissed on the ItemListener set as presenter. setPresenter and invalidateAll set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits, then
 * applies only the work they mark. The click arrives through a ClickListener built once with
 * source id 1, which calls back into onItemClick.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.click.ClickListener;
import app.config.tokens.ItemListener;
import app.binding.ViewExtensionsKt;

public class ItemActionBinding extends TitleTextBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout mRoot;
    private final View.OnClickListener mClickListener;
    /**
     * Bit 0x1 marks a new presenter and bit 0x2 marks a full refresh. Starting at -1 sets every
     * bit, so the binding counts as pending before its first pass.
     */
    private long mDirtyFlags = -1L;

    public ItemActionBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills two slots: index 0 is the root layout and index 1 is the title passed
        // to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        this.mTitle.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        this.mClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = (long) 0x2L;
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
            setPresenter((ItemListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(ItemListener Presenter) {
        this.mViewModel = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }


    @Override
    public final void onItemClick(int sourceId, View callbackArg0) {
        ItemListener viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onDismissed();
        }
    }

    @Override
    protected void executeBindings() {
        long dirty = 0;
        synchronized (this) {
            dirty = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only a full refresh attaches the click listener. A new presenter needs no rebinding
        // because onItemClick reads mViewModel at the moment of the click.
        if ((dirty & 0x2L) != 0) {
            ViewExtensionsKt.setClickListener(this.mTitle, mClickListener, null);
        }
    }
}
