/*
 * View binding for a search screen rooted at a CoordinatorLayout. inflate turns the search layout
 * into a view, optionally adds it to a parent, and then calls bind. bind finds the back button, an
 * included layout, the search input, the list and the toolbar by id. The included layout is
 * wrapped in its own ButtonBarBinding2, which handles that layout's children. A missing required
 * view ends binding with a NullPointerException that carries the view's resource name.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.di2.AppResources;
import com.telretec.triple.view.widget.ClearableEditText;

public final class SearchBinding2 implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final CoordinatorLayout rootLayout;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ButtonBarBinding2 includedLayout;
    @NonNull
    public final ClearableEditText searchInput;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Toolbar toolbar;

    private SearchBinding2(@NonNull CoordinatorLayout rootLayout, @NonNull ImageView backButton,
            @NonNull ButtonBarBinding2 includedLayout, @NonNull ClearableEditText searchInput,
            @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.includedLayout = includedLayout;
        this.searchInput = searchInput;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SearchBinding2 inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is returned detached and gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attach set to false but still passes parent, so LayoutInflater can
        // build layout params from it. Attaching happens separately below, so bind always receives
        // the layout's own root and never the parent.
        View root = inflater.inflate(AppResources.ResourceIdTable.search, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        // Both paths bind the same inflated root, whether or not it was added to parent.
        return bind(root);
    }

    @NonNull
    public static SearchBinding2 bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = AppResources.ViewIds.backButton;
            ImageView backButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = AppResources.ViewIds.includedLayout;
            View includedLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (includedLayout == null) {
                break missingId;
            }
            // Bound at once, before the remaining lookups, so an exception from
            // ButtonBarBinding2.bind surfaces before any check on searchInput, recyclerView or
            // toolbar.
            ButtonBarBinding2 binding_includedLayout = ButtonBarBinding2.bind(includedLayout);

            id = AppResources.ViewIds.searchInput;
            ClearableEditText searchInput = (ClearableEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = AppResources.ViewIds.recyclerView;
            RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.toolbar;
            Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root itself becomes rootLayout; a root that is not a CoordinatorLayout fails
            // this cast with ClassCastException.
            return new SearchBinding2((CoordinatorLayout) rootView, backButton, binding_includedLayout,
                    searchInput, recyclerView, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
