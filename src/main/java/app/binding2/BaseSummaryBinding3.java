/*
 * Abstract data-binding base that keeps four protected bound values for subclasses (a Glide
 * drawable request listener, a string list, a Float and a Drawable) and only forwards its
 * constructor arguments to ViewDataBinding.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.List;

import com.bumptech.glide.request.RequestListener;

abstract public class BaseSummaryBinding3 extends ViewDataBinding {

    // fields
    protected RequestListener<Drawable> iconImage;
    protected List<String> sectionTitles;
    protected Float valueScale;
    protected Drawable background;

    protected BaseSummaryBinding3(java.lang.Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
