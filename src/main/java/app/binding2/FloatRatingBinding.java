/*
 * Base binding holding a nullable rating and an item; both setters are abstract, so callers can
 * set these values without knowing the concrete layout class.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import fenvoria.FenvoRiaPois;

public abstract class FloatRatingBinding extends ViewDataBinding {

    protected Float mRating;
    protected FenvoRiaPois mItem;

    protected FloatRatingBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );
    }

    public abstract void setRating(Float rating);

    public abstract void setItem(FenvoRiaPois item);
}
