/*
 * Abstract data binding base for a header. It holds a Lottie animation view, title and subtitle
 * texts, a content frame and two divider views, with a FenvoRiaReview2 as its protected view
 * model.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import app.syvonia.FenvoRiaReview2;
import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieHeaderBinding extends ViewDataBinding {
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final View topDivider;
    @NonNull
    public final View bottomDivider;
    protected FenvoRiaReview2 viewModel;

    @NonNull
    public final TextView titleView;

    /**
     * The divider views come before the frame and the texts in the parameter list, unlike the
     * field order, so subclasses must follow this signature.
     */
    protected LottieHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LottieAnimationView animationView, View topDivider, View bottomDivider, FrameLayout contentFrame, TextView titleView, TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animationView = animationView;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.contentFrame = contentFrame;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

}
