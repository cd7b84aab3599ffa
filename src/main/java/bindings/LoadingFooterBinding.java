/*
 * Wraps an already inflated loading footer view: bind finds the required progress bar among the
 * root's children and returns a binding holding it together with the root.
 */
package bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

/**
 * View binding of layout/loading_footer: a FrameLayout holding the paging footer's progressBar.
 */
public final class LoadingFooterBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ProgressBar progressBar;

    private LoadingFooterBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadingFooterBinding bind(@NonNull View rootView) {
        int id = com.telretec.triple.R.id.progressBar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        // A missing progress bar throws NullPointerException carrying the id's resource name.
        if (progressBar == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must itself be a FrameLayout, or this cast throws ClassCastException.
        return new LoadingFooterBinding((FrameLayout) rootView, progressBar);
    }
}
