/*
 * Abstract binding base that holds a header container, the binding of an included tabs layout, a
 * pager, an empty-state container and a recycler view. The constructor forwards its first three
 * arguments to ViewDataBinding and stores the rest.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.view.widget.pager.EmptySupportViewPager;
import com.telretec.triple.view.widget.recyclerview.ScrollToCenterWhenClickRecyclerView;

public abstract class ListPagerBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout emptyContainer;
    @NonNull
    public final LinearLayout headerContainer;
    @NonNull
    public final EmptySupportViewPager pager;
    @NonNull
    public final ScrollToCenterWhenClickRecyclerView recyclerView;
    @NonNull
    public final CheckableBindingBase tabsHolder;

    protected ListPagerBinding(Object o, View v, int i, LinearLayout headerContainer, CheckableBindingBase tabs, EmptySupportViewPager pager, FrameLayout emptyContainer, ScrollToCenterWhenClickRecyclerView recyclerView) {
        super(o, v, i);
        this.headerContainer = headerContainer;
        // Holds a binding rather than a view, so callers reach the tab views through it.
        this.tabsHolder = tabs;
        this.pager = pager;
        this.emptyContainer = emptyContainer;
        this.recyclerView = recyclerView;
    }
}
