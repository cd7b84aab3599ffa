/*
 * Abstract data-binding base for a layout with a toolbar, a Lottie animation, texts, a checkbox,
 * an action button and their containers, plus a toolbarTitle value for subclasses. The constructor
 * stores the ten views a subclass passes in, and the static inflate methods create the concrete
 * binding from the layout resource.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.di2.AppResources;

import com.airbnb.lottie.LottieAnimationView;

public abstract class ToolbarContentBinding extends ViewDataBinding {

    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final View dividerView;
    @NonNull
    public final TextView primaryText;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView secondaryText;
    @NonNull
    public final TextView footerText;
    /**
     * Only subclasses can write this value, since it is protected and no setter is declared here.
     */
    protected String toolbarTitle;

    protected ToolbarContentBinding(Object bindingComponent, View root, int localFieldCount, LottieAnimationView animationView, LinearLayout contentLayout, FrameLayout frameContainer, Button actionButton, CheckBox checkBox, View dividerView, TextView primaryText, Toolbar toolbar, TextView secondaryText, TextView footerText) {
        super(bindingComponent, root, localFieldCount);
        this.animationView = animationView;
        this.contentLayout = contentLayout;
        this.frameContainer = frameContainer;
        this.actionButton = actionButton;
        this.checkBox = checkBox;
        this.dividerView = dividerView;
        this.primaryText = primaryText;
        this.toolbar = toolbar;
        this.secondaryText = secondaryText;
        this.footerText = footerText;
    }

    @NonNull
    public static ToolbarContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the app-wide default DataBindingComponent, which is null when none has been set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ToolbarContentBinding inflate(@NonNull LayoutInflater inflater, Object bindingComponent) {
        // inflateInternal inflates activity_encourage_location_permission with no parent and
        // without attaching, and DataBindingUtil picks the generated binding class for that
        // layout; the cast requires that class to extend this one.
        return (ToolbarContentBinding) ViewDataBinding.inflateInternal(inflater, com.telretec.triple.R.layout.activity_encourage_location_permission, null, false, bindingComponent);
    }
}
