/*
 * Abstract binding base exposing a tiled image group, a constraint barrier, name, subtitle and
 * count texts, and a profile image. It holds an itinerary card and a curation listener for a
 * subclass to bind.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class UserProfileGroupBinding extends androidx.databinding.ViewDataBinding {

    protected app.servicemain.ItineraryItem.ItineraryCard mListModel;
    protected app.actions.PostCurationListener mHeaderModel;
      @NonNull
    public final com.telretec.triple.view.widget.ServiceMainTiledImageGroup tiledImages;
      @NonNull
    public final androidx.constraintlayout.widget.Barrier barrier;
      @NonNull
    public final android.widget.TextView nameText;
      @NonNull
    public final com.telretec.triple.view.widget.UserProfileImageView profileImage;
      @NonNull
    public final android.widget.TextView subtitleText;
      @NonNull
    public final android.widget.TextView countText;
    protected UserProfileGroupBinding(Object bindingComponent, View root, int localFieldCount
        , com.telretec.triple.view.widget.ServiceMainTiledImageGroup tiledImages
        , androidx.constraintlayout.widget.Barrier barrier
        , android.widget.TextView nameText
        , com.telretec.triple.view.widget.UserProfileImageView profileImage
        , android.widget.TextView subtitleText
        , android.widget.TextView countText
    ) {
        // The six views are stored exactly as passed. The barrier is a layout helper rather than a
        // visible view, and three arguments share the TextView type, so their order must match.
        super(bindingComponent, root, localFieldCount);
        this.tiledImages = tiledImages;
        this.barrier = barrier;
        this.nameText = nameText;
        this.profileImage = profileImage;
        this.subtitleText = subtitleText;
        this.countText = countText;
    }
}
