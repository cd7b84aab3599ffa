/*
 * Abstract data binding base that holds a text string and a click listener as protected variables
 * for subclasses, and declares no views.
 */
package app.binding2;

import android.view.View;

public abstract class ClickTextBinding2 extends androidx.databinding.ViewDataBinding {

    protected String mText;

    protected View.OnClickListener mClickListener;

    protected ClickTextBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
