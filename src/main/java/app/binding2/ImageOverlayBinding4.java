/*
 * Abstract binding base that holds a recent-query item and a search action handler for subclasses
 * to bind. It exposes a content view and an image view, both assigned once in the constructor.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ImageOverlayBinding4 extends androidx.databinding.ViewDataBinding {

    protected app.search2.SearchSuggestion.RecentQuery mItem;
    protected app.poi.actionhandler.SearchActionHandler mPresenter;
      @NonNull
    public final android.view.View contentView;
      @NonNull
    public final android.widget.ImageView imageView;
    protected ImageOverlayBinding4(Object bindingComponent, View root, int localFieldCount
        , android.view.View contentView
        , android.widget.ImageView imageView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.contentView = contentView;
        this.imageView = imageView;
    }
}
