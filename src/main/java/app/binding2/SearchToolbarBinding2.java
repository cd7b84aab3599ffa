/*
 * Collects the search screen's views from a CoordinatorLayout root: the query field, its clear
 * button, a toolbar with its divider, and two RecyclerViews for completions and results. inflate
 * creates the tree and passes it to bind. bind resolves each view by id and throws, naming the
 * first id it cannot find. The root is stored twice, as rootView for getRoot and as the public
 * content field.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.di2.ResourceIdTable;
import app.di2.ViewIds;
import com.telretec.triple.view.widget.ClearableEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchToolbarBinding2 implements ViewBinding {

    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ImageView clearButton;

    @NonNull
    public final RecyclerView completeList;

    /**
     * This is the same object as rootView, because bind assigns the cast root to both.
     */
    @NonNull
    public final CoordinatorLayout content;

    @NonNull
    public final ClearableEditText queryEdit;

    @NonNull
    public final RecyclerView resultList;

    @NonNull
    public final Toolbar searchBar;

    @NonNull
    public final View searchBarDivider;

    private SearchToolbarBinding2(@NonNull CoordinatorLayout rootView, @NonNull ImageView clearButton,
                                  @NonNull RecyclerView completeList, @NonNull CoordinatorLayout content,
                                  @NonNull ClearableEditText queryEdit, @NonNull RecyclerView resultList,
                                  @NonNull Toolbar searchBar, @NonNull View searchBarDivider) {
        this.rootView = rootView;
        this.clearButton = clearButton;
        this.completeList = completeList;
        this.content = content;
        this.queryEdit = queryEdit;
        this.resultList = resultList;
        this.searchBar = searchBar;
        this.searchBarDivider = searchBarDivider;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchToolbarBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchToolbarBinding2 inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                                boolean attachToParent) {
        // The view is added after inflation so bind always receives the inflated root. parent must
        // be non-null if attachToParent is true.
        View root = inflater.inflate(ResourceIdTable.search_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchToolbarBinding2 bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The result list is checked first, so when several views are absent the exception
            // names result_list before any other.
            id = ViewIds.result_list;
            RecyclerView resultList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (resultList == null) {
                break missingId;
            }

            // Needs no lookup or null check, since the root is itself the content view.
            CoordinatorLayout content = (CoordinatorLayout) rootView;

            id = ViewIds.query_edit;
            ClearableEditText queryEdit = (ClearableEditText) ViewBindings.findChildViewById(rootView, id);
            if (queryEdit == null) {
                break missingId;
            }

            // completeList is found through the recycler_view id, and searchBar below through the
            // toolbar id.
            id = ViewIds.recycler_view;
            RecyclerView completeList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (completeList == null) {
                break missingId;
            }

            id = ViewIds.clear_button;
            ImageView clearButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            Toolbar searchBar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (searchBar == null) {
                break missingId;
            }

            id = ViewIds.search_bar_divider;
            // Kept as a plain View, so any widget type under search_bar_divider is accepted.
            View searchBarDivider = ViewBindings.findChildViewById(rootView, id);
            if (searchBarDivider == null) {
                break missingId;
            }

            return new SearchToolbarBinding2((CoordinatorLayout) rootView, clearButton,
                    completeList, content, queryEdit, resultList, searchBar, searchBarDivider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
