/*
 * Abstract data-binding base that keeps four non-null views (title and subtitle text, divider,
 * thumbnail image), fixed at construction, plus three protected variable slots (a color resource,
 * a SearchResultListener and a placeholder item) that subclasses set and bind.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.listener.SearchResultListener;
import app.spot.SearchResultItem;

public abstract class BaseCardBinding2 extends ViewDataBinding {

    @NonNull
    public final TextView titleView;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final TextView subtitleView;
    protected Integer colorRes;
    protected SearchResultListener statusViewModel;
    protected SearchResultItem.PlaceholderItem viewModel;


    /**
     * The four views must already be resolved from root; they are stored as final references and
     * the remaining arguments go unchanged to ViewDataBinding.
     */
    protected BaseCardBinding2(Object bindingComponent, View root, int localFieldCount, TextView titleView, View divider, ImageView thumbnail, TextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.divider = divider;
        this.thumbnail = thumbnail;
        this.subtitleView = subtitleView;
    }
}
