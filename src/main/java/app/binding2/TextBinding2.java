/*
 * Abstract binding base exposing one TextView and holding a shortcut group item, a shortcut
 * listener and a string for subclasses to bind. The constructor stores the view passed in.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.ui.search.ShortcutGroupItem;
import app.ui.search.ShortcutListener;

public abstract class TextBinding2 extends ViewDataBinding {

    @NonNull
    public final TextView textView;

    protected ShortcutGroupItem mItem;
    protected ShortcutListener mListener;
    protected String mText;

    protected TextBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

}
