/*
 * Abstract binding that keeps a title and a subtitle text view, both handed in by a subclass
 * constructor with the root and its local field count, plus a FenvoRiaItem view model field that
 * subclasses fill.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.syvonia.FenvoRiaItem;

public abstract class CountBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;

    protected FenvoRiaItem viewModel;

    protected CountBinding(Object bindingComponent,
            View root,
            int localFieldCount,
            TextView titleView,
            TextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
