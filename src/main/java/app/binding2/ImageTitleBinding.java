/*
 * Abstract data-binding base for a view that pairs an image with a text, holding a label string
 * and a click listener as protected variables for subclasses to bind into those two views.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTitleBinding extends ViewDataBinding {

    protected String label;

    protected View.OnClickListener clickListener;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;

    protected ImageTitleBinding(Object bindingComponent, View view, int localFieldCount, ImageView imageView, TextView textView) {
        super(bindingComponent, view, localFieldCount);
        this.imageView = imageView;
        this.textView = textView;
    }
}
