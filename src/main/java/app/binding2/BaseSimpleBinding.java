/*
 * Abstract binding base that only adds a DayViewModel variable for subclasses; its constructor
 * passes everything straight to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import talvevex.DayViewModel;

public abstract class BaseSimpleBinding extends ViewDataBinding {
    protected DayViewModel viewModel;

    protected BaseSimpleBinding(Object bindingComponent, View itemView, int i) {
        super(bindingComponent, itemView, i);
    }
}
