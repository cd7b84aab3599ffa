/*
 * View binding for a row whose root is a LinearLayout. bind looks up five required children by id,
 * one after another, and wraps them together with the root in a new instance. The first lookup
 * that returns null breaks out of the labeled block. The id still held in id is then turned into a
 * resource name for the exception message.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.di2.AppResources;

public final class ListItemBinding2 implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView actionView;

    private ListItemBinding2(@NonNull LinearLayout rootLayout, @NonNull TextView titleView, @NonNull TextView subtitleView,
                            @NonNull ImageView iconView, @NonNull LinearLayout container, @NonNull View divider, @NonNull TextView actionView) {
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
        this.container = container;
        this.divider = divider;
        this.actionView = actionView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout that bind received as rootView.
        return rootLayout;
    }

    @NonNull
    public static ListItemBinding2 bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id whose
        // lookup failed.
        int id;
        // Each lookup sets id before searching, so a break at any step leaves id pointing at that
        // step's view.
        missingId: {
            id = AppResources.ViewIds.titleView;
            TextView titleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.subtitleView;
            TextView subtitleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.iconView;
            ImageView iconView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            // container is the root itself rather than a looked-up child, so it needs no null
            // check. A root that is not a LinearLayout fails this cast with ClassCastException.
            LinearLayout container = (LinearLayout) rootView;

            id = AppResources.ViewIds.divider;
            View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = AppResources.ViewIds.actionView;
            TextView actionView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (actionView == null) {
                break missingId;
            }

            return new ListItemBinding2((LinearLayout) rootView, titleView, subtitleView, iconView, container,
                    divider, actionView);
        }
        // getResourceName returns the full package:type/entry name, so the message identifies the
        // missing view. An id the resources do not know makes this call throw
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
