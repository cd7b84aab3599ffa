/*
 * Abstract data binding base for a clip card item. It exposes the title, subtitle, member list,
 * player and thumbnail views and holds protected variables for an image loader listener, a card
 * model and a count. Subclasses receive the views through the constructor. The static inflate
 * methods create an instance by inflating item_service_main_clip_card.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.media3.ui.PlayerView;

import app.R;
import app.actions.PostCurationListener;
import app.servicemain.ClipItem;
import com.telretec.triple.view.widget.ClipMemberListView;

public abstract class ClipMemberBaseBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final ClipMemberListView memberListView;

    @NonNull
    public final PlayerView playerView;

    @NonNull
    public final ImageView thumbnailView;

    protected PostCurationListener imageLoader;

    protected ClipItem.Card viewModel;

    protected Integer countValue;

    /**
     * Hands the component, root and observable slot count to ViewDataBinding, then keeps the five
     * views in final fields so callers reach them without lookups.
     */
    protected ClipMemberBaseBinding(Object bindingComponent, View root, int localFieldCount
        , TextView titleView
        , TextView subtitleView
        , ClipMemberListView memberListView
        , PlayerView playerView
        , ImageView thumbnailView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.memberListView = memberListView;
        this.playerView = playerView;
        this.thumbnailView = thumbnailView;
    }

    @NonNull
    public static ClipMemberBaseBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component registered with DataBindingUtil.
        return inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ClipMemberBaseBinding inflateWithComponent(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds only when the generated binding for that layout extends this class,
        // because inflateInternal picks the binding from the layout.
        return (ClipMemberBaseBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.telretec.triple.R.layout.item_service_main_clip_card
        , root, attachToRoot, bindingComponent);
    }

    /**
     * Returns the card last assigned to the protected field, or null before any assignment.
     */
    public ClipItem.Card getViewModel() {
        return viewModel;
    }

}
