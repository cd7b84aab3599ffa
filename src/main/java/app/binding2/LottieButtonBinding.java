/*
 * Abstract data-binding base for a layout with a Lottie animation view, title and message texts,
 * an action button and a close button. Subclasses pass the five views to the constructor, and the
 * static inflate methods build an instance from the fragment_self_package_benefit layout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import app.di2.ResourceIdTable;
import app.ui.selfpackage.SelfPackageBenefitUiModel;
import talvevex.LinkActionListener;

public abstract class LottieButtonBinding extends ViewDataBinding {

    @NonNull
    public final Button actionButton;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView titleText;

    protected SelfPackageBenefitUiModel lottieModel;

    protected LinkActionListener buttonModel;

    protected LottieButtonBinding(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        Button actionButton,
        ImageButton closeButton,
        LottieAnimationView animationView,
        TextView titleText,
        TextView messageText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.closeButton = closeButton;
        this.animationView = animationView;
        this.titleText = titleText;
        this.messageText = messageText;
    }

    @NonNull
    public static LottieButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the app-wide default binding component, which is null unless one was set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LottieButtonBinding inflate(
        @NonNull LayoutInflater inflater,
        Object component
    ) {
        // Inflates with no parent and without attaching, so the caller must add getRoot to a view
        // hierarchy itself, and no parent layout parameters are applied.
        return ViewDataBinding.inflateInternal(inflater, ResourceIdTable.fragment_self_package_benefit, null, false,
                component);
    }
}
