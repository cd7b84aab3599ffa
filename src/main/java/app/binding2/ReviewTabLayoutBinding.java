/*
 * Abstract base that exposes the views of the layout inflated from activity_sms_verification, plus
 * a protected view model slot for a subclass to bind. The constructor stores the seventeen view
 * references it receives. inflate goes through the data binding library, which creates the
 * concrete subclass for that layout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import authentication.viewmodel.SmsVerificationViewModel;
import app.di2.ResourceIdTable;

public abstract class ReviewTabLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final EditText nameInput;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final TextView hintText;

    /**
     * Typed as a plain View, so callers can use only the generic View API on it without a cast.
     */
    @NonNull
    public final View smsVerificationGuideButton;

    /**
     * Protected so a subclass setter can store the model for its bindings to read; nothing in this
     * class sets it.
     */
    protected SmsVerificationViewModel viewModel;

    protected ReviewTabLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView imageView, TextView titleText, ConstraintLayout container,
        TextView subtitleText, TextView descriptionText, EditText searchInput,
        Button submitButton, TextView headerText, TextView footerText, TextView countText,
        Toolbar toolbar, EditText nameInput, TextView statusText, Button cancelButton,
        Button confirmButton, TextView hintText, View smsVerificationGuideButton) {
        // The local field count goes to ViewDataBinding, which sizes its table of change listeners
        // by it.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.titleText = titleText;
        this.container = container;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.searchInput = searchInput;
        this.submitButton = submitButton;
        this.headerText = headerText;
        this.footerText = footerText;
        this.countText = countText;
        this.toolbar = toolbar;
        this.nameInput = nameInput;
        this.statusText = statusText;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.hintText = hintText;
        this.smsVerificationGuideButton = smsVerificationGuideButton;
    }

    @NonNull
    public static ReviewTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default DataBindingComponent, which is null unless the app has set one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ReviewTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
        Object component) {
        // Inflated without a parent and not attached, so layout params from the root element are
        // not applied until the caller adds the view.
        return (ReviewTabLayoutBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdTable.activity_sms_verification,
            null, false, component);
    }
}
