/*
 * Binds a toolbar layout: a title, a clearable search field and cancel and confirm buttons under a
 * CoordinatorLayout root. inflate and inflateWithParent inflate the layout and hand its root to
 * bind. bind looks up each child by id and builds the binding only when all five views are found.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.R;
import com.telretec.triple.view.widget.ClearableEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchToolbarBinding implements ViewBinding {

    @NonNull
    private final CoordinatorLayout root;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final ClearableEditText searchInput;
    @NonNull
    public final TextView title;
    @NonNull
    public final Toolbar toolbar;
    private SearchToolbarBinding( @NonNull CoordinatorLayout root, @NonNull TextView title, @NonNull ClearableEditText searchInput, @NonNull Button cancelButton, @NonNull Button confirmButton, @NonNull Toolbar toolbar )
    {
        this.root = root;
        this.title = title;
        this.searchInput = searchInput;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static SearchToolbarBinding bind(@NonNull View view) {
        int id;
        // The labelled block lets each failed lookup jump to one error path while id still holds
        // the id being searched. Lookups run in the order title, search input, cancel, confirm,
        // toolbar, so the first missing view is the one reported.
        missingId: {
            id = R.id.titleId;
            TextView title = (TextView) ViewBindings.findChildViewById(view, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.searchInputId;
            ClearableEditText searchInput = (ClearableEditText) ViewBindings.findChildViewById(view, id);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.cancelButtonId;
            Button cancelButton = (Button) ViewBindings.findChildViewById(view, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.confirmButtonId;
            Button confirmButton = (Button) ViewBindings.findChildViewById(view, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.toolbarId;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root itself is cast to CoordinatorLayout; a root of another type throws
            // ClassCastException here.
            return new SearchToolbarBinding((CoordinatorLayout) view, title, searchInput,
                    cancelButton, confirmButton, toolbar);
        }
        // The message names the missing view by its resource name rather than its numeric id.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SearchToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout attributes have no container to build layout params
        // from, and the view is returned unattached.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static SearchToolbarBinding inflateWithParent(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent so its layout params apply, but never lets the inflater
        // attach, so the returned root is always the inflated view. Attaching is done explicitly
        // below, and with attachToParent true, parent must be non-null.
        View root = inflater.inflate(R.layout.include_typical_app_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
