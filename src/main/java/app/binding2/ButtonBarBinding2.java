/*
 * Wraps a LinearLayout root and its single action button. bind looks the button up by id and
 * throws a NullPointerException naming that id if it is absent; otherwise it returns a binding
 * holding both views.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.di2.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonBarBinding2 implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button actionButton;

    private ButtonBarBinding2(@NonNull LinearLayout rootView, @NonNull Button actionButton) {
        this.rootView = rootView;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonBarBinding2 bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup jump to the shared error path while id still
        // names the view that was not found.
        missingId: {
            id = ViewIds.action_button;
            Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            // The root is cast without a check, so a root that is not a LinearLayout throws
            // ClassCastException here.
            return new ButtonBarBinding2((LinearLayout) rootView, actionButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
