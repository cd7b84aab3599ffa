/*
 * Abstract data-binding base for an icon with a label; it keeps the two views a subclass hands in
 * and holds a text field and a click listener field that this class never reads or writes.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding6 extends ViewDataBinding {

    protected String mtext;

    @NonNull
    public final TextView labelText;

    protected View.OnClickListener mclickListener;

    @NonNull
    public final ImageView iconImage;

    protected ImageTextBinding6(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        ImageView iconImage,
        TextView labelText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.labelText = labelText;
    }
}
