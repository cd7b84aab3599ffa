/*
 * Declares an abstract view binding for a video card. It exposes name, time and description text
 * views, a profile image, a Media3 PlayerView and a thumbnail, and holds an ad card, a curation
 * listener and a badge count as protected variables. The static inflate methods build the layout
 * through ViewDataBinding and return it typed as this class, so callers reach the views through
 * the final fields.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import app.actions.PostCurationListener;
import com.telretec.triple.view.widget.UserProfileImageView;
import res.Layouts;
import app.servicemain.ClipItem;

public abstract class VideoProfileBinding extends ViewDataBinding {

    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final UserProfileImageView profileImage;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final PlayerView playerView;
    @NonNull
    public final ImageView thumbnailImage;
    // variables
    protected ClipItem.AdCard userInfo;
    protected PostCurationListener videoInfo;
    protected Integer badgeCount;

    protected VideoProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView nameText
        , TextView timeText
        , UserProfileImageView profileImage
        , TextView descriptionText
        , PlayerView playerView
        , ImageView thumbnailImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.timeText = timeText;
        this.profileImage = profileImage;
        this.descriptionText = descriptionText;
        this.playerView = playerView;
        this.thumbnailImage = thumbnailImage;
    }
    /**
     * The ad card is the only variable with a getter here; the listener and the badge count are
     * reachable only from subclasses.
     */
    public ClipItem.AdCard getUserInfo() {
        return userInfo;
    }

    /**
     * Uses the default binding component from DataBindingUtil. As with LayoutInflater,
     * attachToRoot only has an effect when root is non-null.
     */
    @NonNull
    public static VideoProfileBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VideoProfileBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates Layouts.videoProfileCard through inflateInternal and casts the result, so that
        // layout must bind to this class or a subclass of it.
        return (VideoProfileBinding) ViewDataBinding.inflateInternal(inflater, Layouts.videoProfileCard, root, attachToRoot, component);
    }

}
