/*
 * View-binding wrapper for a layout whose root is a LinearLayout with no other referenced views.
 * bind casts the given view, and getRoot returns it.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class LinearLayoutBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout root;

    private LinearLayoutBinding(@NonNull LinearLayout root) {
        this.root = root;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LinearLayoutBinding bind(@NonNull View rootView) {
        // A null root fails here with a NullPointerException naming the parameter. A root that is
        // not a LinearLayout fails on the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new LinearLayoutBinding((LinearLayout) rootView);
    }
}
