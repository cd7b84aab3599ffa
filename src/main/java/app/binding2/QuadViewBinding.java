/*
 * Abstract data-binding base that only stores four required views of a layout as public finals,
 * typed as plain View, and leaves the rest of construction to ViewDataBinding. It declares no
 * variables, so any binding logic lives in a subclass.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class QuadViewBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.view.View firstView;
    @NonNull
    public final android.view.View secondView;
    @NonNull
    public final android.view.View thirdView;
    @NonNull
    public final android.view.View fourthView;

    protected QuadViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View firstView
        , android.view.View secondView
        , android.view.View thirdView
        , android.view.View fourthView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
    }

}
