/*
 * Abstract base for a generated binding of a content item layout. It holds nine views (title,
 * icon, subtitle, date, avatar, name, count, badge and footer) passed in by a concrete subclass,
 * plus the item and listener variables that subclass binds. It has no binding logic of its own.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.actions.PostCurationListener;
import app.servicemain.PostCurationItem2.ContentsItem;

public abstract class MediaInfoBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final TextView footerText;

    /**
     * Bound variables kept for the concrete subclass; this class never reads them.
     */
    protected PostCurationListener actionHandler;
    protected ContentsItem presenter;

    /**
     * The first three arguments go straight to ViewDataBinding; the rest are stored as given.
     */
    protected MediaInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, ImageView iconImage, TextView subtitleText, TextView dateText, ImageView avatarImage, TextView nameText, TextView countText, ImageView badgeImage, TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.countText = countText;
        this.badgeImage = badgeImage;
        this.footerText = footerText;
    }
}
