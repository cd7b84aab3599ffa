/*
 * Base binding that holds a local media model plus a current and a maximum count in protected
 * fields for a subclass to bind; it declares no views.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.localmedia.LocalMedia;

public abstract class CountBinding3 extends ViewDataBinding {

    protected int mCount;
    protected int mMaxCount;
    protected LocalMedia mCountModel;

    protected CountBinding3(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );
    }
}
