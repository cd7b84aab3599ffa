/*
 * Binds a FrameLayout root and its title TextView to two variables, a click listener and a label
 * string. Each setter stores its value, sets a dirty bit and requests a rebind. executeBindings
 * later takes and clears the bits under the lock and updates only the views whose inputs changed.
 */
package app.binding2;

public class ClickableTextBinding4 extends app.binding2.TitleBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES =
            null;
    private static final android.util.SparseIntArray VIEW_IDS =
            null;
    // views
    @androidx.annotation.NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * mapBindings fills a two-slot array. The private constructor reads slot 0 as the root
     * FrameLayout and hands slot 1, the title TextView, to the superclass.
     */
    public ClickableTextBinding4(androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDES, VIEW_IDS));
    }
    private ClickableTextBinding4(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);

        this.setRootTag(root);
        // Leaves only the constant flag 0x4 set, so the first executeBindings applies both the
        // listener and the text.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        int mLocalFieldId,
        Object object,
        int fieldId
    ) {
        switch (mLocalFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Any other id returns false and stores nothing. A value of the wrong type for ids 31
            // or 87 fails the cast.
            if (31 == variableId) {
                setOnClickListener((android.view.View.OnClickListener) variable);
            }
            else if (87 == variableId) {
                setText((java.lang.String) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setOnClickListener(android.view.View.OnClickListener OnClickListener) {
        this.clickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setText(java.lang.String Text) {
        this.label = Text;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = clickListener;
        java.lang.String text = label;

        // 0x5 covers the listener bit and the constant bit. For example, setText alone leaves
        // dirty = 0x2: 0x2 & 0x5 = 0, so the listener is not reapplied, while 0x2 & 0x6 is
        // non-zero, so the text is updated.
        if ((dirtyFlags & 0x5L) != 0) {

            app.binding.ViewExtensionsKt.setClickListener(this.mboundView0, onClickListener, null);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, text);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickListener
        flag 1 (0x2L): text
        flag 2 (0x4L): null
    flag mapping end*/
}
