/*
 * Abstract data binding holding two plain views and a caption TextView, set once in the
 * constructor and exposed as public final fields.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class ViewPairBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final TextView caption;

    @NonNull
    public final View firstView;

    @NonNull
    public final View secondView;

    protected ViewPairBinding(Object _bindingComponent, View _root, int _localFieldCount, View firstView, View secondView, TextView caption) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstView = firstView;
        this.secondView = secondView;
        this.caption = caption;
    }

}
