/*
 * Abstract data-binding base that exposes one non-null ImageView to callers and keeps a feed
 * header item, a feed image model and a feed handler as protected variables for subclasses to
 * bind.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import feed.item.FeedImageUiModel;
import feed.item.FeedItem;
import app.feed2.FeedHandler;

public abstract class IconBindingBase extends ViewDataBinding {

    @NonNull
    public final ImageView icon;

    protected FeedItem.SingleItem headerModel;

    protected FeedImageUiModel itemModel;

    protected FeedHandler presenter;

    protected IconBindingBase(Object bindingComponent, View root, int localFieldCount, ImageView icon) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
    }
}
