/*
 * Binds a card that shows a suggestion's query text and forwards a tap on the card to a search
 * handler. The setters store the item or the handler in inherited fields, mark a dirty bit and
 * request a rebind. executeBindings later takes and clears the bits under the lock and writes only
 * what they cover. The handler is never pushed into a view: onItemClick reads both fields at tap
 * time and passes the current item to it.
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
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.poi.actionhandler.SearchActionHandler;
import app.search2.SearchEntry;
import app.search2.SearchSuggestion;

public class ActionCardBinding extends BaseBadgeBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout container;
    @NonNull
    private final TextView labelText;
    // listeners
    private final View.OnClickListener clickListener;

    // 0x1: mDetail, 0x2: mBadge, 0x4: first bind
    private long dirtyFlags = -1L;

    public ActionCardBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects two views into the bindings array. With no includes and no id table, the casts
        // below take index 0 as the container and index 1 as the label.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActionCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.labelText = (TextView) bindings[1];
        this.labelText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickListener(this, 1);
        // Marks the first bind, so the next executeBindings attaches the click listener and writes
        // the text once even if no setter is ever called.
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
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int index, Object localFieldObj, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int sourceId , View view) {
        SearchSuggestion.GeotagSuggestion item = mDetail;
        SearchActionHandler mBadge = this.mBadge;
        // With no handler set, a tap is dropped. When a handler exists, a null item is still
        // passed on.
        if (mBadge != null) {
            mBadge.onPopularKeywordClick(item);
        }
    }
    @Override
    public boolean setVariable(int variableId , Object variable) {
        // Ids 58 and 31 select the item and the handler. Any other id returns false, telling the
        // caller this layout has no such variable.
        switch(variableId) {
            case 58: {
                setItem((SearchSuggestion.GeotagSuggestion) variable);
                return true;
            }
            case 31: {
                setCallback((SearchActionHandler) variable);
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the variable mBadge to {@code callback}.
     */
    public void setCallback(@Nullable SearchActionHandler callback) {
        this.mBadge = callback;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    /**
     * Sets the variable mDetail to {@code item}.
     */
    public void setItem(@Nullable SearchSuggestion.GeotagSuggestion item) {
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

        // Mask 5 covers the item bit 0x1 and the first-bind bit 0x4 but not the handler bit 0x2.
        // After only setCallback the flags are 0x2, 5 & 2 is 0, and no view is touched.
        long flag = 5L & flags;

        if (flag != 0) {
            item2NonNullGetQuery = (item != null) ? item.getQuery() : null;
        }
        // The listener reads the handler lazily, so it is attached only on first bind or after
        // invalidateAll and never needs rewiring.
        if ((flags & 0x4L) != 0) {
            ViewExtensionsKt.setClickListener(this.container, this.clickListener, null);
        }
        if (flag != 0) {
            TextViewBindingAdapter.setText(this.labelText, item2NonNullGetQuery);
        }
    }
}
