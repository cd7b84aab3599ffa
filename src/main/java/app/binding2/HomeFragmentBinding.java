/*
 * Data binding for a home screen layout that has no variables and no observed fields, so it only
 * maps views and passes them to ViewPagerBinding. Thirteen binding slots are filled. Slots 0 and 1
 * come from tagged views, and slots 2 to 12 are matched by view id through sViewsWithIds. Slot 2
 * is an included layout, wrapped with CardDetailBinding.bind when the layout contains it.
 * executeBindings has no expressions to evaluate and only clears the dirty flag.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.di2.ViewIds;

public class HomeFragmentBinding extends ViewPagerBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each value is the index in the bindings array where mapBindings puts the view with that
        // id. The constructor reads the views back from these indices.
        sViewsWithIds.put(ViewIds.cardDetail, 2);
        sViewsWithIds.put(ViewIds.headerLayout, 3);
        sViewsWithIds.put(ViewIds.backButton, 4);
        sViewsWithIds.put(ViewIds.headerTitle, 5);
        sViewsWithIds.put(ViewIds.recyclerView, 6);
        sViewsWithIds.put(ViewIds.pager, 7);
        sViewsWithIds.put(ViewIds.contentLayout, 8);
        sViewsWithIds.put(ViewIds.closeButton, 9);
        sViewsWithIds.put(ViewIds.emptyText, 10);
        sViewsWithIds.put(ViewIds.counterText, 11);
        sViewsWithIds.put(ViewIds.menuButton, 12);
    }
    @NonNull
    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1;
    public HomeFragmentBinding(androidx.databinding.DataBindingComponent component, @NonNull View view) {
        this(component, view, androidx.databinding.ViewDataBinding.mapBindings(component, view, 13, sIncludes, sViewsWithIds));
    }
    private HomeFragmentBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        // A local field count of 0 means nothing is observed, so onFieldChange always returns
        // false.
        super(component, view, 0
                , (ImageButton) bindings[4]
                , (ImageButton) bindings[9]
                , (RecyclerView) bindings[6]
                , (RelativeLayout) bindings[8]
                , (RelativeLayout) bindings[1]
                , (TextView) bindings[10]
                , bindings[2] != null ? CardDetailBinding.bind((View) bindings[2]) : null
                , (ImageButton) bindings[12]
                , (LinearLayout) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[11]
                , (ViewPager2) bindings[7]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // bottomLayout is the inherited field filled from slot 1. Its tag is cleared like the
        // root's because it was found by tag.
        this.bottomLayout.setTag(null);
        setRootTag(view);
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
            // With no bound expressions, a single bit is enough to make hasPendingBindings true
            // until executeBindings runs.
            dirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
