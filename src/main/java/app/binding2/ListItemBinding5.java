/*
 * Abstract binding base exposing a linear-layout container and a divider view. It holds an
 * undefined feed item, a feed handler and an int position, which stays 0 until a subclass sets it.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ListItemBinding5 extends androidx.databinding.ViewDataBinding {

    protected feed.item.FeedItem.UndefinedItem mItemModel;
    protected app.feed2.FeedHandler mDetailModel;
    protected int mPosition;
      @NonNull
    public final android.widget.LinearLayout container;
      @NonNull
    public final android.view.View divider;
    protected ListItemBinding5(Object bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout container
        , android.view.View divider
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.divider = divider;
    }
}
