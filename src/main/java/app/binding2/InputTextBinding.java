/*
 * Abstract data-binding class that holds an input widget, a title, a toolbar and an action button,
 * plus a protected view-model field for subclasses. inflate builds it from the
 * activity_sign_up_via_email_authentication layout, and the one-argument form supplies the default
 * binding component.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.di2.AppResources;
import authentication.viewmodel.SignUpViaEmailAuthenticationViewModel;
import com.telretec.triple.view.widget.TripleInputText;

public abstract class InputTextBinding extends ViewDataBinding {

    @NonNull
    public final TripleInputText inputText;
    @NonNull
    public final TextView titleView;
    protected SignUpViaEmailAuthenticationViewModel viewModel;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final Button actionButton;

    protected InputTextBinding(Object bindingComponent, View root, int localFieldCount, TripleInputText inputText, TextView titleView, Toolbar toolbar, Button actionButton
    ) {
        // localFieldCount is forwarded to ViewDataBinding as the number of observable slots the
        // subclass uses.
        super(bindingComponent, root, localFieldCount);
        this.inputText = inputText;
        this.titleView = titleView;
        this.toolbar = toolbar;
        this.actionButton = actionButton;
    }


    @NonNull
    public static InputTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static InputTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and false, so the root comes back detached. The cast relies on the
        // layout's generated binding extending InputTextBinding.
        return (InputTextBinding) ViewDataBinding.inflateInternal(inflater, com.telretec.triple.R.layout.activity_sign_up_via_email_authentication, null, false, bindingComponent);
    }


}
