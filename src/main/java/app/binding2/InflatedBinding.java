/*
 * Wraps an already inflated view as a ViewBinding with no child view references: bind rejects a
 * null root with NullPointerException, and getRoot returns that same view.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;

public final class InflatedBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final View rootView;

    private InflatedBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static InflatedBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new InflatedBinding(rootView);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
