/*
 * Binds a list-and-pager screen whose empty-state container includes a nested layout with its own
 * binding, held as tabsHolder. The outer binding stores no variables. At bind time it sets the
 * nested binding's value to false once, then flushes the nested binding on every pass.
 * hasPendingBindings, invalidateAll and setLifecycleOwner are forwarded to the nested binding so
 * the two stay in step.
 */
package app.binding2;

public class PoiMapBinding extends app.binding2.ListPagerBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES =
            new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
    private static final android.util.SparseIntArray VIEW_IDS =
            new android.util.SparseIntArray();
    static {
        // The view at index 1, the empty container, includes view_empty_pois_on_map, whose binding
        // goes into slot 2. The recycler and pager are found by id and placed in slots 3 and 4.
        INCLUDES.setIncludes(1, new String[] {"view_empty_pois_on_map"}, new int[] {2}, new int[] {app.di2.ResourceIdTable.view_empty_pois_on_map});
        VIEW_IDS.put(app.di2.ViewIds.recycler_view, 3);
        VIEW_IDS.put(app.di2.ViewIds.view_pager, 4);
    }

    public PoiMapBinding(androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
    }
    private PoiMapBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (app.binding2.CheckableBindingBase) bindings[2]
            , (com.telretec.triple.view.widget.pager.EmptySupportViewPager) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (com.telretec.triple.view.widget.recyclerview.ScrollToCenterWhenClickRecyclerView) bindings[3]
            );
        this.headerContainer.setTag(null);
        // Makes this binding the container of the nested one, so the nested binding's rebind
        // requests are routed through this binding.
        setContainedBinding(tabsHolder);
        this.emptyContainer.setTag(null);

        this.setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
        }
        // Pending work in the nested binding also counts, so a caller that waits for this binding
        // also waits for the nested layout's updates.
        if (tabsHolder.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        tabsHolder.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        int mLocalFieldId,
        Object object,
        int fieldId
    ) {
        switch (mLocalFieldId) {
            case 0 :
                return onSwitchChanged(((app.binding2.CheckableBindingBase) object), fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down, so LiveData used by the nested binding is observed with the
        // same lifecycle.
        this.tabsHolder.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
      return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // The constant flag 0x2 is set only by the constructor and invalidateAll. The value false
        // is therefore pushed once per full invalidation, not on every pass.
        if ((dirtyFlags & 0x2L) != 0) {

            this.tabsHolder.setValue(java.lang.Boolean.FALSE);
        }
        // Runs whatever the dirty bits are, so a change in the nested binding is applied even when
        // only bit 0x1 is set here.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.tabsHolder);
    }
    private boolean onSwitchChanged(app.binding2.CheckableBindingBase Switch, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Switch
        flag 1 (0x2L): null
    flag mapping end*/
}
