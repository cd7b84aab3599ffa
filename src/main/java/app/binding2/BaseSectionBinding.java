/*
 * Abstract data-binding base for a section layout that holds five views: an image, a title, an
 * info container, a subtitle and a badge. It also holds three bound variables for subclasses to
 * fill in. The constructor passes its first three arguments to ViewDataBinding and only stores the
 * views it is given.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.feed2.FeedHandler;
import feed.item.BundleSingleItemUiModel;

public abstract class BaseSectionBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final TextView badgeView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;
    /**
     * Left unset here; subclasses assign and read these during binding.
     */
    protected int viewType;
    protected BundleSingleItemUiModel presenter;
    protected FeedHandler viewModel;

    protected BaseSectionBinding(Object o, View v, int i, ImageView imageView, TextView titleView, LinearLayout infoLayout, TextView subtitleView, TextView badgeView) {
        super(o, v, i);
        this.imageView = imageView;
        this.titleView = titleView;
        this.infoLayout = infoLayout;
        this.subtitleView = subtitleView;
        this.badgeView = badgeView;
    }
}
