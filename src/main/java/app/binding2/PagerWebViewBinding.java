/*
 * Looks up the nine views of a pager-and-web-view screen once and keeps them in final fields, so
 * callers reach them without repeated searches. inflate builds the layout and hands the new root
 * to bind. bind searches the root's descendants for each required id in a fixed order and either
 * builds the object or throws on the first view it cannot find.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import app.di2.ResourceIdTable;
import app.di2.ViewIds;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Typed view references for the layout inflated from ResourceIdTable.pager_web_view. The layout's
 * root must be a CoordinatorLayout, which getRoot returns.
 */
public final class PagerWebViewBinding implements ViewBinding {

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final ImageButton shareButton;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    private final CoordinatorLayout root;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final WebView webView;

    /**
     * Parameters arrive in a different order from the field declarations. The ninth, imageButton3,
     * is the share button, so bind must pass the views in exactly this order.
     */
    private PagerWebViewBinding(@NonNull CoordinatorLayout coordinatorLayout,
                               @NonNull ImageButton imageButton, @NonNull ImageButton imageButton2,
                               @NonNull RelativeLayout relativeLayout, @NonNull TextView textView,
                               @NonNull TextView textView2, @NonNull ViewPager viewPager,
                               @NonNull WebView webView, @NonNull ImageButton imageButton3) {
        this.root = coordinatorLayout;
        this.backButton = imageButton;
        this.closeButton = imageButton2;
        this.headerLayout = relativeLayout;
        this.titleView = textView;
        this.subtitleView = textView2;
        this.viewPager = viewPager;
        this.webView = webView;
        this.shareButton = imageButton3;
    }

    @NonNull
    public static PagerWebViewBinding bind(@NonNull View view) {
        // id is reassigned before each lookup and left unchanged when a lookup fails. On any
        // missing view it therefore still holds that view's id when control falls through to the
        // throw below. For example, if the header is absent, the message names the header's
        // resource.
        int id = ViewIds.backButton;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, id);
        if (imageButton != null) {
            id = ViewIds.closeButton;
            ImageButton imageButton2 = (ImageButton) ViewBindings.findChildViewById(view, id);
            if (imageButton2 != null) {
                id = ViewIds.header;
                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                if (relativeLayout != null) {
                    id = ViewIds.title;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        id = ViewIds.subtitle;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView2 != null) {
                            id = ViewIds.viewPager;
                            ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, id);
                            if (viewPager != null) {
                                id = ViewIds.webView;
                                WebView webView = (WebView) ViewBindings.findChildViewById(view, id);
                                if (webView != null) {
                                    id = com.telretec.triple.R.id.shareButton;
                                    ImageButton imageButton3 = (ImageButton) ViewBindings.findChildViewById(view, id);
                                    if (imageButton3 != null) {
                                        // Casting the passed view to CoordinatorLayout throws
                                        // ClassCastException if bind is given any other root type.
                                        return new PagerWebViewBinding((CoordinatorLayout) view, imageButton, imageButton2, relativeLayout, textView, textView2, viewPager, webView, imageButton3);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the remembered id
        // into a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static PagerWebViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Without a parent, the inflated root gets no layout params from a container.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static PagerWebViewBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        // The parent is given to the inflater only so it can build layout params for the root.
        // Attaching is done separately below, so bind receives the inflated root itself rather
        // than the parent. viewGroup must be non-null when attachToRoot is true, or addView fails.
        View inflate = layoutInflater.inflate(ResourceIdTable.pager_web_view, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }
}
