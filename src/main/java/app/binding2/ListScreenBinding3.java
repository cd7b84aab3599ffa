/*
 * View binding that inflates a layout with a LinearLayout root and resolves a divider, two
 * RecyclerViews, a FrameLayout container and an empty-state text into final fields. inflate always
 * hands the new root to bind, which throws if any of the five views is missing.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di2.ResourceIdTable;
import app.di2.ViewIds;

public final class ListScreenBinding3 implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final View divider;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final RecyclerView gridView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView emptyText;

    private ListScreenBinding3(@NonNull LinearLayout rootView, @NonNull View divider,
            @NonNull RecyclerView listView, @NonNull RecyclerView gridView,
            @NonNull FrameLayout container, @NonNull TextView emptyText) {
        this.root = rootView;
        this.divider = divider;
        this.listView = listView;
        this.gridView = gridView;
        this.container = container;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ListScreenBinding3 inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The view is added by hand after inflation so the parent still provides layout params;
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        View root = inflater.inflate(ResourceIdTable.dialog_referral_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListScreenBinding3 bind(@NonNull View rootView) {
        // Left pointing at the last id tried, so a failed lookup reports exactly the missing view.
        int id;
        // Lookups run in a fixed order and the first null breaks out. For example, a missing
        // gridView leaves id at ViewIds.gridView, and that resource name goes into the exception
        // message. The root must be a LinearLayout or the final cast fails.
        missingId: {
            id = ViewIds.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ViewIds.listView;
            RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = ViewIds.gridView;
            RecyclerView gridView = ViewBindings.findChildViewById(rootView, id);
            if (gridView == null) {
                break missingId;
            }

            id = ViewIds.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = ViewIds.emptyText;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            return new ListScreenBinding3((LinearLayout) rootView, divider, listView, gridView,
                container, emptyText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
