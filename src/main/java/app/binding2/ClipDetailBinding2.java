/*
 * Binds an ad clip item, a view model and two separately supplied boolean observables onto a
 * detail screen with a player, thumbnail, profile, title, description and action buttons. Each
 * input owns one bit of mDirtyFlags. Setters and observable callbacks set bits and request a
 * rebind, and executeBindings snapshots the mask, re-reads only the item properties whose bits are
 * set, moves the registrations for the item's nested observables and pushes the values into the
 * views. Eight click callbacks built once in the constructor all route through onItemClick, which
 * reads the current view model and item at click time.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.media3.ui.PlayerControlView;
import androidx.media3.ui.PlayerView;

import app.binding.ImageViewBindingAdapterKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.clip.ui.ClipUiModel;
import app.di2.DimenRes;
import app.di2.ViewIds;
import app.playback.ClipBindingAdaptersKt;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.telretec.triple.feature.clip.detail.ClipDetailViewModel;
import com.telretec.triple.view.widget.BounceNestedScrollView;
import com.telretec.triple.view.widget.UserProfileImageView;

public class ClipDetailBinding2 extends ClipDetailBinding
        implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Views that have no binding expression are found by resource id and placed in the slots given
     * here, after the tagged slots 0 to 15.
     */
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(ViewIds.playerControlView, 16);
        VIEWS_WITH_IDS.put(ViewIds.overlayView, 17);
        VIEWS_WITH_IDS.put(ViewIds.shadowView, 18);
        VIEWS_WITH_IDS.put(ViewIds.controllerLayout, 19);
        VIEWS_WITH_IDS.put(ViewIds.infoLayout, 20);
        VIEWS_WITH_IDS.put(ViewIds.descriptionTextView, 21);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Each callback wraps this binding with a fixed id, and onItemClick switches on that id, so
     * the number passed in the constructor decides which view-model method a view's click calls.
     */
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback2;
    /**
     * Bits: 0x1 liked, 0x2 observableTitle, 0x4 like-enabled, 0x8 expanded, 0x10 selected
     * (loading), 0x20 observableCount, 0x40 item, 0x80 view model, 0x100 full refresh; for local
     * field n the bit is 1 shifted left by n.
     */
    private long mDirtyFlags;
    /**
     * Registered in local field 1, so its changes set bit 0x2.
     */
    private ObservableBoolean mObservableTitle;
    /**
     * Registered in local field 5; its bit 0x20 both resizes the player and reloads the thumbnail.
     */
    private ObservableBoolean mObservableCount;

    public ClipDetailBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots (0-21). Slots 16-21 are found by view id, the rest by layout tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, INCLUDES, VIEWS_WITH_IDS));
    }

    private ClipDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of local observable slots, ids 0 to 5 as handled in onFieldChange.
        super(bindingComponent, root, 6
                , (ImageButton) bindings[15]
                , (View) bindings[17]
                , (View) bindings[18]
                , (ConstraintLayout) bindings[19]
                , (ImageButton) bindings[4]
                , (LinearLayout) bindings[20]
                , (BounceNestedScrollView) bindings[12]
                , (TextView) bindings[13]
                , (CircularProgressIndicator) bindings[6]
                , (UserProfileImageView) bindings[8]
                , (TextView) bindings[9]
                , (PlayerControlView) bindings[16]
                , (View) bindings[2]
                , (PlayerView) bindings[1]
                , (ImageView) bindings[3]
                , (View) bindings[5]
                , (TextView) bindings[14]
                , (LinearLayout) bindings[10]
                , (TextView) bindings[11]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[21]
        );
        this.mDirtyFlags = -1;
        this.moreButton.setTag(null);
        this.closeButton.setTag(null);
        this.scrollView.setTag(null);
        this.durationView.setTag(null);
        this.progressIndicator.setTag(null);

        this.mboundView0 = (ConstraintLayout) bindings[7];
        this.mboundView0.setTag(null);
        this.profileImage.setTag(null);
        this.nameView.setTag(null);
        this.touchArea.setTag(null);
        this.playerView.setTag(null);
        this.thumbnailView.setTag(null);
        this.dimView.setTag(null);
        this.likeCountView.setTag(null);
        this.bottomLayout.setTag(null);
        this.titleView.setTag(null);
        this.footerLayout.setTag(null);
        setRootTag(root);
        // The callbacks are created before invalidateAll, so the first bind, which attaches them
        // under bit 0x100, finds them set.
        this.mCallback7 = new ClickListener(this, 7);
        this.mCallback3 = new ClickListener(this, 3);
        this.mCallback8 = new ClickListener(this, 8);
        this.mCallback4 = new ClickListener(this, 4);
        this.mCallback5 = new ClickListener(this, 5);
        this.mCallback1 = new ClickListener(this, 1);
        this.mCallback6 = new ClickListener(this, 6);
        this.mCallback2 = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 is in every mask tested in executeBindings, so this single bit redoes every
            // view update, click listener and ripple background.
            mDirtyFlags = 0x100;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration. fieldId 0 means the observable's
        // whole value changed; any other fieldId or an unknown slot returns false and marks
        // nothing.
        switch (localFieldId) {
            case 0:
                return onChangeObservableLiked((ObservableField<Boolean>) object, fieldId);
            case 1:
                return onChangeObservableString((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeObservableInt((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeObservableBoolean((ObservableField<Boolean>) object, fieldId);
            case 4:
                return onChangeObservableFlagged((ObservableField<Boolean>) object, fieldId);
            case 5:
                return onChangeObservablePlaying((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeObservableLiked(ObservableField<Boolean> ObservableLiked, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeObservableString(ObservableBoolean Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeObservableInt(ObservableBoolean Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeObservableBoolean(ObservableField<Boolean> ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeObservableFlagged(ObservableField<Boolean> ObservableFlagged, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeObservablePlaying(ObservableBoolean Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * The view model and item are read when the click happens, not at bind time, so a view model
     * set later still receives clicks without a rebind; with no view model the click does nothing.
     * Ids 1 and 2 call onScrapClick, 3, 5 and 6 onExpandClick, 4 onProfileClick, 7 onAdClick and 8
     * onMoreClick.
     */
    @Override
    public final void onItemClick(int callbackId, View view) {
        switch (callbackId) {
            case 1: {

                ClipDetailViewModel viewModel = this.viewModel;
                ClipUiModel.Ad item = adUiModel;

                if (viewModel != null) {

                    viewModel.onScrapClick(item);
                }
                break;
            }
            case 2: {

                ClipDetailViewModel viewModel = this.viewModel;
                ClipUiModel.Ad item = adUiModel;

                if (viewModel != null) {

                    viewModel.onScrapClick(item);
                }
                break;
            }
            case 3: {

                ClipDetailViewModel viewModel = this.viewModel;
                ClipUiModel.Ad item = adUiModel;

                if (viewModel != null) {

                    viewModel.onExpandClick(item);
                }
                break;
            }
            case 4: {

                ClipDetailViewModel viewModel = this.viewModel;
                ClipUiModel.Ad item = adUiModel;

                if (viewModel != null) {

                    viewModel.onProfileClick(item);
                }
                break;
            }
            case 5: {

                ClipDetailViewModel viewModel = this.viewModel;
                ClipUiModel.Ad item = adUiModel;

                if (viewModel != null) {

                    viewModel.onExpandClick(item);
                }
                break;
            }
            case 6: {

                ClipDetailViewModel viewModel = this.viewModel;
                ClipUiModel.Ad item = adUiModel;

                if (viewModel != null) {

                    viewModel.onExpandClick(item);
                }
                break;
            }
            case 7: {

                ClipDetailViewModel viewModel = this.viewModel;
                ClipUiModel.Ad item = adUiModel;

                if (viewModel != null) {

                    viewModel.onAdClick(item);
                }
                break;
            }
            case 8: {

                ClipDetailViewModel viewModel = this.viewModel;
                ClipUiModel.Ad item = adUiModel;

                if (viewModel != null) {

                    viewModel.onMoreClick(item);
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 18, 49, 31 and 48 select title, item, view model and count; a value of the wrong
        // type fails its cast, and unknown ids return false.
        if (18 == variableId) {
            setObservableTitle((ObservableBoolean) variable);
        } else if (49 == variableId) {
            setItem((ClipUiModel.Ad) variable);
        } else if (31 == variableId) {
            setClipDetailViewModel((ClipDetailViewModel) variable);
        } else if (48 == variableId) {
            setObservableCount((ObservableBoolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setObservableTitle(ObservableBoolean ObservableTitle) {
        // updateRegistration stops listening to any earlier observable in slot 1 before listening
        // to this one, so a replaced observable no longer dirties the binding.
        updateRegistration(1, ObservableTitle);
        this.mObservableTitle = ObservableTitle;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    public void setClipDetailViewModel(ClipDetailViewModel ClipDetailViewModel) {
        this.viewModel = ClipDetailViewModel;
        synchronized (this) {
            // No mask in executeBindings includes 0x80, so this only schedules a rebind; the view
            // model is used by onItemClick.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setObservableCount(ObservableBoolean ObservableCount) {
        updateRegistration(5, ObservableCount);
        this.mObservableCount = ObservableCount;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    public void setItem(ClipUiModel.Ad Item) {
        // Bit 0x40 is in every item-derived mask, so a new item re-reads all its properties and
        // moves the slot 0, 2, 3 and 4 registrations onto the new item's observables.
        this.adUiModel = Item;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean observableTitle = this.mObservableTitle;
        ClipUiModel.Ad item = this.adUiModel;
        ObservableBoolean observableCount = this.mObservableCount;
        // Example: with only bit 0x2 set, 0x102 matches, so the flag is read and moreButton's
        // visibility is animated, while the 0x17d item block and every item mask are skipped.
        boolean observableTitleGet = (dirtyFlags & 0x102L) != 0 && observableTitle != null ? observableTitle.get() : false;
        int thumbnailHeight = 0;
        Boolean likedGet = null;
        boolean likeEnabledGet = false;
        Boolean expandedGet = null;
        boolean expanded = false;
        Boolean loadingGet = null;
        int thumbnailWidth = 0;
        String userName = null;
        String description = null;
        String profileImageUrl = null;
        String title = null;
        String adButtonTitle = null;
        int titleMaxLines = 0;
        boolean actionButtonVisible = false;
        String thumbnailUrl = null;

        // 0x17d covers every bit that needs item data, which is all of them except 0x2 and 0x80.
        if ((dirtyFlags & 0x17dL) != 0) {
            // 0x20 is included so that a count change alone still passes the current URL and size
            // to loadThumbnail instead of the null and zero defaults.
            if ((dirtyFlags & 0x160L) != 0 && item != null) {
                thumbnailUrl = item.getImageUrl();
                thumbnailHeight = item.getHeight();
                thumbnailWidth = item.getWidth();
            }
            if ((dirtyFlags & 0x141L) != 0) {
                ObservableField<Boolean> observableLiked = null;
                if (item != null) {
                    observableLiked = item.getLiked();
                }
                // Passing null clears slot 0 when there is no item or no liked observable; slots
                // 2, 3 and 4 below follow the same pattern.
                updateRegistration(0, observableLiked);
                if (observableLiked != null) {
                    likedGet = observableLiked.get();
                }
            }
            if ((dirtyFlags & 0x140L) != 0 && item != null) {
                actionButtonVisible = item.isActionButtonVisible();
                userName = item.getProfileName();
                description = item.getBody();
                title = item.getTitle();
                profileImageUrl = item.getProfileImage();
                adButtonTitle = item.getButtonName();
            }
            if ((dirtyFlags & 0x144L) != 0) {
                ObservableBoolean observableLikeEnabled = null;
                if (item != null) {
                    observableLikeEnabled = item.getLikeEnabled();
                }
                updateRegistration(2, observableLikeEnabled);
                if (observableLikeEnabled != null) {
                    likeEnabledGet = observableLikeEnabled.get();
                }
            }
            if ((dirtyFlags & 0x148L) != 0) {
                ObservableField<Boolean> observableExpanded = null;
                if (item != null) {
                    observableExpanded = item.isExpanded();
                }
                updateRegistration(3, observableExpanded);
                if (observableExpanded != null) {
                    expandedGet = observableExpanded.get();
                }
                // safeUnbox turns a null Boolean into false. Example: isExpanded() holds true, so
                // expanded is true and titleMaxLines becomes 2; with false or null it becomes 1.
                expanded = ViewDataBinding.safeUnbox(expandedGet);
                if ((dirtyFlags & 0x148L) != 0) {
                    if (expanded) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                titleMaxLines = expanded ? 2 : 1;
            }
            if ((dirtyFlags & 0x150L) != 0) {
                ObservableField<Boolean> observableLoading = null;
                if (item != null) {
                    observableLoading = item.getSelectedObservable();
                }
                updateRegistration(4, observableLoading);
                if (observableLoading != null) {
                    loadingGet = observableLoading.get();
                }
            }
        }
        boolean observableCountGet = false;
        // Example: a count change sets 0x20, observableCount holds true, and true goes to both
        // setWideScreenResize and loadThumbnail.
        if ((dirtyFlags & 0x160L) != 0 && observableCount != null) {
            observableCountGet = observableCount.get();
        }
        if ((dirtyFlags & 0x102L) != 0) {
            // moreButton is also shown or hidden by the item's action-button flag below; when both
            // masks match in one pass, as on a full refresh, this animated call runs first and
            // setVisibleOrGone runs after it.
            ClipBindingAdaptersKt.setVisibilityAnimated(this.moreButton, observableTitleGet);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.moreButton, actionButtonVisible);
            TextViewBindingAdapter.setText(this.durationView, description);
            // Only the URL is given; every other loadImage option is left null.
            ImageViewBindingAdapterKt.loadImage(this.profileImage, profileImageUrl, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                    null);
            TextViewBindingAdapter.setText(this.nameView, userName);
            TextViewBindingAdapter.setText(this.likeCountView, adButtonTitle);
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // Ripples and click listeners depend on no variable, so they are set only on a full
            // refresh. Callback ids: moreButton 8, closeButton 2, durationView 6, mboundView0 4,
            // touchArea 1, dimView 3, likeCountView 7, bottomLayout 5.
            ViewExtensionsKt.setRippleBackground(this.moreButton, null, this.moreButton.getResources().getDimension(DimenRes.action_button_ripple_radius), null, true);
            ViewExtensionsKt.setClickListener(this.moreButton, this.mCallback8, null);
            ViewExtensionsKt.setClickListener(this.closeButton, this.mCallback2, null);
            ViewExtensionsKt.setClickListener(this.durationView, this.mCallback6, null);
            ViewExtensionsKt.setClickListener(this.mboundView0, this.mCallback4, null);
            ViewExtensionsKt.setClickListener(this.touchArea, this.mCallback1, null);
            ViewExtensionsKt.setClickListener(this.dimView, this.mCallback3, null);
            ViewExtensionsKt.setRippleBackground(this.likeCountView, null, this.likeCountView.getResources().getDimension(DimenRes.ad_button_ripple_radius), null, true);
            ViewExtensionsKt.setClickListener(this.likeCountView, this.mCallback7, null);
            ViewExtensionsKt.setClickListener(this.bottomLayout, this.mCallback5, null);
        }
        if ((dirtyFlags & 0x144L) != 0) {
            // likeEnabledGet defaults to false, so a null item or null like-enabled observable
            // leaves closeButton disabled.
            this.closeButton.setEnabled(likeEnabledGet);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            // likedGet stays null when the item or its liked observable is null; safeUnbox turns
            // the null into not selected.
            this.closeButton.setSelected(ViewDataBinding.safeUnbox(likedGet));
        }
        if ((dirtyFlags & 0x148L) != 0) {
            // Both values come from the same observable: the unboxed one drives bounce and the
            // title's line limit, while the nullable Boolean goes as is to the two adapters.
            this.scrollView.setCanBounce(expanded);
            ClipBindingAdaptersKt.setExpandedMaxLines(this.durationView, expandedGet);
            ViewExtensionsKt.setVisibleOrGone(this.dimView, expandedGet);
            this.titleView.setMaxLines(titleMaxLines);
        }
        if ((dirtyFlags & 0x150L) != 0) {
            // loadingGet holds the item's selected observable and stays null when the item or that
            // observable is null.
            ViewExtensionsKt.setVisibleOrGone(this.progressIndicator, loadingGet);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            ClipBindingAdaptersKt.setWideScreenResize(this.playerView, observableCountGet);
        }
        if ((dirtyFlags & 0x160L) != 0) {
            ClipBindingAdaptersKt.loadThumbnail(this.thumbnailView, observableCountGet, thumbnailUrl, thumbnailWidth, thumbnailHeight);
        }
    }
}
