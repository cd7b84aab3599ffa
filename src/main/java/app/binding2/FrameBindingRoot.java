package app.binding2;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for a bare FrameLayout root; the screen puts its fragment into it.
 */
public final class FrameBindingRoot implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private FrameBindingRoot(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrameBindingRoot inflate(@NonNull LayoutInflater inflater) {
        return new FrameBindingRoot(new FrameLayout(inflater.getContext()));
    }
}
