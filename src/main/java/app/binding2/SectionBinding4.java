package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import fenvoria.FenvoRiaPois;

/**
 * Declares no views. viewModel is the only shared state and is null until assigned.
 */
public abstract class SectionBinding4 extends ViewDataBinding {

    protected FenvoRiaPois viewModel;

    protected SectionBinding4(Object bindingComponent,
            View root,
            int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
