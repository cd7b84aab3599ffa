/*
 * Binds a card that shows the query text of a search result and nothing else. setItem stores the
 * item in the inherited mDetail field, marks its bit and requests a rebind. executeBindings then
 * writes the query into the text view. The card has no click handling.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.search2.SearchEntry;
import app.search2.SearchResult;

public class TextCardBinding extends BaseDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout container;
    @NonNull
    private final TextView textView;

    // 0x1: mDetail, 0x2: first bind
    private long dirtyFlags = -1L;

    public TextCardBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: bindings[0] is the container and bindings[1] the text view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private TextCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.textView = (TextView) bindings[1];
        this.textView.setTag(null);
        setRootTag(root);
        // Sets the first-bind bit, so the text is written once even if setItem is never called. In
        // that case the first bind passes a null query to the text view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int index, Object localFieldObj, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId , Object variable) {
        // Only id 58 is accepted. Any other id returns false.
        switch(variableId) {
            case 58: {
                setItem((SearchResult.QueryResult) variable);
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the variable mDetail to {@code item}.
     */
    public void setItem(@Nullable SearchResult.QueryResult item) {
        mDetail = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    /**
     * Pushes the changed variables into the views.
     */
    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }

        SearchEntry item = mDetail;
        // item != null ? item.getQuery()
        String item2NonNullGetQuery = null;

        // Mask 3 covers both bits, so every bind after setItem or invalidateAll rewrites the text.
        // A null item and an item with a null query both lead to null being passed to setText.
        long flag = 3L & flags;

        if (flag != 0) {
            item2NonNullGetQuery = (item != null) ? item.getQuery() : null;
        }
        if (flag != 0) {
            TextViewBindingAdapter.setText(this.textView, item2NonNullGetQuery);
        }
    }
}
