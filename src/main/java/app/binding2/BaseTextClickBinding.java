/*
 * Abstract data-binding base holding a text string, a click listener and a
 * PhotoItem.PhotoItemWithPhoto value named textHandler, all left for a subclass to set and apply.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.spot.PhotoItem;

public abstract class BaseTextClickBinding extends ViewDataBinding {

    // variables
    protected PhotoItem.PhotoItemWithPhoto textHandler;
    protected String text;

    protected View.OnClickListener clickListener;

    protected BaseTextClickBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
