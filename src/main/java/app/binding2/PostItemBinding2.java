/*
 * Binds one post card: a first image, post text, trip title and snapshot line, writer name and
 * thumbnail, and a whole-card click that reports the post and its list position. Views come from
 * mapBindings with ten slots. Slots 1 to 5 and 7 to 9 go to the ProfileHeaderBinding2 constructor,
 * and slots 0 and 6 are kept here. Setters store a variable, set one dirty bit and request a
 * rebind. executeBindings clears the bits under the lock and walks the item's nested properties
 * with null checks before touching views.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ImageViewBindingAdapterKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import com.telretec.triple.api.model.response.User;
import com.telretec.triple.api.model.response.community.Post;
import com.telretec.triple.api.model.response.community.PostSource;
import com.telretec.triple.api.model.response.community.TripSnapshot;
import com.telretec.triple.view.widget.UserProfileImageView;
import app.feature.date.PostClickListener;
import app.feature.profile.PostCardUiModel;
import app.feature.profile.TripSnapshotTextKt;
import res.R;
import app.di2.ViewIds;
import resources.ThemeResources;

public class PostItemBinding2 extends ProfileHeaderBinding2 implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final CardView cardView;
    @NonNull
    private final TextView contentText;
    private final View.OnClickListener mCallback;

    private long mDirtyFlags;

    static {
        sIncludes = null;
        // These two views are located by view id rather than by binding tag, landing in slots 8
        // and 9 after the tag-numbered slots 0 to 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.relative_layout, 8);

        sViewsWithIds.put(ViewIds.constraint_layout, 9);

    }

    public PostItemBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots in total: 0 to 7 come from binding tags, 8 and 9 from the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10,
                sIncludes, sViewsWithIds));
    }

    private PostItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[7]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (RelativeLayout) bindings[8]
                , (TextView) bindings[2]
                , (ConstraintLayout) bindings[9]
                , (UserProfileImageView) bindings[1]
        );
        this.imageView.setTag(null);
        mDirtyFlags = -1L;

        // Slot 0 is the card root and slot 6 the post text, the only views this class holds in its
        // own fields.
        this.cardView = ((CardView) bindings[0]);
        this.cardView.setTag(null);
        this.contentText = ((TextView) bindings[6]);
        this.contentText.setTag(null);
        this.nameText.setTag(null);
        this.emailText.setTag(null);
        this.phoneText.setTag(null);
        this.statusText.setTag(null);
        this.profileImage.setTag(null);

        setRootTag(root);
        // Source id 1 comes back as sourceId in onItemClick, which ignores it since the card is
        // the only clickable view.
        mCallback = new ClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        // 8 marks the static card bindings; the variable bits are set again on assignment
        synchronized (this) {
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Listener, item and position are read when the click happens, not at bind time, so later
        // setters take effect without a rebind.
        PostClickListener actions = this.actions;
        PostCardUiModel item = this.viewModel;
        Integer position = this.badgeResId;

        // item != null
        boolean itemJavaLangObjectNull = false;

        // Both a listener and an item are needed. With a listener but a null item the click is
        // dropped. The position is passed as stored and may be null, since it is a boxed Integer.
        if (actions != null) {

            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {

                actions.onPostClicked(item.getPost(), position);
            }
        }
    }

    @Override
    public boolean setVariable(int localFieldId, Object variable) {
        // Any other id returns false, telling the caller the variable does not belong to this
        // layout.
        if (49 == localFieldId) {
            setItem((PostCardUiModel) variable);
            return true;
        }
        if (64 == localFieldId) {
            setPosition((Integer) variable);
            return true;
        }
        if (31 == localFieldId) {
            setListener((PostClickListener) variable);
            return true;
        }
        return false;
    }

    /**
     * Bit 4, like position bit 2, is never tested in executeBindings, because the listener is only
     * read at click time.
     */
    public void setListener(PostClickListener Listener) {
        this.actions = Listener;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setItem(PostCardUiModel Item) {
        this.viewModel = Item;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    public void setPosition(Integer Position) {
        this.badgeResId = Position;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemUiModelPostSourceTripTitle = null;
        TripSnapshot itemUiModelPostSourceTripSnapshot = null;
        java.lang.String itemFirstImageUrl = null;
        boolean itemUiModelOnTrip = false;
        User itemUiModelPostUser = null;
        boolean itemFirstImageUrlJavaLangStringNull = false;
        java.lang.String itemUiModelPostSourceContent = null;
        PostCardUiModel item = this.viewModel;
        java.lang.String itemUiModelPostWriterThumbnail = null;
        Post itemUiModelPost = null;
        PostSource itemUiModelPostSource = null;
        java.lang.String itemUiModelPostWriterName = null;
        boolean itemUiModelPostSourceTripSnapshotJavaLangObjectNull = false;

        // Mask 9 is item bit 1 or static bit 8. A new item or a full invalidation recomputes every
        // item-derived value, while position or listener changes skip this block.
        if ((dirtyFlags & 9) != 0) {


            // Each level is read only when its parent is non-null, and anything below a null stays
            // null or false. For example, if a post has a null source, then content, title and
            // snapshot stay null and the snapshot flag is false.
            if (item != null) {
                // read item.firstImageUrl
                itemFirstImageUrl = item.getFirstImageUrl();
                // read item.onTrip
                itemUiModelOnTrip = item.getOnTrip();
                // read item.post
                itemUiModelPost = item.getPost();
            }


            // read item.firstImageUrl != null
            itemFirstImageUrlJavaLangStringNull = (itemFirstImageUrl) != (null);
            // read item.post.user
            itemUiModelPostUser = itemUiModelPost != null ? itemUiModelPost.getUser() : null;
            // read item.post.source
            itemUiModelPostSource = itemUiModelPost != null ? itemUiModelPost.getSource() : null;

            if (itemUiModelPostUser != null) {
                // read item.post.user.name
                itemUiModelPostWriterName = itemUiModelPostUser.getName();
                // read item.post.user.photo
                itemUiModelPostWriterThumbnail = itemUiModelPostUser.getPhoto();
            }
            if (itemUiModelPostSource != null) {
                // read item.post.source.tripSnapshot
                itemUiModelPostSourceTripSnapshot = itemUiModelPostSource.getTripSnapshot();
                // read item.post.source.content
                itemUiModelPostSourceContent = itemUiModelPostSource.getContent();
                // read item.post.source.title
                itemUiModelPostSourceTripTitle = itemUiModelPostSource.getTitle();
            }

            // read item.post.source.tripSnapshot != null
            itemUiModelPostSourceTripSnapshotJavaLangObjectNull = (itemUiModelPostSourceTripSnapshot) != (null);
        }
        // batch finished
        if ((dirtyFlags & 9) != 0) {
            // The image view is shown only when a first image URL exists, and the phone text only
            // when a trip snapshot exists.
            ViewExtensionsKt.setVisibleOrGone(this.imageView, itemFirstImageUrlJavaLangStringNull);
            // Loads the first image with the corner radius from R.dimen.default_corner_radius. A
            // null URL still reaches the loader after the view is hidden.
            ImageViewBindingAdapterKt.loadImage(this.imageView, itemFirstImageUrl
                    , null
                    , null
                    , null
                    , null
                    , null
                    , null
                    , null
                    , null
                    , true
                    , null
                    , this.imageView.getResources().getDimension(R.dimen.default_corner_radius)
                    , null
                    , null
                    , null
                    , null
                    , null);
            TextViewBindingAdapter.setText(this.contentText, itemUiModelPostSourceContent);
            // nameText visibility follows onTrip, which stays false when the item is null.
            ViewExtensionsKt.setVisibleOrGone(this.nameText, itemUiModelOnTrip);
            TextViewBindingAdapter.setText(this.emailText, itemUiModelPostSourceTripTitle);
            // The snapshot object itself is passed to setTripSnapshotText, and on the next line
            // the view is hidden when it is null, so a null snapshot leaves phoneText gone.
            TripSnapshotTextKt.setTripSnapshotText(this.phoneText, itemUiModelPostSourceTripSnapshot);
            ViewExtensionsKt.setVisibleOrGone(this.phoneText, itemUiModelPostSourceTripSnapshotJavaLangObjectNull);
            TextViewBindingAdapter.setText(this.statusText, itemUiModelPostWriterName);

            // The writer thumbnail uses the same loader but passes no corner radius.
            ImageViewBindingAdapterKt.loadImage(this.profileImage, itemUiModelPostWriterThumbnail
                    , null
                    , null
                    , null
                    , null
                    , null
                    , null
                    , null
                    , null
                    , true
                    , null
                    , null
                    , null
                    , null
                    , null
                    , null, null);
        }
        // This runs when bit 8 is set, not per item. It applies a ripple background built from the
        // default_bg drawable, resolved through the card's context, and the default card
        // elevation, then attaches the click callback.
        if ((dirtyFlags & 8) != 0) {

            ViewExtensionsKt.setRippleBackground(this.cardView, ThemeResources.getDrawable(this.cardView.getContext(), R.drawable.default_bg)
                    , this.cardView.getResources().getDimension(R.dimen.default_card_elevation)
                    , null
                    , null);
            ViewExtensionsKt.setClickListener(this.cardView, this.mCallback, null);
        }
    }

}
