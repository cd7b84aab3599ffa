/*
 * Abstract data-binding base exposing four plain views and a title TextView as public final
 * fields, filled once by the subclass constructor from the views it has mapped.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FiveViewBindingBase extends ViewDataBinding {

    @NonNull
    public final View firstView;

    @NonNull
    public final View secondView;

    @NonNull
    public final View thirdView;

    @NonNull
    public final View fourthView;

    @NonNull
    public final TextView titleText;

    /**
     * Arguments are stored in declaration order; the four View parameters share a type, so the
     * subclass must pass them in this exact order.
     */
    protected FiveViewBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        View firstView, View secondView, View thirdView, View fourthView, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.titleText = titleText;
    }

}
