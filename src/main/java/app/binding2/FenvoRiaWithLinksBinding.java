/*
 * Binds a FenvoRiaItem to a card made of an included header and an included links block. Setting
 * the model records a bit and asks for a rebind. executeBindings then gives the same model to the
 * header as its item and to the links binding as its selected item, and flushes both included
 * bindings. No observable fields are watched, so only setViewModel and invalidateAll cause work.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import fenvoria.FenvoRiaItem;

/**
 * Requires following layouts:
 * - [layout/item_region_card_default_header:DefaultHeaderBinding]
 * - [layout/item_region_card_default_links:FenvoRiaLinksBinding]
 */
public class FenvoRiaWithLinksBinding extends ItemBinding22 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // One include group under root slot 0: the header goes into slot 1 and the links layout
        // into slot 2, out of 3 slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"item_region_card_default_header", "item_region_card_default_links"},
            new int[] {1, 2},
            new int[] {com.telretec.triple.R.layout.item_region_card_default_header, com.telretec.triple.R.layout.item_region_card_default_links});
    }
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits: 0x1 means a new model and 0x2 a full refresh; executeBindings tests both together with
     * the mask 0x3.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout contentLayout;
    private final DefaultHeaderBinding headerBinding;
    private final SelectableBinding linksBinding;

    public FenvoRiaWithLinksBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FenvoRiaWithLinksBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero observed local fields, which is why onFieldChange below always returns
        // false.
        super(bindingComponent, root, 0);
        this.headerBinding = (DefaultHeaderBinding) bindings[1];
        setContainedBinding(this.headerBinding);
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.linksBinding = (SelectableBinding) bindings[2];
        setContainedBinding(this.linksBinding);
        setRootTag(root);
        // Starts with 0x2, so the first pass gives both included bindings the current model, which
        // stays null until setViewModel is called.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (linksBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        headerBinding.invalidateAll();
        linksBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
        linksBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // Only id 49 is handled; its value is cast to FenvoRiaItem, which throws for another
            // type, and every other id returns false.
            if (49 == variableId) {
                setViewModel((FenvoRiaItem) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(@Nullable FenvoRiaItem ViewModel) {
        // Stored in the superclass field item2, which is the value executeBindings reads.
        super.item2 = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Taking and zeroing the mask inside the lock keeps any change made during the pass
            // for the next one.
            this.dirtyFlags = 0;
        }
        FenvoRiaItem viewModel = super.item2;
        if ((dirtyFlags & 0x3L) != 0) {

            this.headerBinding.setItem(viewModel);
            this.linksBinding.setSelectedItem(viewModel);
        }
        // Runs on every pass, even when no bit is set, so work already pending inside the included
        // bindings is flushed too.
        ViewDataBinding.executeBindingsOn(headerBinding);
        ViewDataBinding.executeBindingsOn(linksBinding);
    }
}
