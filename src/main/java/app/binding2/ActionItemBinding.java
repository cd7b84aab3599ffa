/*
 * Abstract data-binding base for a layout that holds an icon ImageView and a label TextView. The
 * constructor stores both views, and subclasses keep the bound text and the click listener in the
 * protected fields.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class ActionItemBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final ImageView imageIcon;
    @NonNull
    public final TextView textLabel;
    protected String text;
    protected View.OnClickListener clickListener;

    protected ActionItemBinding(Object component, View root, int localFieldCount, ImageView imageIcon,
            TextView textLabel) {
        super(component, root, localFieldCount);
        this.imageIcon = imageIcon;
        this.textLabel = textLabel;
    }
}
