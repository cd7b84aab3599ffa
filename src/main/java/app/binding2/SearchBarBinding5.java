/*
 * View binding for the search_bar_layout_5 layout. inflate creates the layout, and bind resolves
 * each required child by id and returns an object whose fields hold those views. Lookups run in a
 * fixed order, and the first missing view stops the chain and raises an exception naming its id.
 * The root view itself must be a ConstraintLayout and serves as both the root and the container
 * field.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.di2.ResourceIdTable;
import app.di2.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchBarBinding5 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final EditText inputField;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final ImageView clearIcon;

    private SearchBarBinding5(@NonNull ConstraintLayout rootView, @NonNull ImageView iconView, @NonNull EditText inputField, @NonNull ConstraintLayout container, @NonNull ProgressBar progressBar, @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull ImageView clearIcon) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.inputField = inputField;
        this.container = container;
        this.progressBar = progressBar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.clearIcon = clearIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SearchBarBinding5 inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the root itself is returned while the parent's
        // layout params still apply, then added by hand; parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(ResourceIdTable.search_bar_layout_5, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static SearchBarBinding5 bind(@NonNull View rootView) {
        String missingId;

        // The variable named iconView holds the id being looked up at each step, so after a failed
        // lookup it names the view that was missing.
        int iconView = ViewIds.searchIcon;
        ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, iconView);
        if (icon != null) {
            iconView = ViewIds.searchInput;
            EditText input = (EditText) ViewBindings.findChildViewById(rootView, iconView);
            if (input != null) {
                // This is the root itself, not a child; a root of another type fails this cast
                // with ClassCastException.
                ConstraintLayout container = (ConstraintLayout) rootView;
                iconView = ViewIds.searchProgress;
                ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, iconView);
                if (progress != null) {
                    iconView = ViewIds.searchTitle;
                    TextView title = (TextView) ViewBindings.findChildViewById(rootView, iconView);
                    if (title != null) {
                        iconView = ViewIds.subtitleArea;
                        TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, iconView);
                        if (subtitle != null) {
                            iconView = ViewIds.searchClearIcon;
                            ImageView clear = (ImageView) ViewBindings.findChildViewById(rootView, iconView);
                            if (clear != null) {
                                return new SearchBarBinding5((ConstraintLayout) rootView, icon, input, container, progress, title, subtitle, clear);
                            }
                        }
                    }
                }
            }
        }

        // Reached only when some lookup returned null. For example, with icon and input present
        // but no progress bar, iconView holds the progress id and the message names that view.
        missingId = rootView.getResources().getResourceName(iconView);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
