/*
 * Declares an abstract binding whose only variable is a nullable label string; its constructor
 * just forwards to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TitleBinding3 extends ViewDataBinding {

    @androidx.annotation.Nullable
    protected String label;

    protected TitleBinding3(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
