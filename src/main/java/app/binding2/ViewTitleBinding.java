/*
 * Binds a single label to a trending search query. setViewModel stores the query object in the
 * inherited progressViewModel field, sets bit 0x1 and requests a rebind. executeBindings then
 * writes the query text into nameText. Bit 0x2 marks a full invalidation, so the label is written
 * on the first pass even before any query is set.
 */
package app.binding2;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ViewTitleBinding extends ProgressBindingBase  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout root;
    @NonNull
    private final android.widget.TextView nameText;

    public ViewTitleBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns two views: the root layout at index 0 and the label at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, INCLUDES, VIEWS_WITH_IDS));
    }
    private ViewTitleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.nameText = (android.widget.TextView) bindings[1];
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only one variable id is accepted; any other id returns false.
            if (58 == variableId) {
                setViewModel((app.search2.SearchSuggestion.TrendingQuery) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable app.search2.SearchSuggestion.TrendingQuery ViewModel) {
        // A null query is allowed; the next pass then sets the label's text to null.
        this.progressViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // triggers another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String progressViewModelQuery = null;
        app.search2.SearchSuggestion.TrendingQuery progressViewModel = this.progressViewModel;

        // 0x3 covers a new query (0x1) and full invalidation (0x2). With no query set, the label
        // gets null text.
        if ((dirtyFlags & 0x3L) != 0) {



                if (progressViewModel != null) {
                    // read progressViewModel.query
                    progressViewModelQuery = progressViewModel.getQuery();
                }
        }
        // The same mask guards both the read and the write, so the label always gets the value
        // read in this pass.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.nameText, progressViewModelQuery);
        }
    }


    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): progressViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
