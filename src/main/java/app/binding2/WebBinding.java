/*
 * View binding for the fragment_web layout, whose root is a CoordinatorLayout holding a required
 * WebView. inflate creates the view tree and hands it to bind, which checks for the WebView and
 * builds the binding. getRoot returns the same CoordinatorLayout that coordinatorLayout exposes.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.di2.AppResources.ResourceIdTable;
import app.di2.AppResources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WebBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootLayout;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    // web_view
    @NonNull
    public final WebView webView;

    private WebBinding(
        @NonNull CoordinatorLayout rootLayout,
        @NonNull CoordinatorLayout coordinatorLayout,
        @NonNull WebView webView
    ) {
        this.rootLayout = rootLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.webView = webView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static WebBinding bind(@NonNull View view) {
        // The root is cast before any lookup, so a root of another type throws ClassCastException
        // first; the same object then serves as both rootLayout and coordinatorLayout.
        final CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;

        final int resourceId = ViewIds.web_view;
        final WebView webView = ((WebView) ViewBindings.findChildViewById(view, resourceId));
        if (webView == null) {
            // A layout without web_view fails here with a NullPointerException naming the id, so
            // the problem is reported at bind time rather than on first use of webView.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(resourceId)));
        }

        return new WebBinding(coordinatorLayout, coordinatorLayout, webView);
    }

    @NonNull
    public static WebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebBinding inflate(
        @NonNull LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // Passing parent with attach false lets the inflater build layout params from parent
        // without attaching; attaching is done by hand afterward. A null parent with
        // attachToParent true throws NullPointerException.
        final View root = inflater.inflate(ResourceIdTable.fragment_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
