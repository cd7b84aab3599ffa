/*
 * Abstract binding base that holds five views (image, title, subtitle, caption and badge) and a
 * protected CategoryBreakdown.Category variable for subclasses to bind. The constructor takes
 * views already looked up by the subclass and stores them in public final fields, so callers can
 * reach them directly.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.expense3.CategoryBreakdown;

public abstract class ImageTextBindingBase extends ViewDataBinding {

    protected CategoryBreakdown.Category itemState;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView captionView;
    @NonNull
    public final ImageView badgeView;

    protected ImageTextBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView
        , TextView titleView
        , TextView subtitleView
        , TextView captionView
        , ImageView badgeView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.captionView = captionView;
        this.badgeView = badgeView;
    }
}
