/*
 * Abstract binding base exposing an icon image view and a label text view. It holds a boxed count,
 * a featured-banner UI model and a curation listener for a subclass to bind.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ImageTextBinding5 extends androidx.databinding.ViewDataBinding {

    protected Integer mCount;
    protected app.servicemain.FeaturedBannerUiModel mItemModel;
    protected app.actions.PostCurationListener mHeaderModel;
      @NonNull
    public final android.widget.ImageView iconView;
      @NonNull
    public final android.widget.TextView labelText;
    protected ImageTextBinding5(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView iconView
        , android.widget.TextView labelText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.labelText = labelText;
    }
}
