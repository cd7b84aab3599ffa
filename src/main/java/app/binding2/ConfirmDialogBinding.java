/*
 * View binding for the confirm dialog layout: it inflates the layout, then resolves five required
 * child views under a ConstraintLayout root into final fields. inflate always defers to bind, so a
 * layout missing any of these views fails during inflation rather than on later field access.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di2.ResourceIdTable;
import app.di2.ViewIds;

public final class ConfirmDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final TextView subtitleText;

    private ConfirmDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button confirmButton,
            @NonNull TextView titleText, @NonNull ImageView iconImage, @NonNull Button cancelButton,
            @NonNull TextView subtitleText) {
        this.root = rootView;
        this.confirmButton = confirmButton;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.cancelButton = cancelButton;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from one and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and adding the view afterwards lets the parent supply
        // layout params while bind still receives the layout's own root; parent must be non-null
        // when attachToParent is true, or addView throws NullPointerException.
        View root = inflater.inflate(ResourceIdTable.confirm_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConfirmDialogBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so after a failed lookup it names the missing
        // view.
        int id;
        // Each lookup breaks out of this block on the first null, and the method returns only when
        // all five views are found. For example, if titleText is absent, id still holds
        // ViewIds.titleText and the exception reports its resource name. The final cast assumes
        // the layout's root is a ConstraintLayout.
        missingId: {
            id = ViewIds.confirmButton;
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = ViewIds.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.iconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = ViewIds.cancelButton;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = ViewIds.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            return new ConfirmDialogBinding((ConstraintLayout) rootView, confirmButton, titleText,
                    iconImage, cancelButton, subtitleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
