/*
 * Wraps an inflated LinearLayout as a view binding with no child view fields. bind rejects a null
 * view with a NullPointerException carrying the message rootView, and casts anything else, so a
 * root that is not a LinearLayout throws ClassCastException.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class LinearLayoutBinding2 implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout root;

    private LinearLayoutBinding2(@NonNull LinearLayout root) {
        this.root = root;
    }

    @NonNull
    public static LinearLayoutBinding2 bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            return new LinearLayoutBinding2((LinearLayout) rootView);
        }
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }
}
