/*
 * Pushes a PostItemUiModel.PostBodyUiModel (title, author photo, name and badge, geotag, trip and
 * country info, content) and an ObservableBoolean into a post item's views, and routes taps to a
 * CommunityItemListener. Setters and observable callbacks only set bits in mDirtyFlags and request
 * a rebind. executeBindings then snapshots and clears those bits, reads only the values whose bits
 * are set, registers listeners on the observables it reads, and updates the matching views. Each
 * registration uses a local field id 0–8 that onFieldChange maps back to one dirty bit, so later
 * changes schedule another pass.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.binding.ImageViewBindingAdapterKt;
import app.binding.ViewExtensionsKt;
import app.community.model.CountryCategoryModel;
import app.click.ClickListener;
import app.feature.item.UserProfile;
import app.feature.date.CommunityItemListener;
import app.feature.profile.CountryTextKt;
import app.feature.profile.PostItemUiModel;
import app.feature.profile.TripSnapshotTextKt;
import app.di2.DimenRes;
import app.di2.DrawableResources;
import res.StringResources;
import resources.ThemeResources;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telretec.triple.api.model.response.community.TripSnapshot;
import com.telretec.triple.view.widget.UserProfileImageView;

public class TripSnapshotItemBinding extends UserProfileBindingBase implements ClickListener.ClickCallback {

    /**
     * With no included layouts and no views found by ID alone, mapBindings locates all 12 views
     * through their tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView avatarView;
    @NonNull
    private final TextView titleView;

    /**
     * Each listener carries a source id 1–4 that onItemClick switches on; they are attached to
     * views only during a full rebind.
     */
    private final View.OnClickListener clickListener2;
    private final View.OnClickListener clickListener3;
    private final View.OnClickListener clickListener4;
    private final View.OnClickListener clickListener1;
    /**
     * Bits 0x1–0x80 are header fields registered at ids 0–7, 0x100 is the ObservableBoolean, 0x200
     * the header, 0x400 the presenter and 0x800 a full rebind; 0x1000 and 0x2000 appear only in
     * executeBindings' local copy. The initial -1 is overwritten by invalidateAll in the
     * constructor.
     */
    private long mDirtyFlags = -1L;

    public TripSnapshotItemBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // mapBindings collects the layout's 12 views into the array that the private constructor
        // unpacks by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private TripSnapshotItemBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The 9 is the number of local field ids the superclass tracks for observables, matching
        // ids 0–8 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 9,
                (TextView) bindings[11],
                (TextView) bindings[6],
                (TextView) bindings[10],
                (ConstraintLayout) bindings[7],
                (TextView) bindings[8],
                (ImageView) bindings[9],
                (UserProfileImageView) bindings[2],
                (TextView) bindings[5],
                (ConstraintLayout) bindings[4]
        );
        // Each view's tag is cleared after mapBindings has used it to find that view.
        this.titleText.setTag((Object) null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag((Object) null);
        this.avatarView = (ImageView) bindings[3];
        this.avatarView.setTag((Object) null);
        this.subtitleText.setTag((Object) null);
        this.countText.setTag((Object) null);
        this.container.setTag((Object) null);
        this.dateText.setTag((Object) null);
        this.avatar.setTag((Object) null);
        this.profileImage.setTag((Object) null);
        this.statusText.setTag((Object) null);
        this.footer.setTag((Object) null);
        // Stores this binding on the root view so it can be looked up from that view later.
        this.setRootTag(root);
        this.clickListener2 = new ClickListener(this, 2);
        this.clickListener3 = new ClickListener(this, 3);
        this.clickListener4 = new ClickListener(this, 4);
        this.clickListener1 = new ClickListener(this, 1);
        // Runs last, once every view field is assigned; setting 0x800 alone is enough because
        // every header-derived mask and the listener setup include that bit.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // True whenever any dirty bit is set, including right after construction, since
        // invalidateAll leaves 0x800.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x800 on its own already selects every binding
            // step.
            this.mDirtyFlags = 2048L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // localFieldId is the id given to updateRegistration, and each cast matches what was
        // registered there, e.g. id 5 for header.getOnTrip() and id 8 for the ObservableBoolean
        // from setExpandedObservable. Unknown ids return false, so no rebind is scheduled.
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModelFlag0((ObservableField<Boolean>) object, fieldId);
            case 1:
                return this.onChangeViewModelFlag1((ObservableField<String>) object, fieldId);
            case 2:
                return this.onChangeViewModelFlag2((ObservableField<Boolean>) object, fieldId);
            case 3:
                return this.onChangeViewModelFlag3((ObservableField<String>) object, fieldId);
            case 4:
                return this.onChangeViewModelFlag4((ObservableField<String>) object, fieldId);
            case 5:
                return this.onChangeViewModelFlag5((ObservableBoolean) object, fieldId);
            case 6:
                return this.onChangeViewModelFlag6((ObservableField<String>) object, fieldId);
            case 7:
                return this.onChangeViewModelFlag7((ObservableField<String>) object, fieldId);
            case 8:
                return this.onChangeViewModelFlag8((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelFlag0(final ObservableField<Boolean> observableField, final int fieldId) {
        // Only a notification with field id 0 marks bit 0x1 (header.getBlocked()); any other field
        // id returns false and changes nothing. The handlers below follow the same pattern, each
        // with its own bit.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelFlag1(final ObservableField<String> observableField, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x2: the author's getPhotoUrl field, registered at id 1.
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelFlag2(final ObservableField<Boolean> observableField, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x4: header.getHasMoreGeotags(), registered at id 2.
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelFlag3(final ObservableField<String> observableField, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x8: header.getTitle(), registered at id 3.
                this.mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelFlag4(final ObservableField<String> observableField, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x10: the author's getName field, registered at id 4.
                this.mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelFlag5(final ObservableBoolean observableBoolean, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x20: header.getOnTrip(), registered at id 5.
                this.mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelFlag6(final ObservableField<String> observableField, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x40: header.getContent(), registered at id 6.
                this.mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelFlag7(final ObservableField<String> observableField, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x80: the author's getMileageBadgeUrl field, registered at id 7.
                this.mDirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelFlag8(final ObservableBoolean observableBoolean, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }

    /**
     * Clears the flags under the lock before reading anything, so a change that arrives during the
     * pass sets fresh bits and triggers another pass instead of being lost. Each header-derived
     * mask includes 0x200 and 0x800, so replacing the header or a full rebind refreshes all of
     * them.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        PostItemUiModel.PostBodyUiModel header = this.header;
        ObservableBoolean viewModel = this.viewModel;
        boolean approved;
        boolean titleVisible;
        String status;
        Boolean avatarVisible;
        String title;
        boolean continuation;
        TripSnapshot tripSnapshot;
        CountryCategoryModel countryCategory;
        boolean containerVisible;
        String profileImageUrl;
        String badgeImageUrl;
        // Each bit of the dirty flags marks one changed observable or variable.
        if ((0xAFFL & dirtyFlags) != 0L) {
            // approved holds header.getBlocked() and also drives countText, so its mask 0xA41
            // includes the content bit 0x40.
            long approvedDirtyFlags = dirtyFlags & 0xA41L;
            if (approvedDirtyFlags != 0L) {
                ObservableField<Boolean> approvedField;
                if (header != null) {
                    approvedField = header.getBlocked();
                } else {
                    approvedField = null;
                }
                // Registering again on each pass moves the listener to the current header's field;
                // a null field clears the registration at id 0.
                this.updateRegistration(0, approvedField);
                // ViewDataBinding.safeUnbox turns a missing field or a null Boolean into false.
                approved = ViewDataBinding.safeUnbox(approvedField != null ? approvedField.get() : null);
                if (approvedDirtyFlags != 0L) {
                    // Records the outcome in the local flags, 0x2000 when true and 0x1000 when
                    // false; only 0x1000 is read later, to decide whether content is fetched for
                    // countText.
                    if (approved) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                // titleText is shown only when getBlocked is false; for example, blocked true
                // gives titleVisible false and the text is hidden.
                titleVisible = (dirtyFlags & 0xA01L) != 0L ? !approved : false;
            } else {
                titleVisible = false;
                approved = false;
            }
            if ((dirtyFlags & 0xA92L) != 0L) {
                // The author is read once and shared by the photo, name and badge lookups; the
                // mask 0xA92 is the union of their three masks.
                UserProfile userProfile;
                if (header != null) {
                    userProfile = header.getAuthor();
                } else {
                    userProfile = null;
                }
                if ((dirtyFlags & 0xA02L) != 0L) {
                    ObservableField<String> profileImageField;
                    if (userProfile != null) {
                        profileImageField = userProfile.getPhotoUrl();
                    } else {
                        profileImageField = null;
                    }
                    this.updateRegistration(1, profileImageField);
                    if (profileImageField != null) {
                        profileImageUrl = profileImageField.get();
                    } else {
                        profileImageUrl = null;
                    }
                } else {
                    profileImageUrl = null;
                }
                if ((dirtyFlags & 0xA10L) != 0L) {
                    ObservableField<String> statusField;
                    if (userProfile != null) {
                        statusField = userProfile.getName();
                    } else {
                        statusField = null;
                    }
                    this.updateRegistration(4, statusField);
                    if (statusField != null) {
                        status = statusField.get();
                    } else {
                        status = null;
                    }
                } else {
                    status = null;
                }
                // The badge URL read here is later loaded into avatarView.
                if ((dirtyFlags & 0xA80L) != 0L) {
                    ObservableField<String> badgeImageField;
                    if (userProfile != null) {
                        badgeImageField = userProfile.getMileageBadgeUrl();
                    } else {
                        badgeImageField = null;
                    }
                    this.updateRegistration(7, badgeImageField);
                    if (badgeImageField != null) {
                        badgeImageUrl = badgeImageField.get();
                    } else {
                        badgeImageUrl = null;
                    }
                } else {
                    badgeImageUrl = null;
                }
            } else {
                status = null;
                profileImageUrl = null;
                badgeImageUrl = null;
            }
            // avatarVisible stays a Boolean, so an unset field passes null on to setVisibleOrGone.
            if ((dirtyFlags & 0xA04L) != 0L) {
                ObservableField<Boolean> avatarVisibleField;
                if (header != null) {
                    avatarVisibleField = header.getHasMoreGeotags();
                } else {
                    avatarVisibleField = null;
                }
                this.updateRegistration(2, avatarVisibleField);
                if (avatarVisibleField != null) {
                    avatarVisible = avatarVisibleField.get();
                } else {
                    avatarVisible = null;
                }
            } else {
                avatarVisible = null;
            }
            if ((dirtyFlags & 0xA08L) != 0L) {
                ObservableField<String> titleField;
                if (header != null) {
                    titleField = header.getTitle();
                } else {
                    titleField = null;
                }
                this.updateRegistration(3, titleField);
                if (titleField != null) {
                    title = titleField.get();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            // continuation falls back to false when the header or its getOnTrip field is null,
            // which hides subtitleText.
            if ((dirtyFlags & 0xA20L) != 0L) {
                ObservableBoolean continuationField;
                if (header != null) {
                    continuationField = header.getOnTrip();
                } else {
                    continuationField = null;
                }
                this.updateRegistration(5, continuationField);
                if (continuationField != null) {
                    continuation = continuationField.get();
                } else {
                    continuation = false;
                }
            } else {
                continuation = false;
            }
            // The trip snapshot and country category are plain values, not observables, so they
            // refresh only when the header is replaced (0x200) or on a full rebind (0x800).
            if ((dirtyFlags & 0xA00L) != 0L) {
                if (header != null) {
                    tripSnapshot = header.getTripSnapshot();
                    countryCategory = header.getCountryCategory();
                } else {
                    tripSnapshot = null;
                    countryCategory = null;
                }
                // container is shown exactly when the header has a trip snapshot.
                containerVisible = tripSnapshot != null;
            } else {
                tripSnapshot = null;
                countryCategory = null;
                containerVisible = false;
            }
        } else {
            status = null;
            avatarVisible = null;
            title = null;
            tripSnapshot = null;
            countryCategory = null;
            profileImageUrl = null;
            badgeImageUrl = null;
            titleVisible = false;
            approved = false;
            continuation = false;
            containerVisible = false;
        }
        long viewModelDirtyFlags = dirtyFlags & 0x900L;
        // titleView is shown when the ObservableBoolean is false or absent; a null viewModel gives
        // !false, so it is visible, while a value of true hides it.
        boolean titleViewVisible = viewModelDirtyFlags != 0L ? !(viewModel != null ? viewModel.get() : false) : false;
        String count;
        // Content is fetched only on the not-blocked path marked 0x1000; when getBlocked is true,
        // the content field is neither read nor registered again.
        if ((dirtyFlags & 0x1000L) != 0L) {
            ObservableField<String> countField;
            if (header != null) {
                countField = header.getContent();
            } else {
                countField = null;
            }
            this.updateRegistration(6, countField);
            if (countField != null) {
                count = countField.get();
            } else {
                count = null;
            }
        } else {
            count = null;
        }
        // Uses the same mask as approved, so countText is rewritten whenever the blocked state,
        // the content or the header changes. Blocked true replaces count with the
        // StringResources.approvedCount text, while false keeps the content read above.
        long countDirtyFlags = dirtyFlags & 0xA41L;
        if (countDirtyFlags != 0L) {
            if (approved) {
                count = this.countText.getResources().getString(StringResources.approvedCount);
            }
        } else {
            // With no relevant bit set, count is never applied, since the setText call below
            // checks the same mask.
            count = null;
        }
        if ((dirtyFlags & 0xA08L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0xA01L) != 0L) {
            ViewExtensionsKt.setVisibleOrGone(this.titleText, titleVisible);
        }
        // titleView gets its country text here, while its visibility comes from the
        // ObservableBoolean below.
        if ((dirtyFlags & 0xA00L) != 0L) {
            CountryTextKt.setCountryText(this.titleView, countryCategory);
            ViewExtensionsKt.setVisibleOrGone(this.container, containerVisible);
            TripSnapshotTextKt.setTripSnapshotText(this.dateText, tripSnapshot);
        }
        if (viewModelDirtyFlags != 0L) {
            ViewExtensionsKt.setVisibleOrGone(this.titleView, titleViewVisible);
        }
        // Only a full rebind installs ripples and click listeners, since they depend on no
        // variable. clickListener1 goes on titleView, 4 on avatar, 2 on profileImage and 3 on
        // footer.
        if ((0x800L & dirtyFlags) != 0L) {
            ViewExtensionsKt.setRippleBackground(this.titleView, null, this.titleView.getResources().getDimension(DimenRes.titleRippleRadius), null, Boolean.TRUE);
            ViewExtensionsKt.setClickListener(this.titleView, this.clickListener1, null);
            ViewExtensionsKt.setClickListener(this.avatar, this.clickListener4, null);
            ViewExtensionsKt.setClickListener(this.profileImage, this.clickListener2, null);
            ViewExtensionsKt.setRippleBackground(this.footer, ThemeResources.getDrawable(this.footer.getContext(), DrawableResources.footerBackground), this.footer.getResources().getDimension(DimenRes.footerRippleRadius), null, null);
            ViewExtensionsKt.setClickListener(this.footer, this.clickListener3, null);
        }
        if ((dirtyFlags & 0xA80L) != 0L) {
            ImageViewBindingAdapterKt.loadImage(this.avatarView, badgeImageUrl, null, null, null, null, null, null, null, null, Boolean.TRUE, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0xA20L) != 0L) {
            ViewExtensionsKt.setVisibleOrGone(this.subtitleText, continuation);
        }
        if (countDirtyFlags != 0L) {
            TextViewBindingAdapter.setText(this.countText, count);
        }
        if ((dirtyFlags & 0xA04L) != 0L) {
            ViewExtensionsKt.setVisibleOrGone(this.avatar, avatarVisible);
        }
        if ((dirtyFlags & 0xA02L) != 0L) {
            // The author photo goes into profileImage, separate from the badge loaded into
            // avatarView above.
            ImageViewBindingAdapterKt.loadImage(this.profileImage, profileImageUrl, null, null, null, null, null, null, null, null, Boolean.TRUE, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0xA10L) != 0L) {
            TextViewBindingAdapter.setText(this.statusText, status);
        }
    }

    /**
     * Dispatches on the ClickListener source id: 1 (titleView) calls onBookmarkClicked, 2
     * (profileImage) and 3 (footer) call onLikeClicked, and 4 (avatar) calls onMoreClicked with
     * the tapped view. header and presenter are read at tap time, so current values are used;
     * without a presenter nothing happens, and header may be passed as null.
     */
    @Override
    public final void onItemClick(final int sourceId, final View view) {
        switch (sourceId) {
            default: {
                break;
            }
            case 4: {
                final PostItemUiModel.PostBodyUiModel header = this.header;
                final CommunityItemListener presenter = this.presenter;
                if (presenter != null) {
                    presenter.onMoreClicked(view, header);
                }
                break;
            }
            case 3: {
                final PostItemUiModel.PostBodyUiModel header2 = this.header;
                final CommunityItemListener presenter2 = this.presenter;
                if (presenter2 != null) {
                    presenter2.onLikeClicked(header2);
                }
                break;
            }
            case 2: {
                final PostItemUiModel.PostBodyUiModel header3 = this.header;
                final CommunityItemListener presenter3 = this.presenter;
                if (presenter3 != null) {
                    presenter3.onLikeClicked(header3);
                }
                break;
            }
            case 1: {
                final PostItemUiModel.PostBodyUiModel header4 = this.header;
                final CommunityItemListener presenter4 = this.presenter;
                if (presenter4 != null) {
                    presenter4.onBookmarkClicked(header4);
                }
                break;
            }
        }
    }

    /**
     * Returns true only for the three variable ids it handles, 49 (header), 31 (presenter) and 9
     * (the ObservableBoolean), so a caller can tell that any other variable is ignored.
     */
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean b = true;
        if (49 == variableId) {
            this.setViewModel((PostItemUiModel.PostBodyUiModel) variable);
        } else if (31 == variableId) {
            this.setEventHandler((CommunityItemListener) variable);
        } else if (9 == variableId) {
            this.setExpandedObservable((ObservableBoolean) variable);
        } else {
            b = false;
        }
        return b;
    }

    /**
     * Stores the header without registering it, since only its observable fields are watched; bit
     * 0x200 makes the next pass read and register all of them again.
     */
    public void setViewModel(@Nullable final PostItemUiModel.PostBodyUiModel header) {
        this.header = header;
        synchronized (this) {
            this.mDirtyFlags |= 0x200L;
        }
        this.notifyPropertyChanged(49);
        super.requestRebind();
    }

    /**
     * The presenter takes effect through onItemClick, which reads it at each tap.
     */
    public void setEventHandler(@Nullable final CommunityItemListener presenter) {
        this.presenter = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 0x400L;
        }
        this.notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setExpandedObservable(@Nullable final ObservableBoolean viewModel) {
        // Registers the ObservableBoolean at id 8 before storing it, so later changes set bit
        // 0x100 through onChangeViewModelFlag8. The setter sets the same bit so the new object's
        // value is applied on the next pass.
        this.updateRegistration(8, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x100L;
        }
        this.notifyPropertyChanged(9);
        super.requestRebind();
    }
}
