/*
 * Abstract holder for an email sign-in form's views: two input fields, a label, a submit button
 * and a toolbar, plus a view model slot for subclasses. The views are fixed at construction and
 * exposed as public fields, and inflate builds the concrete binding from the layout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.di2.ResourceIdTable;
import authentication.viewmodel.SignInViaEmailViewModel;

import com.telretec.triple.view.widget.TripleInputText;

public abstract class FormBinding extends ViewDataBinding {

    @NonNull
    public final TripleInputText primaryInput;
    @NonNull
    public final TripleInputText secondaryInput;
    @NonNull
    public final TextView label;
    protected SignInViaEmailViewModel viewModel;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final Toolbar toolbar;

    protected FormBinding(Object dataBindingComponent, View root, int localFieldCount, TripleInputText primaryInput, TripleInputText secondaryInput, TextView label, Button submitButton, Toolbar toolbar) {
        super(dataBindingComponent, root, localFieldCount);
        this.primaryInput = primaryInput;
        this.secondaryInput = secondaryInput;
        this.label = label;
        this.submitButton = submitButton;
        this.toolbar = toolbar;
    }

    @NonNull
    public static FormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FormBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        // The layout is inflated with no parent and is not attached, so the caller must add the
        // root to its own hierarchy.
        return (FormBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdTable.activity_authenticate_sign_in_via_email, null, false, component);
    }
}
