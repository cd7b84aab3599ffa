/*
 * Abstract data-binding base that exposes one title TextView and holds protected text and
 * click-listener variables for subclasses to bind.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TitleTextBinding2 extends ViewDataBinding {

    @NonNull
    public final TextView titleView;
    protected String text;
    protected View.OnClickListener clickListener;

    protected TitleTextBinding2(Object bindingComponent, View root, int localFieldCount, TextView titleView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
    }


}
