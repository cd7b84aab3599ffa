/*
 * View binding for the web_view_layout layout, whose root is a CoordinatorLayout holding a
 * WebView; inflate builds the tree and bind checks for the WebView by id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import res.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WebViewBinding3 implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final WebView webView;

    private WebViewBinding3(
            @NonNull CoordinatorLayout rootView,
            @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull WebView webView
    ) {
        this.rootView = rootView;
        this.coordinatorLayout = coordinatorLayout;
        this.webView = webView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebViewBinding3 inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebViewBinding3 inflate(
            @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent
    ) {
        // Inflated without attaching, then added to parent by hand when attachToParent is true.
        View root = inflater.inflate(R.layout.web_view_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebViewBinding3 bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // coordinatorLayout is the root view itself, so it and getRoot() return the same
            // object; only the WebView is looked up.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

            id = R.id.webView;
            WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            return new WebViewBinding3((CoordinatorLayout) rootView, coordinatorLayout, webView);
        }
        // Reached only when findChildViewById finds no view with R.id.webView; the exception names
        // it by its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
