/*
 * View binding for a web page screen rooted at a CoordinatorLayout, with a toolbar, back and close
 * buttons, title and subtitle texts, a header layout and a WebView. inflate builds the tree from
 * web_view_page and passes it to bind. bind looks up the seven children by id in a fixed order and
 * throws, naming the first one missing, so a returned instance has every field set.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di2.ResourceIdTable;
import app.di2.ViewIds;

public final class WebViewBinding4 implements ViewBinding {

    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final WebView webView;

    private WebViewBinding4(
        @NonNull CoordinatorLayout rootView,
        @NonNull ImageButton backButton,
        @NonNull ImageButton closeButton,
        @NonNull TextView titleText,
        @NonNull RelativeLayout headerLayout,
        @NonNull TextView subtitleText,
        @NonNull Toolbar toolbar,
        @NonNull WebView webView
    ) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.closeButton = closeButton;
        this.titleText = titleText;
        this.headerLayout = headerLayout;
        this.subtitleText = subtitleText;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebViewBinding4 bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        // Each lookup stores its id before searching, so a missing child breaks out with id naming
        // it. Example: if the back and close buttons are found but there is no titleText view, id
        // is ViewIds.titleText and the message carries its resource name.
        missingId: {
            id = ViewIds.backButton;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = ViewIds.closeButton;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = ViewIds.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.headerLayout;
            RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            // The subtitleText field is looked up with ViewIds.subtitle, so renaming that id in
            // the layout means changing this line.
            id = ViewIds.subtitle;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ViewIds.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // Casting the root to CoordinatorLayout throws ClassCastException if bind is handed a
            // view of another type.
            return new WebViewBinding4((CoordinatorLayout) rootView, backButton, closeButton,
                    titleText, headerLayout, subtitleText, toolbar, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static WebViewBinding4 inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebViewBinding4 inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false, so a given parent only supplies layout parameters,
        // then adds the root by hand. Passing attachToParent true with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(ResourceIdTable.web_view_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binds the new root rather than the parent, so getRoot returns the inflated
        // CoordinatorLayout.
        return bind(root);
    }
}
