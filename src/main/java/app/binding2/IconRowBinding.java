/*
 * View binding for the icon_row layout. inflate builds the view tree, and bind looks up ten
 * required child views by id, stopping at the first one that is absent. The result only holds view
 * references: it observes nothing and never rebinds.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IconRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icon1;

    @NonNull
    public final LinearLayout container1;

    @NonNull
    public final ImageView icon2;

    @NonNull
    public final ImageView icon3;

    @NonNull
    public final LinearLayout container2;

    @NonNull
    public final ImageView icon4;

    @NonNull
    public final LinearLayout container3;

    @NonNull
    public final ImageView icon5;

    @NonNull
    public final ImageView icon6;

    @NonNull
    public final ImageView icon7;

    /**
     * Only bind calls this, after every lookup has succeeded, so each field is non-null.
     */
    private IconRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon1,
            @NonNull LinearLayout container1, @NonNull ImageView icon2, @NonNull ImageView icon3,
            @NonNull LinearLayout container2, @NonNull ImageView icon4,
            @NonNull LinearLayout container3, @NonNull ImageView icon5, @NonNull ImageView icon6,
            @NonNull ImageView icon7) {
        this.rootView = rootView;
        this.icon1 = icon1;
        this.container1 = container1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.container2 = container2;
        this.icon4 = icon4;
        this.container3 = container3;
        this.icon5 = icon5;
        this.icon6 = icon6;
        this.icon7 = icon7;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IconRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated without attaching and added afterwards. This is because inflate
        // with attaching returns the parent, whereas bind needs the inflated root itself.
        View root = inflater.inflate(R.layout.icon_row, parent, false);
        // parent may be null only when attachToParent is false; otherwise addView is called on
        // null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IconRowBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of the block while id still holds the id being sought.
        // Lookups run in field order, so if icon1 and container1 are found but icon2 is not, the
        // exception names icon2.
        missingId: {
            id = R.id.icon1;
            ImageView icon1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon1 == null) {
                break missingId;
            }

            id = R.id.container1;
            LinearLayout container1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (container1 == null) {
                break missingId;
            }

            id = R.id.icon2;
            ImageView icon2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon2 == null) {
                break missingId;
            }

            id = R.id.icon3;
            ImageView icon3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon3 == null) {
                break missingId;
            }

            id = R.id.container2;
            LinearLayout container2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (container2 == null) {
                break missingId;
            }

            id = R.id.icon4;
            ImageView icon4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon4 == null) {
                break missingId;
            }

            id = R.id.container3;
            LinearLayout container3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (container3 == null) {
                break missingId;
            }

            id = R.id.icon5;
            ImageView icon5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon5 == null) {
                break missingId;
            }

            id = R.id.icon6;
            ImageView icon6 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon6 == null) {
                break missingId;
            }

            id = R.id.icon7;
            ImageView icon7 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon7 == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a layout with a different root type throws
            // ClassCastException here.
            return new IconRowBinding((LinearLayout) rootView, icon1, container1, icon2, icon3,
                    container2, icon4, container3, icon5, icon6, icon7);
        }
        // getResourceName returns the full package, type and entry name, which makes the exception
        // say which view was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
