/*
 * Abstract base for a binding whose one variable is a text value, set through the abstract
 * setText.
 */
package app.binding2;

import android.view.View;

public abstract class TitleTextBinding4 extends androidx.databinding.ViewDataBinding {

    protected String textValue;

    protected TitleTextBinding4(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setText(String text);
}
