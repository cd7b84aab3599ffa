/*
 * Binds an underlined, clickable label inside a ConstraintLayout and routes label clicks through a
 * ClickListener back to onItemClick. setItem and setPresenter store the item and the listener in
 * the inherited titleText and subtitleView fields. No view shows either value; onItemClick reads
 * both at click time, so the most recently set pair is the one used.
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

import app.click.ClickListener;
import app.listener.AirlineListener;
import app.search2.SearchResult;

public class ClickableTextBinding extends DataBindingBase implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private final View.OnClickListener mCallback;
    // views
    @NonNull
    private final ConstraintLayout mRoot;
    @NonNull
    private final TextView mLabel;

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to the single 0x4
     * bit.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ClickableTextBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ClickableTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mLabel = (TextView) bindings[1];
        this.mLabel.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ClickListener(this, 1);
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
            // 0x4 is the only bit executeBindings tests, so a full invalidation re-applies both
            // the underline and the click listener.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int layoutPosition, View view) {
        // localize variables for thread safety
        // titleText
        SearchResult.PopularKeywordsResult titleText = this.titleText;
        // subtitleView
        AirlineListener subtitleView = this.subtitleView;
        // subtitleView != null
        boolean subtitleViewTextTitle = false;

        if (subtitleView != null) {
            subtitleViewTextTitle = true;
        }
        if (subtitleViewTextTitle) {


            subtitleView.onItemClick(titleText);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (58 == variableId) {
            setItem((SearchResult.PopularKeywordsResult) variable);
        } else if (31 == variableId) {
            setPresenter((AirlineListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x2 is never tested in executeBindings, so the new presenter takes effect only at the
     * next click.
     */
    public void setPresenter(@Nullable AirlineListener Presenter) {
        this.subtitleView = Presenter;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setItem(@Nullable SearchResult.PopularKeywordsResult Item) {
        this.titleText = Item;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {

                    app.binding.TextViewUtilsKt.setUnderline(this.mLabel, true);
                app.binding.ViewExtensionsKt.setClickListener(this.mLabel, mCallback, null);
        }
    }
    // flag mapping
    //   flag 0 (0x1L): titleText
    //   flag 1 (0x2L): presenter
    //   flag 2 (0x4L): null

}
