package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import fenvoria.FenvoRiaPois;

/**
 * Exposes the divider view fixed at construction and holds the pois card model, which stays null
 * until a subclass assigns it.
 */
public abstract class DividerBinding4 extends ViewDataBinding {

    @NonNull
    public final View divider;

    protected FenvoRiaPois mModel;

    protected DividerBinding4(Object _bindingComponent, View _root, int _localFieldCount
        , View divider
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
    }
}
