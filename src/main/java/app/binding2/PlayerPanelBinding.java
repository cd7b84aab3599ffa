/*
 * Abstract data binding for the magazine post card. It holds the panel, player, cover and two text
 * views found by the concrete subclass. It also holds the magazine model and the listener, which
 * the subclass's setItem and setListener store and bind. inflate creates it through
 * inflateInternal, using the resource id from ResourceIdTable and the library's default binding
 * component.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import app.actions.PostCurationListener;
import app.di2.ResourceIdTable;
import app.servicemain.MagazineUiModel;

/**
 * Binding of item_service_main_magazine_post (PostCurationImageBinding is its implementation):
 * a magazine card with a player, cover, title, subtitle and author panel.
 */
public abstract class PlayerPanelBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout panelLayout;

    @NonNull
    public final PlayerView playerView;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final TextView titleLabel;

    @NonNull
    public final TextView subtitleLabel;

    protected MagazineUiModel magazine;

    protected PostCurationListener postListener;

    protected PlayerPanelBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout panelLayout, PlayerView playerView, ImageView coverImage, TextView titleLabel, TextView subtitleLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.panelLayout = panelLayout;
        this.playerView = playerView;
        this.coverImage = coverImage;
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
    }

    public abstract void setItem(@Nullable MagazineUiModel item);

    @Nullable
    public MagazineUiModel getItem() {
        // Returns the magazine field as the subclass last stored it.
        return magazine;
    }

    public abstract void setListener(@Nullable PostCurationListener listener);

    @NonNull
    public static PlayerPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The layout must map to a binding that extends this class; inflateInternal's generic
        // return is inferred as PlayerPanelBinding here.
        return ViewDataBinding.inflateInternal(inflater, ResourceIdTable.item_service_main_magazine_post, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
