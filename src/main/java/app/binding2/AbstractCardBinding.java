/*
 * Abstract data binding base that keeps seven view references, five TextViews and two ImageViews,
 * fixed once by its constructor. It also holds three protected variables that a concrete subclass
 * assigns and reads during binding; none of the code here reads them.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.actions.PostCurationListener;
import app.servicemain.SectionEntryUiModel;

public abstract class AbstractCardBinding extends ViewDataBinding {
    @NonNull
    public final TextView badgeImage;

    @NonNull
    public final ImageView nameText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final ImageView thumbnailImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView ratingText;

    /**
     * Protected and non-final, unlike the views, so subclass setters can replace them after
     * construction; they start null.
     */
    protected SectionEntryUiModel mItem;
    protected Integer mCount;
    protected PostCurationListener mHeader;

    /**
     * localFieldCount goes to ViewDataBinding and sets how many observable slots a subclass may
     * register.
     */
    protected AbstractCardBinding(Object bindingComponent, View root, int localFieldCount, TextView badgeImage,
            ImageView nameText, TextView priceText, TextView descriptionText, ImageView thumbnailImage,
            TextView titleText, TextView ratingText) {
        super(bindingComponent, root, localFieldCount);
        this.badgeImage = badgeImage;
        this.nameText = nameText;
        this.priceText = priceText;
        this.descriptionText = descriptionText;
        this.thumbnailImage = thumbnailImage;
        this.titleText = titleText;
        this.ratingText = ratingText;
    }

}
