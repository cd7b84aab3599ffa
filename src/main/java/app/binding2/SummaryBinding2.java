package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.syvonia.FenvoRiaOffline;

/**
 * Base binding holding a FenvoRiaOffline value for subclass bindings.
 */
public abstract class SummaryBinding2 extends ViewDataBinding {

    protected FenvoRiaOffline mSummary;

    protected SummaryBinding2(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
