/*
 * Binds one post list item. It maps the inflated views into fields and watches seven observable
 * values of a PostDetailUiModel and its author. Each change becomes a dirty bit, so
 * executeBindings updates only the affected views. Setters and the onChange methods set bits in
 * mDirtyFlags under the object's lock and request a rebind. executeBindings takes and clears those
 * bits, re-registers the observables it reads, computes display values and pushes them to the
 * views. Clicks on five views reach the CommunityPostActionListener stored by setClickHandler,
 * routed by ClickListener source ids in onItemClick, while the blocked state overrides texts,
 * images and counter visibility.
 */
package app.binding2;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.FlowLayoutBindingAdapter;
import app.binding.ImageViewBindingAdapterKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.di2.ColorResources;
import app.di2.DimenRes;
import app.di2.DrawableResources;
import app.di2.ResourceIds2;
import app.di2.ViewIds;
import app.feature.date.CommunityPostActionListener;
import app.feature.item.UserProfile;
import app.feature.profile.PostDetailUiModel;
import app.feature.profile.TripSnapshotTextKt;
import app.feature.title.FlowItemAdapter;
import app.helper.RelativeDateFormatter;

import com.telretec.triple.api.model.response.community.TopicTag;
import com.telretec.triple.api.model.response.community.TripSnapshot;
import com.telretec.triple.view.widget.flow.FlowLayout;

import java.util.Date;

public class PostItemBinding extends UserProfileBinding2 implements ClickListener.ClickCallback {

    /**
     * No included layouts, so mapBindings finds views only by binding tag and by the id table
     * below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array: the view with id extraImage is placed at
     * index 15 by id, so the array size of 16 passed to mapBindings must stay above every index
     * used.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.extraImage, 15);
    }
    // views
    @NonNull
    private final LinearLayout containerLayout;
    @NonNull
    private final FlowLayout tagFlowLayout;
    @NonNull
    private final TextView dateText2;
    @NonNull
    private final ImageView imageView;
    @NonNull
    private final TextView tripSnapshotText;
    @NonNull
    private final TextView countText2;
    // listeners
    private final android.view.View.OnClickListener profileClickListener;
    /**
     * Each listener is a ClickListener holding this binding and a source id; the fields are final
     * and are attached to views once, on a full rebind.
     */
    private final android.view.View.OnClickListener tagClickListener;
    private final android.view.View.OnClickListener moreClickListener;
    private final android.view.View.OnClickListener itemClickListener;
    private final android.view.View.OnClickListener shareClickListener;

    /**
     * mapBindings walks the root's view tree into a 16-slot array, which the private constructor
     * unpacks by index.
     */
    public PostItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private PostItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observable slots, matching local field ids 0 to 6 used by
        // updateRegistration and onFieldChange. Each bindings index here must match the slot
        // mapBindings filled for that view, and the superclass receives ten views.
        super(bindingComponent, root, 7
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (com.telretec.triple.view.widget.UserProfileImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            );
        // Binding tags were only needed for mapBindings to locate each view; they are reset to
        // null once the views are held in fields.
        this.nameText.setTag(null);
        this.containerLayout = (android.widget.LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.tagFlowLayout = (com.telretec.triple.view.widget.flow.FlowLayout) bindings[11];
        this.tagFlowLayout.setTag(null);
        this.dateText2 = (android.widget.TextView) bindings[14];
        this.dateText2.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[2];
        this.imageView.setTag(null);
        this.tripSnapshotText = (android.widget.TextView) bindings[6];
        this.tripSnapshotText.setTag(null);
        this.countText2 = (android.widget.TextView) bindings[8];
        this.countText2.setTag(null);
        this.subtitleText.setTag(null);
        this.avatarIcon.setTag(null);
        this.countText.setTag(null);
        this.dateText.setTag(null);
        this.statusText.setTag(null);
        this.profileImage.setTag(null);
        this.tagText.setTag(null);
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so the library can look it up from the view later,
        // as DataBindingUtil.getBinding does.
        setRootTag(root);
        // listeners
        profileClickListener = new app.click.ClickListener(this, 3);
        // Source ids: 1 item, 2 share, 3 profile, 4 tag, 5 more; the cases in onItemClick must use
        // the same numbers.
        tagClickListener = new app.click.ClickListener(this, 4);
        moreClickListener = new app.click.ClickListener(this, 5);
        itemClickListener = new app.click.ClickListener(this, 1);
        shareClickListener = new app.click.ClickListener(this, 2);
        // Must run after the listeners exist, because the first pass (full-rebind bit) attaches
        // them to views.
        invalidateAll();
    }

    /**
     * Replaces rather than ORs the flags with the full-rebind bit 0x200, which also overrides the
     * all-ones initial value during construction. Every mask tested in executeBindings includes
     * 0x200, so this alone makes every section recompute and every view update, including the
     * one-time listener setup.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the same lock the setters use; any nonzero bit, even the click-handler
     * bit 0x100, counts as pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 49 routes to setViewModel and id 31 to setClickHandler, the same ids those setters pass
     * to notifyPropertyChanged. Any other id returns false and changes nothing; a value of the
     * wrong type throws ClassCastException from the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (49 == variableId) {
            setViewModel((app.feature.profile.PostDetailUiModel) variable);
        }
        else if (31 == variableId) {
            setClickHandler((app.feature.date.CommunityPostActionListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model in the inherited profileViewModel field and sets bit 0x80. Since 0x80 is in
     * every data mask of executeBindings, the next pass re-reads all model values and re-registers
     * all seven observable slots against the new model. Null is accepted: each read then falls
     * back to null, false or 0.
     */
    public void setViewModel(@Nullable app.feature.profile.PostDetailUiModel ViewModel) {
        this.profileViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    /**
     * Stores the handler in the inherited dateViewModel field. Bit 0x100 is in none of
     * executeBindings' masks, so this changes no view; onItemClick reads the field at click time,
     * so a new handler applies from the next click.
     */
    public void setClickHandler(@Nullable app.feature.date.CommunityPostActionListener ClickHandler) {
        this.dateViewModel = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration in executeBindings, and slot n sets bit
     * 1 << n. Slots: 0 blocked, 1 author photo URL, 2 author name, 3 like count, 4 mileage badge
     * URL, 5 liked, 6 reply count. Returning true makes the library schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelExpanded((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeProfileName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeProfileImageUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelCount((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelMessage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelChecked((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelLikeCount((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelExpanded(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelExpanded, int fieldId) {
        // fieldId 0 is the library's whole-object id that ObservableField and ObservableBoolean
        // send from set. Other ids return false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfileName(androidx.databinding.ObservableField<java.lang.String> profileName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfileImageUrl(androidx.databinding.ObservableField<java.lang.String> profileImageUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCount(androidx.databinding.ObservableField<java.lang.Integer> ViewModelCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMessage(androidx.databinding.ObservableField<java.lang.String> ViewModelMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChecked(androidx.databinding.ObservableBoolean ViewModelChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLikeCount(androidx.databinding.ObservableField<java.lang.Integer> ViewModelLikeCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Attachments in executeBindings determine which view fires each case. Id 1 on containerLayout
     * calls onItemShareClicked, id 5 on countText calls onItemCommentClicked, and id 4 on dateText
     * calls onItemLikeClicked. Ids 2 (profileImage) and 3 (rootLayout) call onUserClicked with the
     * model's author, and unknown ids do nothing.
     */
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // dateViewModel != null && profileViewModel != null
                boolean dateViewModelJavaLangObjectNull = false;
                // profileViewModel
                app.feature.profile.PostDetailUiModel profileViewModel = PostItemBinding.this.profileViewModel;
                // dateViewModel
                app.feature.date.CommunityPostActionListener dateViewModel = PostItemBinding.this.dateViewModel;

                // Both handler and model are required because the author is read from the model;
                // with either one null the click is dropped.
                dateViewModelJavaLangObjectNull = (dateViewModel) != (null) && (profileViewModel) != (null);
                if (dateViewModelJavaLangObjectNull) {

                    dateViewModel.onUserClicked(profileViewModel.getAuthor());
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // dateViewModel
                app.feature.date.CommunityPostActionListener dateViewModel = PostItemBinding.this.dateViewModel;
                // profileViewModel
                app.feature.profile.PostDetailUiModel profileViewModel = PostItemBinding.this.profileViewModel;

                // Only the handler is checked; the model is passed as it is and is null if none
                // has been set.
                if (dateViewModel != null) {

                    dateViewModel.onItemLikeClicked(profileViewModel);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // dateViewModel
                app.feature.date.CommunityPostActionListener dateViewModel = PostItemBinding.this.dateViewModel;
                // profileViewModel
                app.feature.profile.PostDetailUiModel profileViewModel = PostItemBinding.this.profileViewModel;

                if (dateViewModel != null) {

                    dateViewModel.onItemCommentClicked(profileViewModel);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // dateViewModel
                app.feature.date.CommunityPostActionListener dateViewModel = PostItemBinding.this.dateViewModel;
                // profileViewModel
                app.feature.profile.PostDetailUiModel profileViewModel = PostItemBinding.this.profileViewModel;

                if (dateViewModel != null) {

                    dateViewModel.onItemShareClicked(profileViewModel);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // dateViewModel != null && profileViewModel != null
                boolean dateViewModelJavaLangObjectNull = false;
                // profileViewModel
                app.feature.profile.PostDetailUiModel profileViewModel = PostItemBinding.this.profileViewModel;
                // dateViewModel
                app.feature.date.CommunityPostActionListener dateViewModel = PostItemBinding.this.dateViewModel;

                // Same guard as case 3, so profileImage and rootLayout clicks reach the same
                // callback.
                dateViewModelJavaLangObjectNull = (dateViewModel) != (null) && (profileViewModel) != (null);
                if (dateViewModelJavaLangObjectNull) {

                    dateViewModel.onUserClicked(profileViewModel.getAuthor());
                }
                break;
            }
        }
    }

    /**
     * Snapshots and clears the flags under lock, so a change arriving while views update sets
     * fresh bits for another pass instead of being lost. Bits such as 0x800, 0x10000 and 0x200000
     * are added only to the local copy, to carry the blocked result to later steps.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        PostDetailUiModel viewModel = profileViewModel;
        int moreCount;
        boolean hasImages;
        boolean onTrip;
        String moreCountText;
        float statusTextSize;
        float nameTextSize;
        boolean showDate;
        boolean noTripSnapshot;
        boolean showStatus;
        int nameTextColor;
        String replyCountLabel;
        boolean liked;
        String authorPhotoUrl;
        String badgeUrl;
        FlowItemAdapter<TopicTag> topicAdapter;
        String content;
        Date createdAt;
        String imageUrl;
        String countLabel;
        boolean notBlocked;
        TripSnapshot tripSnapshot;
        boolean blocked;
        String authorName;
        // Starts true and is cleared below unless the post is unblocked and has a positive last
        // image index.
        boolean showMoreCount = true;
        // 0x2ff covers all observable bits, the model bit 0x80 and the full-rebind bit 0x200, that
        // is, everything except the click-handler bit 0x100. When only the handler changed, every
        // value takes its default and no view is touched.
        if ((dirtyFlags & 0x2ffL) != 0L) {
            // Mask 0x281: the blocked observable (bit 0x1), a new model or a full rebind.
            long blockedDirty = dirtyFlags & 0x281L;
            if (blockedDirty != 0L) {
                ObservableField<Boolean> blockedField;
                if (viewModel != null) {
                    blockedField = viewModel.getBlocked();
                } else {
                    blockedField = null;
                }
                // Registering slot 0 replaces any earlier field there, so after a model swap only
                // the new model's blocked field can set bit 0x1. A null field unregisters the
                // slot.
                updateRegistration(0, blockedField);
                // safeUnbox turns a null Boolean, from no model or no value set, into false.
                blocked = safeUnbox(blockedField != null ? blockedField.get() : null);
                if (blockedDirty != 0L) {
                    // Unblocked adds 0x10000, which later lets the status text use the model
                    // title.
                    if (blocked) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                notBlocked = !blocked;
                if ((dirtyFlags & 0x281L) != 0L) {
                    // Example: blocked false adds 0x200800, enabling the hasImages re-read (0x800)
                    // and the more-count check (0x200000). Blocked true adds 0x100400 instead, so
                    // both of those steps are skipped.
                    dirtyFlags |= !blocked ? 0x200800L : 0x100400L;
                }
            } else {
                notBlocked = false;
                blocked = false;
            }
            // 0x296 joins the three author-backed observable bits (0x2, 0x4, 0x10) with the model
            // and full-rebind bits, so the author is looked up once for whichever is dirty.
            if ((dirtyFlags & 0x296L) != 0L) {
                UserProfile author;
                if (viewModel != null) {
                    author = viewModel.getAuthor();
                } else {
                    author = null;
                }
                if ((dirtyFlags & 0x282L) != 0L) {
                    ObservableField<String> photoUrlField;
                    if (author != null) {
                        photoUrlField = author.getPhotoUrl();
                    } else {
                        photoUrlField = null;
                    }
                    // Slot 1: a change to the author's photo URL sets bit 0x2 and reloads
                    // profileImage.
                    updateRegistration(1, photoUrlField);
                    if (photoUrlField != null) {
                        authorPhotoUrl = photoUrlField.get();
                    } else {
                        authorPhotoUrl = null;
                    }
                } else {
                    authorPhotoUrl = null;
                }
                if ((dirtyFlags & 0x284L) != 0L) {
                    ObservableField<String> nameField;
                    if (author != null) {
                        nameField = author.getName();
                    } else {
                        nameField = null;
                    }
                    // Slot 2: the author's name feeds tagText.
                    updateRegistration(2, nameField);
                    if (nameField != null) {
                        authorName = nameField.get();
                    } else {
                        authorName = null;
                    }
                } else {
                    authorName = null;
                }
                if ((dirtyFlags & 0x290L) != 0L) {
                    ObservableField<String> badgeUrlField;
                    if (author != null) {
                        badgeUrlField = author.getMileageBadgeUrl();
                    } else {
                        badgeUrlField = null;
                    }
                    // Slot 4: the mileage badge URL feeds imageView.
                    updateRegistration(4, badgeUrlField);
                    if (badgeUrlField != null) {
                        badgeUrl = badgeUrlField.get();
                    } else {
                        badgeUrl = null;
                    }
                } else {
                    badgeUrl = null;
                }
            } else {
                authorName = null;
                authorPhotoUrl = null;
                badgeUrl = null;
            }
            // Only a new model or a full rebind reaches this block. The values read here come from
            // plain getters, not observables, so later changes inside the same model show only
            // after setViewModel or invalidateAll runs again.
            long viewModelDirty = dirtyFlags & 0x280L;
            if (viewModelDirty != 0L) {
                boolean reply;
                boolean replyForStatus;
                if (viewModel != null) {
                    moreCount = viewModel.getLastImageIndex();
                    hasImages = viewModel.getHasImages();
                    topicAdapter = viewModel.getTopicAdapter();
                    content = viewModel.getContent();
                    createdAt = viewModel.getCreatedAt();
                    reply = viewModel.isReply();
                    onTrip = viewModel.getOnTrip();
                    imageUrl = viewModel.getFirstImageUrl();
                    tripSnapshot = viewModel.getTripSnapshot();
                    replyForStatus = viewModel.isReply();
                } else {
                    moreCount = 0;
                    hasImages = false;
                    topicAdapter = null;
                    content = null;
                    createdAt = null;
                    reply = false;
                    onTrip = false;
                    imageUrl = null;
                    tripSnapshot = null;
                    replyForStatus = false;
                }
                if (viewModelDirty != 0L) {
                    if (hasImages) {
                        dirtyFlags |= 0x82000L;
                    } else {
                        dirtyFlags |= 0x41000L;
                    }
                }
                if ((dirtyFlags & 0x280L) != 0L) {
                    dirtyFlags |= replyForStatus ? 0x8000L : 0x4000L;
                }
                // Example: a last image index of 3 formats moreCountFormat with 3 for countText2;
                // the text is built even when countText2 ends up hidden.
                moreCountText = countText2.getResources().getString(ResourceIds2.moreCountFormat, Integer.valueOf(moreCount));
                // Posts with images use the large dimension for both statusText and nameText,
                // others the regular one.
                statusTextSize = statusText.getResources().getDimension(hasImages ? DimenRes.largeTextSize : DimenRes.regularTextSize);
                Resources resources;
                int textSizeRes;
                if (hasImages) {
                    resources = nameText.getResources();
                    textSizeRes = DimenRes.largeTextSize;
                } else {
                    resources = nameText.getResources();
                    textSizeRes = DimenRes.regularTextSize;
                }
                nameTextSize = resources.getDimension(textSizeRes);
                // A reply hides the date-related views and statusText, and draws nameText in the
                // secondary color instead of the primary one.
                showDate = !reply;
                noTripSnapshot = tripSnapshot == null;
                showStatus = !replyForStatus;
                nameTextColor = replyForStatus ? getColorFromResource(nameText, ColorResources.secondaryText) : getColorFromResource(nameText, ColorResources.primaryText);
            } else {
                statusTextSize = 0.0F;
                nameTextSize = 0.0F;
                nameTextColor = 0;
                moreCountText = null;
                showDate = false;
                noTripSnapshot = false;
                moreCount = 0;
                hasImages = false;
                topicAdapter = null;
                content = null;
                createdAt = null;
                showStatus = false;
                onTrip = false;
                imageUrl = null;
                tripSnapshot = null;
            }
            if ((dirtyFlags & 0x288L) != 0L) {
                ObservableField<Integer> countField;
                if (viewModel != null) {
                    countField = viewModel.getLikeCount();
                } else {
                    countField = null;
                }
                updateRegistration(3, countField);
                Integer count = countField != null ? countField.get() : null;
                // Slot 3: the like count is formatted with countFormat for dateText; the liked
                // state in slot 5 separately drives dateText's selected state.
                countLabel = dateText.getResources().getString(ResourceIds2.countFormat, count);
            } else {
                countLabel = null;
            }
            if ((dirtyFlags & 0x2a0L) != 0L) {
                ObservableBoolean likedField;
                if (viewModel != null) {
                    likedField = viewModel.getLiked();
                } else {
                    likedField = null;
                }
                updateRegistration(5, likedField);
                if (likedField != null) {
                    liked = likedField.get();
                } else {
                    liked = false;
                }
            } else {
                liked = false;
            }
            if ((dirtyFlags & 0x2c0L) != 0L) {
                ObservableField<Integer> replyCountField;
                if (viewModel != null) {
                    replyCountField = viewModel.getReplyCount();
                } else {
                    replyCountField = null;
                }
                updateRegistration(6, replyCountField);
                Integer replyCount = replyCountField != null ? replyCountField.get() : null;
                // Slot 6: the reply count, formatted with countFormat, fills countText.
                replyCountLabel = countText.getResources().getString(ResourceIds2.countFormat, replyCount);
            } else {
                replyCountLabel = null;
            }
        } else {
            statusTextSize = 0.0F;
            nameTextSize = 0.0F;
            replyCountLabel = null;
            countLabel = null;
            liked = false;
            authorName = null;
            topicAdapter = null;
            tripSnapshot = null;
            nameTextColor = 0;
            blocked = false;
            content = null;
            moreCountText = null;
            showDate = false;
            noTripSnapshot = false;
            createdAt = null;
            moreCount = 0;
            hasImages = false;
            notBlocked = false;
            showStatus = false;
            onTrip = false;
            authorPhotoUrl = null;
            badgeUrl = null;
            imageUrl = null;
        }
        long viewModelDirty = dirtyFlags & 0x280L;
        CharSequence createdAtText;
        if (viewModelDirty != 0L) {
            // Computed relative to the time of this pass. Under mask 0x280 it is recomputed only
            // when the model is set again or all is invalidated, not as time passes.
            createdAtText = RelativeDateFormatter.formatRelativeTime(getRoot().getContext().getResources(), createdAt);
        } else {
            createdAtText = null;
        }
        // Example: an unblocked post with last image index 2 keeps the counter, while index 0 or a
        // blocked post clears it. Without a model the fallback moreCount is 0, so the counter
        // hides.
        if ((dirtyFlags & 0x200000L) == 0L || (viewModel != null ? viewModel.getLastImageIndex() : moreCount) <= 0) {
            showMoreCount = false;
        }
        // Needed when only the blocked observable changed: the model block was skipped and left
        // hasImages false. Re-reading it here lets unblocking a post with images show avatarIcon
        // again.
        if ((dirtyFlags & 0x800L) != 0L) {
            if (viewModel != null) {
                hasImages = viewModel.getHasImages();
            }
            if (viewModelDirty != 0L) {
                if (hasImages) {
                    dirtyFlags |= 0x82000L;
                } else {
                    dirtyFlags |= 0x41000L;
                }
            }
        }
        // The model title becomes the status text only when unblocked (bit 0x10000); a blocked
        // post gets blockedMessage instead just below.
        String statusLabel = (dirtyFlags & 0x10000L) != 0L && viewModel != null ? viewModel.getTitle() : null;
        long blockedDirty = dirtyFlags & 0x281L;
        // Blocked forces images and the more counter hidden. When the blocked state was not
        // recomputed these locals are reset, but the view updates that would use them sit under
        // the same mask and are skipped too.
        if (blockedDirty != 0L) {
            if (!notBlocked) {
                hasImages = false;
            }
            if (blocked) {
                statusLabel = statusText.getResources().getString(ResourceIds2.blockedMessage);
            }
            if (!notBlocked) {
                showMoreCount = false;
            }
        } else {
            statusLabel = null;
            hasImages = false;
            showMoreCount = false;
        }
        // Model-level values, applied only on a new model or a full rebind.
        if ((dirtyFlags & 0x280L) != 0L) {
            TextViewBindingAdapter.setTextSize(nameText, nameTextSize);
            TextViewBindingAdapter.setText(nameText, content);
            nameText.setTextColor(nameTextColor);
            FlowLayoutBindingAdapter.bindAdapter(tagFlowLayout, topicAdapter);
            TextViewBindingAdapter.setText(dateText2, createdAtText);
            // dateText2 shows the relative creation time; it, countText and dateText are made
            // invisible for replies.
            ViewExtensionsKt.setInvisible(dateText2, !showDate);
            TripSnapshotTextKt.setTripSnapshotText(tripSnapshotText, tripSnapshot);
            TextViewBindingAdapter.setText(countText2, moreCountText);
            ViewExtensionsKt.setVisibleOrGone(subtitleText, onTrip);
            ImageView avatar = avatarIcon;
            // avatarIcon shows the post's first image with corners from imageCornerRadius; its
            // visibility is set separately, from hasImages and the blocked state.
            ImageViewBindingAdapterKt.loadImage(avatar, imageUrl, null, null, null, null, null, null, null, null, Boolean.TRUE, null,
                    avatar.getResources().getDimension(DimenRes.imageCornerRadius), null, null, null, null, null);
            ViewExtensionsKt.setInvisible(countText, !showDate);
            ViewExtensionsKt.setInvisible(dateText, !showDate);
            TextViewBindingAdapter.setTextSize(statusText, statusTextSize);
            ViewExtensionsKt.setVisibleOrGone(statusText, showStatus);
            // rootLayout, which also carries the profile click listener, is shown only when the
            // model has a trip snapshot.
            ViewExtensionsKt.setVisibleOrGone(rootLayout, !noTripSnapshot);
        }
        // nameText, which holds the post content, hides when blocked; statusText shows either the
        // title or the blocked message.
        if (blockedDirty != 0L) {
            ViewExtensionsKt.setVisibleOrGone(nameText, notBlocked);
            ViewExtensionsKt.setVisibleOrGone(countText2, showMoreCount);
            ViewExtensionsKt.setVisibleOrGone(avatarIcon, hasImages);
            TextViewBindingAdapter.setText(statusText, statusLabel);
        }
        // Bit 0x200 is set only by invalidateAll, so listeners and the ripple background are
        // attached once per full rebind. The listener objects are final and do not depend on the
        // model or handler.
        if ((dirtyFlags & 0x200L) != 0L) {
            ViewExtensionsKt.setClickListener(containerLayout, itemClickListener, null);
            ViewExtensionsKt.setClickListener(countText, moreClickListener, null);
            ViewExtensionsKt.setClickListener(dateText, tagClickListener, null);
            ViewExtensionsKt.setClickListener(profileImage, shareClickListener, null);
            View background = rootLayout;
            ViewExtensionsKt.setRippleBackground(background, AppCompatResources.getDrawable(background.getContext(), DrawableResources.itemBackground),
                    rootLayout.getResources().getDimension(DimenRes.backgroundCornerRadius), null, null);
            ViewExtensionsKt.setClickListener(rootLayout, profileClickListener, null);
        }
        if ((dirtyFlags & 0x290L) != 0L) {
            ImageViewBindingAdapterKt.loadImage(imageView, badgeUrl, null, null, null, null, null, null, null, null, Boolean.TRUE, null, null, null, null, null,
                    null, null);
        }
        if ((dirtyFlags & 0x2c0L) != 0L) {
            TextViewBindingAdapter.setText(countText, replyCountLabel);
        }
        if ((dirtyFlags & 0x288L) != 0L) {
            TextViewBindingAdapter.setText(dateText, countLabel);
        }
        // With no model, or no liked field, selected is false.
        if ((dirtyFlags & 0x2a0L) != 0L) {
            dateText.setSelected(liked);
        }
        // Author photo from slot 1, loaded into profileImage.
        if ((dirtyFlags & 0x282L) != 0L) {
            ImageViewBindingAdapterKt.loadImage(profileImage, authorPhotoUrl, null, null, null, null, null, null, null, null, Boolean.TRUE, null, null, null, null, null,
                    null, null);
        }
        // Author name from slot 2; null when there is no model or author.
        if ((dirtyFlags & 0x284L) != 0L) {
            TextViewBindingAdapter.setText(tagText, authorName);
        }
    }
    // dirty flag
    // bits 0-6: observable fields, 0x80: view model, 0x100: click handler, 0x200: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
