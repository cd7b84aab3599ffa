/*
 * Abstract base for a generated binding that holds one view model variable and declares no view
 * fields.
 */
package app.binding2;

import android.view.View;

import app.filter.ScrapTabItem;

public abstract class ButtonBarBinding extends androidx.databinding.ViewDataBinding {

    protected ScrapTabItem viewModel;

    protected ButtonBarBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
