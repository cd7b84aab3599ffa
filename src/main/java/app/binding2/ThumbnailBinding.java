/*
 * Stores the card's five views once, at construction, as final fields that callers read directly.
 * The listener, item and position arrive later through the abstract setters.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.actions.PostCurationListener;
import app.servicemain.PostCurationItem;

/**
 * Base for the post curation card: thumbnail, caption, badge image, action button and footer.
 * postListener, viewModel and position are bound by the subclass setters.
 */
public abstract class ThumbnailBinding extends ViewDataBinding {

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final TextView caption;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final TextView footerText;

    protected PostCurationListener postListener;

    protected PostCurationItem viewModel;

    /**
     * The position is a boxed Integer, so it stays null until setPosition stores a value.
     */
    protected Integer position;

    /**
     * localFieldCount is passed on to ViewDataBinding, which sizes its observed-field tracking
     * from it. Each view is stored exactly as given.
     */
    protected ThumbnailBinding(Object bindingComponent, @NonNull View root, int localFieldCount, ImageView thumbnail, TextView caption, ImageView badgeImage, Button actionButton, TextView footerText) {
        super(bindingComponent, root, localFieldCount);
        this.thumbnail = thumbnail;
        this.caption = caption;
        this.badgeImage = badgeImage;
        this.actionButton = actionButton;
        this.footerText = footerText;
    }

    public abstract void setListener(PostCurationListener listener);

    public abstract void setViewModel(PostCurationItem viewModel);

    public abstract void setPosition(Integer position);
}
