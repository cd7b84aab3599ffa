/*
 * Binds a recent-search row: the entry's query fills the title view, a tap on the row opens the
 * entry and a tap on the image removes it, and both taps go through onItemClick to a presenter.
 * Setters OR bits into mDirtyFlags (0x1 item, 0x2 presenter, 0x4 full refresh) and request a
 * rebind. executeBindings clears those bits under the lock and writes only the affected views. No
 * observables are registered, so a change inside an entry reaches the view only when setItem runs
 * again.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import res.R;
import app.search2.SearchEntry;
import app.search2.SearchSuggestion;
import app.poi.actionhandler.SearchActionHandler;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class SearchItemBinding extends ImageOverlayBinding4 implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // divider_view has an id but no binding expression, so it always lands in slot 3 and keeps
        // its tag.
        sViewsWithIds.put(R.id.divider_view, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout container;
    @NonNull
    private final TextView titleView;
    // listeners
    private final View.OnClickListener secondClickListener;
    private final View.OnClickListener firstClickListener;
    /**
     * Starts with every bit set, so a pending binding is reported even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public SearchItemBinding(final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The 4-slot array matches the highest index, 3, read in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SearchItemBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Passes 0 local fields because nothing is observed, along with the divider and image
        // views for the base class.
        super(bindingComponent, root, 0
            , (View) bindings[3]
            , (ImageView) bindings[2]
            );
        this.imageView.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        secondClickListener = new ClickListener(this, 2);
        firstClickListener = new ClickListener(this, 1);
        // invalidate all and rebind if has pending bindings
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 is in both masks checked in executeBindings, so the first pass attaches the
            // listeners and fills the title.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final void onItemClick(int viewId, View callbackArg) {
        // localize variables for thread safety
        // item
        final SearchSuggestion.RecentQuery item = mItem;
        // presenter
        final SearchActionHandler presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;

        switch (viewId) {
            case 2:
            {
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.removeRecentSearch(item);
                }
                break;
            }
            case 1:
            {
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onItemClick(item);
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 58 is the item and 31 the presenter; any other id returns false.
        if (58 == variableId) {
            setItem((SearchSuggestion.RecentQuery) variable);
        }
        else if (31 == variableId) {
            setPresenter((SearchActionHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x2 is tested by no mask, so a new presenter rebinds no view; onItemClick reads it at
     * tap time.
     */
    public void setPresenter(SearchActionHandler Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    /**
     * Bit 0x1 falls only in mask 0x5, so a new item rewrites the title text and nothing else.
     */
    public void setItem(SearchSuggestion.RecentQuery Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the bits and clears them under the lock, so updates that arrive
        // during the pass set fresh bits.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // item
        final SearchEntry item = mItem;
        // item.query
        final String itemQuery = ((dirtyFlags & 0x5L) != 0 && item != null) ? item.getQuery() : null;

        // Listeners depend on no variable, so they are attached only on a full refresh; setItem
        // alone gives 0x1 & 0x4 = 0 and skips this block.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewExtensionsKt.setClickListener(this.imageView, secondClickListener, null);
            ViewExtensionsKt.setClickListener(this.container, firstClickListener, null);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, itemQuery);
        }
    }
}
