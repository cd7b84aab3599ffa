package app.binding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.form.InputForm;
import app.form.InputFormListener;

/**
 * Abstract binding of one edit field. Its views are bound by tag only, so it holds no view fields,
 * just the nullable field and listener variables.
 */
public abstract class InputFieldBinding extends ViewDataBinding {

    // variables
    @Nullable
    protected InputForm.Field field;
    @Nullable
    protected InputFormListener listener;

    // constructor
    protected InputFieldBinding(Object _bindingComponent
            , View _root
            , int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setField(@Nullable InputForm.Field field);

    public abstract void setListener(@Nullable InputFormListener listener);
}
