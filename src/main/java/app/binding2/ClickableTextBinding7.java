/*
 * Attaches click handling for a FenvoRiaItem to a text row. No observable field is ever
 * registered, so the only work at bind time is attaching one prebuilt click listener during a full
 * invalidation, and the item itself is looked up only when a click arrives.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.di2.AppResources;
import app.syvonia.FenvoRiaItem;

/**
 * Binds a FenvoRiaItem to a text row whose only binding is a click listener. Dirty bits: 0x1
 * is a new item and 0x2 a full invalidation.
 */
public class ClickableTextBinding7 extends CountBinding
        implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The title and description views get indices 2 and 3, which the constructor passes to the
        // superclass.
        sViewsWithIds.put(AppResources.ViewIds.title, 2);
        sViewsWithIds.put(AppResources.ViewIds.description, 3);
    }
    // views
    @NonNull
    private final TextView textView;
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener clickListener;

    private long dirtyFlags = -1L;
    public ClickableTextBinding7(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ClickableTextBinding7(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, which is why onFieldChange returns false for every input.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView = (TextView) bindings[1];
        this.textView.setTag(null);
        setRootTag(root);
        // One listener is built per binding, with this binding as its callback and id 1, and it is
        // reused on every pass.
        clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            if (49 == variableId) {
                setDataItem((FenvoRiaItem) variable);
            }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDataItem(FenvoRiaItem DataItem) {
        this.viewModel = DataItem;
        synchronized(this) {
            // executeBindings tests only 0x2, so a new item rebinds no view; this is enough
            // because onItemClick reads viewModel at click time, so clicks reach the newest item.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // True only after invalidateAll, so the listener is set on the first pass and again on
        // each full invalidation.
        if ((dirtyFlags & 0x2L) != 0) {

            ViewExtensionsKt.setClickListener(this.textView, (android.view.View.OnClickListener) clickListener, null);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int cmdId, android.view.View callbackArg_0) {
        // Copying the field to a local lets the null check and the call see the same item; with a
        // null item the click does nothing.
        FenvoRiaItem viewModel = this.viewModel;
        if (viewModel != null) {

            viewModel.onCardClick();
        }
    }
}
