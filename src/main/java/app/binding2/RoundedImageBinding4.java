/*
 * Abstract data-binding base for a layout with a root view and a rounded image. It carries four
 * protected variables that a concrete subclass assigns and binds from.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.view.widget.RoundedStrokeImageView;

import app.listener.SearchResultListener;
import app.spot.SearchResultItem;
import app.spot.SearchResultFragmentUiModel;

public abstract class RoundedImageBinding4 extends ViewDataBinding {

    protected SearchResultItem.ArticleItem pageState;

    protected SearchResultListener errorState;

    protected SearchResultFragmentUiModel summary;

    /**
     * Boxed Integer, so it stays null until a subclass assigns it.
     */
    protected Integer count;

    @NonNull
    public final View rootView;

    @NonNull
    public final RoundedStrokeImageView thumbnailView;

    protected RoundedImageBinding4(Object bindingComponent, View root, int localFieldCount,
                                   View rootView, RoundedStrokeImageView thumbnailView) {
        // rootView is stored separately from the root argument passed to the base class.
        super(bindingComponent, root, localFieldCount);
        this.rootView = rootView;
        this.thumbnailView = thumbnailView;
    }
}
