/*
 * Collects a coordinator-layout screen with an app bar, toolbar, title, subtitle, divider and
 * recycler list into one object of typed view references. Inflate builds the view tree from the
 * layout and hands it to bind, which finds each child by id. The only constructor is private, so
 * every instance comes through bind. Bind stops at the first missing view and throws instead of
 * returning a partly filled binding.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import res.Ids;
import res.Layouts;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Binding class for {@code Layouts.app_bar_recycler}.
 */
public final class AppBarRecyclerBinding implements ViewBinding {

    /**
     * Exposed only through getRoot, which returns the concrete CoordinatorLayout type instead of a
     * plain View.
     */
    @NonNull
    private final CoordinatorLayout root;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final View divider;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    private AppBarRecyclerBinding(
        @NonNull CoordinatorLayout root,
        @NonNull AppBarLayout appBar,
        @NonNull View divider,
        @NonNull TextView title,
        @NonNull RecyclerView list,
        @NonNull Toolbar toolbar,
        @NonNull TextView subtitle
    ) {
        this.root = root;
        this.appBar = appBar;
        this.divider = divider;
        this.title = title;
        this.list = list;
        this.toolbar = toolbar;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static AppBarRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root is not attached anywhere, and layout attributes on the
        // layout's root element are not applied until it is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppBarRecyclerBinding inflate(
        @NonNull LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // Always inflates with attachToRoot false, so the returned view is the layout's own root,
        // which bind expects; attaching is then done by hand. When attachToParent is true, parent
        // must be non-null.
        View root = inflater.inflate(Layouts.app_bar_recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppBarRecyclerBinding bind(@NonNull View rootView) {
        // id always holds the last id looked up, so the exception below names the first view that
        // was not found. Lookups run app_bar, divider, title, list, toolbar, subtitle; for
        // example, a missing title leaves id at Ids.title.
        int id = Ids.app_bar;
        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
        if (appBar != null) {
            id = Ids.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider != null) {
                id = Ids.title;
                TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (title != null) {
                    id = Ids.list;
                    RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                    if (list != null) {
                        id = Ids.toolbar;
                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                        if (toolbar != null) {
                            id = Ids.subtitle;
                            TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (subtitle != null) {
                                // rootView is cast to CoordinatorLayout, so binding a root of any
                                // other type throws ClassCastException even when all six children
                                // exist.
                                return new AppBarRecyclerBinding(
                                    (CoordinatorLayout) rootView,
                                    appBar,
                                    divider,
                                    title,
                                    list,
                                    toolbar,
                                    subtitle
                                );
                            }
                        }
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
