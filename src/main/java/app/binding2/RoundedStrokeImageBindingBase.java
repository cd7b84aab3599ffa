/*
 * Abstract binding base that exposes one RoundedStrokeImageView and keeps three variables for
 * subclasses: an AdBannerItem in imageHandler, a FeedHandler in imageRequest and an int
 * imageIndex, which is 0 until set.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.feed2.FeedHandler;
import feed.item.FeedItem;
import com.telretec.triple.view.widget.RoundedStrokeImageView;

public abstract class RoundedStrokeImageBindingBase extends ViewDataBinding {

    protected FeedItem.AdBannerItem imageHandler;
    protected FeedHandler imageRequest;
    protected int imageIndex;
    @NonNull
    public final RoundedStrokeImageView roundedImageView;

    protected RoundedStrokeImageBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , RoundedStrokeImageView roundedImageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.roundedImageView = roundedImageView;
    }
}
