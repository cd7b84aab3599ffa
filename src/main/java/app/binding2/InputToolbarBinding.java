/*
 * Abstract data binding for the activity_sign_up_via_email layout, holding final references to a
 * text input, a confirm button and a toolbar, plus a view model field for subclasses. inflate
 * passes the default binding component to inflateWithComponent, which inflates the layout through
 * inflateInternal with no parent and without attaching it, then casts the result to this type.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.di2.AppResources;
import authentication.viewmodel.SignUpViaEmailViewModel;

import com.telretec.triple.view.widget.TripleInputText;

public abstract class InputToolbarBinding extends ViewDataBinding {

    @NonNull
    public final TripleInputText inputText;


    @NonNull
    public final Button confirmButton;


    @NonNull
    public final Toolbar toolbar;


    protected SignUpViaEmailViewModel viewModel;

    /**
     * Subclasses pass in the views found in the inflated layout; the three references are set once
     * here.
     */
    protected InputToolbarBinding(Object bindingComponent, View root, int localFieldCount
            , TripleInputText inputText
            , Button confirmButton
            , Toolbar toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.inputText = inputText;
        this.confirmButton = confirmButton;
        this.toolbar = toolbar;
    }

    @NonNull
    public static InputToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static InputToolbarBinding inflateWithComponent(@NonNull LayoutInflater inflater, Object bindingComponent) {
        // The cast throws ClassCastException unless the inflated binding extends this class.
        return (InputToolbarBinding) ViewDataBinding.inflateInternal(inflater, com.telretec.triple.R.layout.activity_sign_up_via_email, null, false, bindingComponent);
    }
}
