/*
 * View binding for a grid of nine image views separated by four divider views under a
 * ConstraintLayout root. inflate builds the layout and delegates to bind. bind resolves all
 * thirteen children by id and wraps them, with the root, in a new instance.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di2.ResourceIdTable;
import app.di2.ViewIds;

public final class PhotoGridBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView icon1;

    @NonNull
    public final ImageView icon2;

    @NonNull
    public final View divider1;

    @NonNull
    public final ImageView icon3;

    @NonNull
    public final ImageView icon4;

    @NonNull
    public final ImageView icon5;

    @NonNull
    public final View divider2;

    @NonNull
    public final ImageView icon6;

    @NonNull
    public final View divider3;

    @NonNull
    public final ImageView icon7;

    @NonNull
    public final View divider4;

    @NonNull
    public final ImageView icon8;

    @NonNull
    public final ImageView icon9;

    /**
     * Only bind calls this constructor, after every argument has been checked for null, which
     * backs the NonNull annotations on the fields.
     */
    private PhotoGridBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon1,
            @NonNull ImageView icon2, @NonNull View divider1, @NonNull ImageView icon3,
            @NonNull ImageView icon4, @NonNull ImageView icon5, @NonNull View divider2,
            @NonNull ImageView icon6, @NonNull View divider3, @NonNull ImageView icon7,
            @NonNull View divider4, @NonNull ImageView icon8, @NonNull ImageView icon9) {
        this.root = rootView;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.divider1 = divider1;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.icon5 = icon5;
        this.divider2 = divider2;
        this.icon6 = icon6;
        this.divider3 = divider3;
        this.icon7 = icon7;
        this.divider4 = divider4;
        this.icon8 = icon8;
        this.icon9 = icon9;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static PhotoGridBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so the returned root is the layout's own root; when
        // attachToParent is true it is then added to parent, which must be non-null.
        View root = inflater.inflate(ResourceIdTable.photo_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhotoGridBinding bind(@NonNull View rootView) {
        // Set before each lookup so the exception path can name the view that was not found.
        int id;
        // Thirteen lookups run in layout order with icons and dividers interleaved, and the first
        // null breaks out. For example, if divider_3 is missing, icon1 through icon6 are found, id
        // stays ViewIds.divider_3, and the thrown message ends with that resource's name.
        missingId: {
            id = ViewIds.icon1;
            ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
            if (icon1 == null) {
                break missingId;
            }

            id = ViewIds.icon2;
            ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
            if (icon2 == null) {
                break missingId;
            }

            // Divider ids use underscores while the fields drop them, so the field divider1 comes
            // from ViewIds.divider_1.
            id = ViewIds.divider_1;
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = ViewIds.icon3;
            ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
            if (icon3 == null) {
                break missingId;
            }

            id = ViewIds.icon4;
            ImageView icon4 = ViewBindings.findChildViewById(rootView, id);
            if (icon4 == null) {
                break missingId;
            }

            id = ViewIds.icon5;
            ImageView icon5 = ViewBindings.findChildViewById(rootView, id);
            if (icon5 == null) {
                break missingId;
            }

            id = ViewIds.divider_2;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = ViewIds.icon6;
            ImageView icon6 = ViewBindings.findChildViewById(rootView, id);
            if (icon6 == null) {
                break missingId;
            }

            id = ViewIds.divider_3;
            View divider3 = ViewBindings.findChildViewById(rootView, id);
            if (divider3 == null) {
                break missingId;
            }

            id = ViewIds.icon7;
            ImageView icon7 = ViewBindings.findChildViewById(rootView, id);
            if (icon7 == null) {
                break missingId;
            }

            id = ViewIds.divider_4;
            View divider4 = ViewBindings.findChildViewById(rootView, id);
            if (divider4 == null) {
                break missingId;
            }

            id = ViewIds.icon8;
            ImageView icon8 = ViewBindings.findChildViewById(rootView, id);
            if (icon8 == null) {
                break missingId;
            }

            id = ViewIds.icon9;
            ImageView icon9 = ViewBindings.findChildViewById(rootView, id);
            if (icon9 == null) {
                break missingId;
            }

            // Reached only when all thirteen views exist; the cast requires the root to be a
            // ConstraintLayout.
            return new PhotoGridBinding((ConstraintLayout) rootView, icon1, icon2, divider1, icon3,
                    icon4, icon5, divider2, icon6, divider3, icon7, divider4, icon8, icon9);
        }
        // getResourceName turns the numeric id into a package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
