/*
 * Binds a row with a title and a price TextView inside a LinearLayout to a FooterLink item and a
 * nullable Boolean selection flag. setSelected and setItem each store their value, set one dirty
 * bit and request a rebind; executeBindings then updates the title text and emphasis from the item
 * and the price view's visibility from the flag. Nothing is observed, so changes inside the item
 * appear only after it is set again or everything is invalidated.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SummaryBinding3 extends FlagBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final android.widget.TextView priceView;

    public SummaryBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 container, 1 title, 2 price.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SummaryBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        this.priceView = (android.widget.TextView) bindings[2];
        this.priceView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean selected = mEnabled;
        boolean viewModelIsEmphasized = false;
        app.servicemain.SectionUiModel.FooterLinks.FooterLink viewModel = mSectionSettings;

        // Bits: 0x1 selected, 0x2 item, 0x4 invalidateAll; mask 0x6 means item or invalidate. A
        // null item leaves emphasis false.
        if ((dirtyFlags & 0x6L) != 0) {
            // read viewModel.isEmphasized()
            viewModelIsEmphasized = (viewModel) != (null) ? viewModel.isEmphasized() : false;
        }
        if ((dirtyFlags & 0x6L) != 0) {

            app.feed.adapter.ViewBindingsKt.itemText(this.titleView, viewModel);
            app.feed.adapter.ViewBindingsKt.setEmphasized(this.titleView, viewModelIsEmphasized);
        }
        // Mask 0x5 means selected or invalidate. For example, setSelected(true) sets 0x1: 0x1 &
        // 0x6 is 0, so the title is untouched, while 0x1 & 0x5 is nonzero, so only price
        // visibility is reapplied.
        if ((dirtyFlags & 0x5L) != 0) {

            app.binding.ViewExtensionsKt.setVisibleOrGone(this.priceView, selected);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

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
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is in both masks, so a full invalidate rebinds both title and price.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids other than 33 and 49 return false so the caller knows they are not variables of this
        // layout.
        if (33 == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else if (49 == variableId) {
            setItem((app.servicemain.SectionUiModel.FooterLinks.FooterLink) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSelected(@Nullable java.lang.Boolean Selected) {
        this.mEnabled = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    public void setItem(@Nullable app.servicemain.SectionUiModel.FooterLinks.FooterLink Item) {
        this.mSectionSettings = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
/* flag bit map
0 : enabled
 */
/* flag bit map
1 : item
 */
}
