/*
 * Abstract data-binding base with one String variable, null until set, and no view fields of its
 * own.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractStringBinding extends ViewDataBinding { 
    protected String textValue;

    protected AbstractStringBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
        
    }
}
