/*
 * Abstract ViewDataBinding base that holds a PhotoItem and a PhotoListener for subclasses and
 * passes its constructor arguments straight to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.spot.PhotoItem;
import app.feature.title.PhotoListener;

public abstract class CardBaseBinding2 extends ViewDataBinding {

    protected PhotoItem photoHolder;
    protected PhotoListener photoListener;

    protected CardBaseBinding2(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
