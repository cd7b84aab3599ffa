/*
 * Abstract data-binding base that holds a nullable Boolean value, which concrete subclasses must
 * accept through setValue.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class CheckableBindingBase extends ViewDataBinding {

    protected Boolean value;

    protected CheckableBindingBase(Object obj, View view, int n) {
        super(obj, view, n);
    }

    public abstract void setValue(@Nullable Boolean b);
}
