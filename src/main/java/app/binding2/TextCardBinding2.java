/*
 * Shows the query of an empty search result in one text view. setTextModel stores the model in
 * actionHandler, sets bit 0x1 and requests a rebind, and invalidateAll sets 0x2. executeBindings
 * clears the bits under the lock and writes getQuery() into titleText when either bit was set.
 */
package app.binding2;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;

import androidx.annotation.NonNull;

public class TextCardBinding2 extends ActionHandlerBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView titleText;
    // dirty flag
    private long mDirtyFlags = -1L;

    public TextCardBinding2(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private TextCardBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable slots, so onFieldChange has no cases and only setTextModel or
        // invalidateAll can start a pass.
        super(bindingComponent, root, 0
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x2, so the first pass writes the title even before a model
        // is set, leaving the text null.
        invalidateAll();
    }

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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false; the cast is unchecked, so a value of the wrong type throws
        // ClassCastException.
        if (58 == variableId) {
            setTextModel((app.search2.SearchResult.EmptyResult) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTextModel(app.search2.SearchResult.EmptyResult TextModel) {
        this.actionHandler = TextModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing the flags inside the lock lets a setTextModel call made during this pass
            // schedule another pass instead of being lost.
            mDirtyFlags = 0;
        }
        app.search2.SearchEntry actionHandler = this.actionHandler;
        java.lang.String actionHandlerGetQuery = null;

        // 0x3 covers both bits, so a new model or a full refresh re-reads the query; with a null
        // model the title is set to null.
        if ((dirtyFlags & 0x3L) != 0) {

                    if (actionHandler != null) {
                        // read actionHandler.getQuery()
                        actionHandlerGetQuery = actionHandler.getQuery();
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                TextViewBindingAdapter.setText(this.titleText, actionHandlerGetQuery);
        }
    }
}
