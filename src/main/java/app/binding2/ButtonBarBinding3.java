/*
 * Abstract data-binding class for the fragment_single_line_input_text layout, exposing its
 * buttons, button row, clearable input, title and message views as non-null fields set once by the
 * constructor, plus one bound variable. Both inflate overloads create the layout with no parent
 * and without attaching it, so the caller places the returned root itself.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.view.widget.ClearableEditText;

import app.dialog.InputDialogFragment;
import app.di2.ResourceIdTable;

public abstract class ButtonBarBinding3 extends ViewDataBinding {

    @NonNull
    public final Button firstButton;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final ConstraintLayout buttonLayout;

    @NonNull
    public final ClearableEditText inputField;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView messageView;

    /**
     * Bound variable left for a subclass to set; this class never reads it.
     */
    protected InputDialogFragment.InputArgs clickHandler;

    /**
     * Called by the concrete binding after it has located each view in the inflated layout;
     * localFieldCount is the number of observable fields that subclass watches.
     */
    protected ButtonBarBinding3(Object component, View view, int localFieldCount, Button firstButton, Button secondButton, ConstraintLayout buttonLayout, ClearableEditText inputField, TextView titleView, TextView messageView) {
        super(component, view, localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.buttonLayout = buttonLayout;
        this.inputField = inputField;
        this.titleView = titleView;
        this.messageView = messageView;
    }

    @NonNull
    public static ButtonBarBinding3 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ButtonBarBinding3 inflate(@NonNull LayoutInflater inflater, Object component) {
        return (ButtonBarBinding3) ViewDataBinding.inflateInternal(inflater, ResourceIdTable.fragment_single_line_input_text, (ViewGroup)null, false, component);
    }
}
