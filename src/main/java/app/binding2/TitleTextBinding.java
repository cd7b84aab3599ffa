/*
 * Abstract binding holder with one title text view, fixed at construction, and an ItemListener in
 * mViewModel that a subclass binds to it.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.config.tokens.ItemListener;

public abstract class TitleTextBinding extends ViewDataBinding {
    protected ItemListener mViewModel;
    @NonNull
    public final TextView mTitle;

    protected TitleTextBinding(Object bindingComponent, View root_, int localFieldCount
    , TextView mTitle) {
        super(bindingComponent, root_, localFieldCount);
        this.mTitle = mTitle;
    }

}
