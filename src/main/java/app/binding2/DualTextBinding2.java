/*
 * Abstract data-binding base holding two text views, fixed at construction, plus protected slots
 * for two strings and a click listener. The constructor passes the binding component, root view
 * and local field count to ViewDataBinding before storing both views.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DualTextBinding2 extends ViewDataBinding {

    @NonNull
    public final TextView primaryView;
    @NonNull
    public final TextView secondaryView;
    protected String mFirstText;
    protected String mSecondText;
    protected View.OnClickListener mClickListener;

    protected DualTextBinding2(Object _bindingComponent, View _root, int _localFieldCount, TextView primaryView, TextView secondaryView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
    }

}
