/*
 * Abstract data-binding base for a layout with two custom input fields, a submit button and a
 * toolbar, plus a view-model variable for a subclass to bind. Both inflate overloads end in
 * inflateInternal, which builds the concrete binding for the layout with no parent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

public abstract class ToolbarInputBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Holds the bound view model for subclasses; this class only declares it.
     */
    protected authentication.viewmodel.SetPasswordViewModel mViewModel;
    @NonNull
    public final com.telretec.triple.view.widget.TripleInputText firstInput;
    @NonNull
    public final com.telretec.triple.view.widget.TripleInputText secondInput;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final Toolbar toolbar;

    protected ToolbarInputBinding(Object bindingComponent, View root, int localFieldCount
        , com.telretec.triple.view.widget.TripleInputText firstInput
        , com.telretec.triple.view.widget.TripleInputText secondInput
        , Button submitButton
        , Toolbar toolbar
        ) {
        super(bindingComponent, root, localFieldCount);
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.submitButton = submitButton;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ToolbarInputBinding inflate(@NonNull LayoutInflater inflater) {
        // Falls back to the default DataBindingComponent registered with DataBindingUtil.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ToolbarInputBinding inflate(@NonNull LayoutInflater inflater, Object bindingComponent) {
        // Passing a null parent and false means the root is created unattached and without parent
        // layout params.
        return (ToolbarInputBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.telretec.triple.R.layout.activity_sign_up_via_email_password, null, false, bindingComponent);
    }
}
