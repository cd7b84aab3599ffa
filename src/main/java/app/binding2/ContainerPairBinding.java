/*
 * Binds a layout whose root is a FrameLayout holding two required LinearLayout children. bind()
 * looks up each child by id in turn and builds the holder only when both are found. On the first
 * missing child it breaks out of the labeled block, turns the last id it tried into a resource
 * name and throws a NullPointerException naming that view.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.di2.ViewIds;

public final class ContainerPairBinding implements ViewBinding {
    @NonNull
    private final FrameLayout flParent;

    @NonNull
    public final LinearLayout firstLayout;

    @NonNull
    public final LinearLayout secondLayout;

    private ContainerPairBinding(@NonNull FrameLayout flParent, @NonNull LinearLayout firstLayout,
                                 @NonNull LinearLayout secondLayout) {
        this.flParent = flParent;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return flParent;
    }

    @NonNull
    public static ContainerPairBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump to the error path below, where `id` still
        // holds the id that was just tried, so the message names the missing view.
        missingId: {
            id = ViewIds.firstLayout;
            LinearLayout firstLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (firstLayout == null) {
                break missingId;
            }

            id = ViewIds.secondLayout;
            LinearLayout secondLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (secondLayout == null) {
                break missingId;
            }

            // Both children exist at this point, so only the root cast is left; a root that is not
            // a FrameLayout fails here with a ClassCastException.
            return new ContainerPairBinding((FrameLayout) rootView, firstLayout, secondLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
