/*
 * Holds the single label view of a text button layout, plus protected label and click listener
 * values for subclasses to bind.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextButtonBinding extends ViewDataBinding {

    protected TextButtonBinding(Object component, @NonNull View root, int localFieldCount, @NonNull TextView labelView) {
        super(component, root, localFieldCount);
        this.labelView = labelView;
    }

    @NonNull
    public final TextView labelView;

    protected String label;

    protected View.OnClickListener clickListener;

}
