/*
 * View binding for a recycler container layout: inflate builds the view tree, and bind looks up
 * the recycler view, inner container and title by id and wraps them with the root. Unlike the
 * data-binding classes beside it, it keeps no dirty state and schedules nothing; its fields are
 * fixed once bind returns.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerContainerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LinearLayout container;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView title;

    private RecyclerContainerBinding(@NonNull LinearLayout root,
                                    @NonNull RecyclerView recyclerView,
                                    @NonNull LinearLayout container, @NonNull TextView title) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.container = container;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static RecyclerContainerBinding inflate(@NonNull LayoutInflater inflater,
                                                   ViewGroup parent,
                                                   boolean attachToParent) {
        // Inflating with the parent but without attaching lets the layout params come from parent;
        // the view is then added by hand, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.recycler_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return RecyclerContainerBinding.bind(root);
    }

    @NonNull
    public static RecyclerContainerBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the id that
        // was not found, so the exception names the exact missing view.
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.recycler_container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.recycler_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root itself must be a LinearLayout; any other type fails this cast.
            return new RecyclerContainerBinding((LinearLayout) rootView,  recyclerView, container, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
