/*
 * Binds a clip-detail screen's views to a clip item, a view model and two observable booleans, and
 * routes nine view clicks back to the view model. Setters and observable-change callbacks only OR
 * bits into mDirtyFlags and request a rebind. executeBindings later snapshots and clears that
 * mask, recomputes only the values whose bits are set, re-registers listeners on the clip item's
 * observable fields, and pushes the results to views through binding-adapter helpers. Bit 0x1000,
 * set by invalidateAll, is part of every mask, so the first pass queued by the constructor touches
 * every view and also installs the one-time listeners and backgrounds.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableLong;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerControlView;
import androidx.media3.ui.PlayerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.telretec.triple.api.model.response.NamedGeotag;
import com.telretec.triple.feature.clip.detail.ClipDetailViewModel;
import com.telretec.triple.view.widget.BounceNestedScrollView;
import com.telretec.triple.view.widget.ClipMemberListView;
import com.telretec.triple.view.widget.recyclerview.OrientationAwareRecyclerView;

import app.click.ClickListener;
import app.clip.ui.ClipProviderUiModel;
import app.clip.ui.ClipUiModel;
import app.playback.ClipBindingAdaptersKt;
import app.playback.ClipListBindingsKt;
import app.impression.ImpressionTrackingKt;
import app.feature.image.ClipMemberListViewKt;
import res.R;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.RecyclerViewUtils;
import app.binding.ViewExtensionsKt;

import java.util.List;

/**
 * Implements ClickCallback so that each ClickListener built in the constructor reports back to
 * onItemClick with its own source id, letting one method serve nine clickable views.
 */
public class ClipDetailBinding4 extends ClipDetailBinding3 implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Views that have no binding expression but still need a field: maps each resource id to a
     * fixed slot (19–24) in the array that mapBindings fills, after slots 0–18 taken by views the
     * layout tags for binding.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.play_button_container, 19);
        sViewsWithIds.put(R.id.top_shadow, 20);
        sViewsWithIds.put(R.id.control_view, 21);
        sViewsWithIds.put(R.id.progress_view, 22);
        sViewsWithIds.put(R.id.bottom_layout, 23);
        sViewsWithIds.put(R.id.footer_layout, 24);
    }

    /**
     * One listener per clickable view; the number given to each ClickListener is the sourceId that
     * onItemClick switches on, e.g. mCallback6 carries 9 and so reaches onMuteClick.
     */
    @NonNull
    private final View.OnClickListener mCallback1;

    @NonNull
    private final View.OnClickListener mCallback2;

    @NonNull
    private final View.OnClickListener mCallback3;

    @NonNull
    private final View.OnClickListener mCallback4;

    @NonNull
    private final View.OnClickListener mCallback5;

    @NonNull
    private final View.OnClickListener mCallback6;

    @NonNull
    private final View.OnClickListener mCallback7;

    @NonNull
    private final View.OnClickListener mCallback8;

    @NonNull
    private final View.OnClickListener mCallback9;

    /**
     * Bitmask of pending work, guarded by synchronized(this): 0x1–0x200 track the observables
     * registered under local ids 0–9 (slot n is bit 1 << n), 0x400 the clip item, 0x800 the view
     * model, 0x1000 a full rebind; 0x2000/0x4000 are only ever set on the local copy in
     * executeBindings. It starts at -1 but the constructor's invalidateAll replaces it with
     * 0x1000.
     */
    private long mDirtyFlags = -1L;

    public ClipDetailBinding4(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks data binding to walk the inflated tree and collect 25 views into an array indexed
        // by slot, using sViewsWithIds for the untagged ones; the private constructor then casts
        // each slot to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private ClipDetailBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of observable slots this binding can register, matching local field ids
        // 0–9 handled in onFieldChange.
        super(bindingComponent, root, 10
                , (ImageButton) bindings[18]
                , (ConstraintLayout) bindings[24]
                , (View) bindings[20]
                , (View) bindings[14]
                , (View) bindings[21]
                , (ConstraintLayout) bindings[22]
                , (ImageButton) bindings[4]
                , (LinearLayout) bindings[23]
                , (BounceNestedScrollView) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[16]
                , (ImageButton) bindings[15]
                , (CircularProgressIndicator) bindings[6]
                , (ClipMemberListView) bindings[7]
                , (ImageButton) bindings[17]
                , (PlayerControlView) bindings[19]
                , (View) bindings[2]
                , (PlayerView) bindings[1]
                , (ImageView) bindings[3]
                , (OrientationAwareRecyclerView) bindings[13]
                , (View) bindings[5]
                , (LinearLayout) bindings[8]
                , (TextView) bindings[9]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[12]
        );
        // Clears the binding tags that mapBindings used to find these views, then setRootTag tags
        // the root with this binding.
        this.backButton.setTag(null);
        this.topShadow.setTag(null);
        this.playButton.setTag(null);
        this.scrollView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.closeButton.setTag(null);
        this.progressView.setTag(null);
        this.memberListView.setTag(null);
        this.moreButton.setTag(null);
        this.controlView.setTag(null);
        this.playerView.setTag(null);
        this.thumbnailView.setTag(null);
        this.recyclerView.setTag(null);
        this.footerView.setTag(null);
        this.footerLayout.setTag(null);
        this.descriptionView.setTag(null);
        this.bottomLayout.setTag(null);
        this.timeView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 7);
        mCallback2 = new ClickListener(this, 3);
        mCallback3 = new ClickListener(this, 8);
        mCallback4 = new ClickListener(this, 4);
        mCallback5 = new ClickListener(this, 1);
        mCallback6 = new ClickListener(this, 9);
        mCallback7 = new ClickListener(this, 5);
        mCallback8 = new ClickListener(this, 2);
        mCallback9 = new ClickListener(this, 6);
        // Must come after the listeners are built: it sets the full-rebind bit and schedules the
        // first executeBindings, whose 0x1000 step hands those listeners to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces rather than ORs the mask; 0x1000 alone is enough because every mask tested in
        // executeBindings includes it.
        synchronized (this) {
            mDirtyFlags = 4096L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings still has work; read under the same lock the
            // setters and change callbacks use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Generic entry for data-binding callers: ids 18, 49, 31 and 48 go to the typed setters,
        // an object of the wrong type fails with ClassCastException, and any other id returns
        // false so the caller knows the variable does not belong to this layout.
        boolean variableSet = true;
        if (18 == variableId) {
            setToggleState((ObservableBoolean) variable);
        }
        else if (49 == variableId) {
            setClipItem((ClipUiModel.Default) variable);
        }
        else if (31 == variableId) {
            setClipDetailViewModel((ClipDetailViewModel) variable);
        }
        else if (48 == variableId) {
            setMemberState((ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setToggleState(@Nullable ObservableBoolean ToggleState) {
        // Moves the listener from the previous observable to this one under local id 1, so later
        // toggles come back through onFieldChange and set the same 0x2 bit as this setter.
        updateRegistration(1, ToggleState);
        this.firstObservable = ToggleState;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        // Only schedules work; the views change on the next executeBindings pass, not during this
        // call.
        super.requestRebind();
    }
    public void setClipDetailViewModel(@Nullable ClipDetailViewModel ClipDetailViewModel) {
        // Plain field with no listener: the view model is read only at bind time and on clicks,
        // and marking 0x800 re-runs setClipItems and trackImpressions with the new instance.
        this.viewModel = ClipDetailViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setMemberState(@Nullable ObservableBoolean memberState) {
        // Registered under local id 7, whose change callback sets the same 0x80 bit; that bit
        // drives the thumbnail load and the player resize steps.
        updateRegistration(7, memberState);
        this.secondObservable = memberState;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    public void setClipItem(@Nullable ClipUiModel.Default ClipItem) {
        // Replacing the clip item sets 0x400, which is in every per-item mask, so each
        // item-derived view and each item observable registration is redone on the next pass.
        this.adapter = ClipItem;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                ClipDetailViewModel viewModel = this.viewModel;
                ClipUiModel.Default clipItem = adapter;
                if (viewModel != null) {
                    viewModel.onPlayPauseClick(clipItem);
                }
                break;
            }
            case 2: {
                ClipDetailViewModel viewModel = this.viewModel;
                ClipUiModel.Default clipItem = adapter;
                if (viewModel != null) {
                    viewModel.onPlayPauseClick(clipItem);
                }
                break;
            }
            case 3: {
                ClipDetailViewModel viewModel = this.viewModel;
                ClipUiModel.Default clipItem = adapter;
                if (viewModel != null) {
                    viewModel.onExpandClick(clipItem);
                }
                break;
            }
            case 4: {
                ClipDetailViewModel viewModel = this.viewModel;
                ClipUiModel.Default clipItem = adapter;
                if (viewModel != null) {
                    viewModel.onProfileClick(clipItem);
                }
                break;
            }
            case 5: {
                ClipDetailViewModel viewModel = this.viewModel;
                ClipUiModel.Default clipItem = adapter;
                if (viewModel != null) {
                    viewModel.onExpandClick(clipItem);
                }
                break;
            }
            case 6: {
                ClipDetailViewModel viewModel = this.viewModel;
                ClipUiModel.Default clipItem = adapter;
                if (viewModel != null) {
                    viewModel.onExpandClick(clipItem);
                }
                break;
            }
            case 7: {
                ClipDetailViewModel viewModel = this.viewModel;
                ClipUiModel.Default clipItem = adapter;
                if (viewModel != null) {
                    viewModel.onScrapClick(clipItem);
                }
                break;
            }
            case 8: {
                ClipDetailViewModel viewModel = this.viewModel;
                ClipUiModel.Default clipItem = adapter;
                if (viewModel != null) {
                    viewModel.onMoreClick(clipItem);
                }
                break;
            }
            case 9: {
                ClipDetailViewModel viewModel = this.viewModel;
                ClipUiModel.Default clipItem = adapter;
                if (viewModel != null) {
                    viewModel.onMuteClick(clipItem);
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVisibleFlag0((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelFlag2((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeLoadingFlag4((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeMemberFlag3((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeExpandedFlag4((ObservableField<Boolean>) object, fieldId);
            case 5 :
                return onChangeTotalFlag5((ObservableLong) object, fieldId);
            case 6 :
                return onChangeBookmarkFlag6((ObservableField<Boolean>) object, fieldId);
            case 7 :
                return onChangeClipFlag7((ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeToggleFlag8((ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeCountFlag9((ObservableLong) object, fieldId);
        }
        // Slots outside 0–9 report no change.
        return false;
    }
    /**
     * Each handler below reacts only to fieldId 0, the whole-value change that ObservableBoolean,
     * ObservableField and ObservableLong report from set; it ORs its slot's bit and returns true,
     * and other property ids return false without marking anything.
     */
    private boolean onChangeVisibleFlag0(ObservableField<Boolean> androidxDatabindingObservableFieldJavaLangBooleanViewModelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFlag2(ObservableBoolean androidxDatabindingObservableBooleanViewModelFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingFlag4(ObservableBoolean androidxDatabindingObservableBooleanViewModelLoadingFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMemberFlag3(ObservableBoolean androidxDatabindingObservableBooleanViewModelMemberFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeExpandedFlag4(ObservableField<Boolean> androidxDatabindingObservableFieldJavaLangBooleanViewModelExpandedFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTotalFlag5(ObservableLong androidxDatabindingObservableLongViewModelTotal, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBookmarkFlag6(ObservableField<Boolean> androidxDatabindingObservableFieldJavaLangBooleanViewModelBookmarkFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeClipFlag7(ObservableBoolean androidxDatabindingObservableBooleanViewModelClipFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToggleFlag8(ObservableBoolean androidxDatabindingObservableBooleanViewModelToggleFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCountFlag9(ObservableLong androidxDatabindingObservableLongViewModelCountFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear in one locked step, so a change that arrives while views are
            // being updated sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied once so every step of this pass sees the same objects even if a setter
        // runs meanwhile.
        ObservableBoolean toggleState = firstObservable;
        ClipUiModel.Default clipItem = adapter;
        ClipDetailViewModel viewModel = this.viewModel;
        ObservableBoolean memberState = secondObservable;
        // Toggle state is read only when its bit 0x2 or a full rebind is pending; a null
        // observable counts as false.
        boolean toggleStateValue = (dirtyFlags & 0x1002L) != 0L && toggleState != null ? toggleState.get() : false;
        long likeCount;
        boolean expanded;
        int imageHeight;
        int imageWidth;
        String title;
        int descriptionMaxLines;
        boolean hasAudio;
        Boolean loading;
        boolean liked;
        boolean playing;
        ClipProviderUiModel provider;
        List items;
        String body;
        List<NamedGeotag> geotags;
        ObservableBoolean impressionEnabled;
        Boolean focused;
        Boolean expandedValue;
        boolean hasResources;
        long total;
        boolean hasViewCount;
        String imageUrl;
        // 0x1ffd is every bit except 0x2: when only the toggle state changed, nothing on the clip
        // item is read and the else-branch defaults are used, and none of them reach a view
        // because each apply step below then needs a bit that is clear.
        if ((0x1ffdL & dirtyFlags) != 0L) {
            // Image size and URL are also fetched on a member-state change (0x80) because
            // loadThumbnail takes them together with the member state whenever 0x1480 is set.
            if ((dirtyFlags & 0x1480L) != 0L && clipItem != null) {
                imageUrl = clipItem.getImageUrl();
                imageHeight = clipItem.getHeight();
                imageWidth = clipItem.getWidth();
            } else {
                imageHeight = 0;
                imageWidth = 0;
                imageUrl = null;
            }
            // Each observable below follows one pattern: when the item or that observable changed,
            // re-register its slot on the current item's observable, or on null to drop the old
            // listener, then read it; a null item leaves the value null, false or 0.
            if ((dirtyFlags & 0x1401L) != 0L) {
                ObservableField<Boolean> focusedField;
                if (clipItem != null) {
                    focusedField = clipItem.getFocusedObservable();
                } else {
                    focusedField = null;
                }
                updateRegistration(0, focusedField);
                if (focusedField != null) {
                    focused = focusedField.get();
                } else {
                    focused = null;
                }
            } else {
                focused = null;
            }
            if ((dirtyFlags & 0x1400L) != 0L && clipItem != null) {
                hasAudio = clipItem.getHasAudio();
                provider = clipItem.getProvider();
                title = clipItem.getTitle();
                body = clipItem.getBody();
                hasResources = clipItem.getHasResources();
            } else {
                hasAudio = false;
                hasResources = false;
                provider = null;
                title = null;
                body = null;
            }
            // Progress state also depends on the view-model bit 0x800, since trackImpressions
            // receives both the observable and the view model.
            if ((dirtyFlags & 0x1c04L) != 0L) {
                if (clipItem != null) {
                    impressionEnabled = clipItem.getProgressState();
                } else {
                    impressionEnabled = null;
                }
                updateRegistration(2, impressionEnabled);
                if ((dirtyFlags & 0x1404L) != 0L && impressionEnabled != null) {
                    impressionEnabled.get();
                }
            } else {
                impressionEnabled = null;
            }
            if ((dirtyFlags & 0x1408L) != 0L) {
                ObservableBoolean playingField;
                if (clipItem != null) {
                    playingField = clipItem.getPlayingBinding();
                } else {
                    playingField = null;
                }
                updateRegistration(3, playingField);
                if (playingField != null) {
                    playing = playingField.get();
                } else {
                    playing = false;
                }
            } else {
                playing = false;
            }
            long expandedDirty = dirtyFlags & 0x1410L;
            if (expandedDirty != 0L) {
                ObservableField<Boolean> expandedField;
                if (clipItem != null) {
                    expandedField = clipItem.isExpanded();
                } else {
                    expandedField = null;
                }
                updateRegistration(4, expandedField);
                if (expandedField != null) {
                    expandedValue = expandedField.get();
                } else {
                    expandedValue = null;
                }
                // safeUnbox turns a null Boolean into false, so a missing item or unset expanded
                // value shows the collapsed layout.
                expanded = ViewDataBinding.safeUnbox(expandedValue);
                if (expandedDirty != 0L) {
                    // mark which branch of the max lines expression was taken
                    dirtyFlags |= expanded ? 16384L : 8192L;
                }
                // Collapsed description shows 1 line and expanded 2: isExpanded() holding TRUE
                // gives expanded = true and setMaxLines(2). The 0 in the else branch never reaches
                // a view, because setMaxLines runs only under the same 0x1410 mask.
                descriptionMaxLines = expanded ? 2 : 1;
            } else {
                expandedValue = null;
                expanded = false;
                descriptionMaxLines = 0;
            }
            // View count, geotags and the has-view-count flag are fetched together because
            // setGeotagsText takes all three; a null item gives 0, null and false.
            if ((dirtyFlags & 0x1420L) != 0L) {
                ObservableLong totalField;
                if (clipItem != null) {
                    totalField = clipItem.getViewCount();
                    geotags = clipItem.getGeotags();
                    hasViewCount = clipItem.getHasViewCount();
                } else {
                    totalField = null;
                    geotags = null;
                    hasViewCount = false;
                }
                updateRegistration(5, totalField);
                if (totalField != null) {
                    total = totalField.get();
                } else {
                    total = 0L;
                }
            } else {
                total = 0L;
                geotags = null;
                hasViewCount = false;
            }
            if ((dirtyFlags & 0x1440L) != 0L) {
                ObservableField<Boolean> loadingField;
                if (clipItem != null) {
                    loadingField = clipItem.getSelectedObservable();
                } else {
                    loadingField = null;
                }
                updateRegistration(6, loadingField);
                if (loadingField != null) {
                    loading = loadingField.get();
                } else {
                    loading = null;
                }
            } else {
                loading = null;
            }
            // The resource list is refreshed on an item change, a view-model change or a full
            // rebind (0x1c00), the same mask as the setClipItems call that takes both.
            items = (dirtyFlags & 0x1c00L) != 0L && clipItem != null ? clipItem.getResource() : null;
            if ((dirtyFlags & 0x1500L) != 0L) {
                ObservableBoolean likedField;
                if (clipItem != null) {
                    likedField = clipItem.getLiked();
                } else {
                    likedField = null;
                }
                updateRegistration(8, likedField);
                if (likedField != null) {
                    liked = likedField.get();
                } else {
                    liked = false;
                }
            } else {
                liked = false;
            }
            if ((dirtyFlags & 0x1600L) != 0L) {
                ObservableLong likeCountField;
                if (clipItem != null) {
                    likeCountField = clipItem.getLikeCount();
                } else {
                    likeCountField = null;
                }
                updateRegistration(9, likeCountField);
                if (likeCountField != null) {
                    likeCount = likeCountField.get();
                } else {
                    likeCount = 0L;
                }
            } else {
                likeCount = 0L;
            }
        } else {
            // No item-related bit is set: these defaults only keep every local assigned, and no
            // apply step below that reads them can run in this case.
            total = 0L;
            likeCount = 0L;
            playing = false;
            body = null;
            liked = false;
            loading = null;
            descriptionMaxLines = 0;
            expanded = false;
            expandedValue = null;
            imageUrl = null;
            imageWidth = 0;
            provider = null;
            focused = null;
            title = null;
            imageHeight = 0;
            hasAudio = false;
            impressionEnabled = null;
            hasResources = false;
            items = null;
            geotags = null;
            hasViewCount = false;
        }
        // Kept in locals because the same masks decide both what was computed above and what is
        // applied below.
        long impressionDirty = dirtyFlags & 0x1c04L;
        long thumbnailDirty = dirtyFlags & 0x1480L;
        boolean memberStateValue;
        // Member state is read only when the thumbnail step will run; 0x1480 also covers every bit
        // of the 0x1080 resize mask, so memberStateValue is current wherever it is used.
        if (thumbnailDirty != 0L && memberState != null) {
            memberStateValue = memberState.get();
        } else {
            memberStateValue = false;
        }
        if ((dirtyFlags & 0x1002L) != 0L) {
            // backButton's icon follows the toggle state read earlier.
            ClipBindingAdaptersKt.setEnabledIcon(backButton, toggleStateValue);
        }
        if ((dirtyFlags & 0x1400L) != 0L) {
            // Item-level content: backButton is shown only when the item has audio, topShadow and
            // the list only when it has resources, plus title, provider and body text.
            ViewExtensionsKt.setVisibleOrGone(backButton, hasAudio);
            ViewExtensionsKt.setVisibleOrGone(topShadow, hasResources);
            TextViewBindingAdapter.setText(titleView, title);
            ClipMemberListViewKt.setProvider(memberListView, provider);
            ViewExtensionsKt.setVisibleOrGone(recyclerView, hasResources);
            TextViewBindingAdapter.setText(descriptionView, body);
        }
        // 0x1000 comes only from invalidateAll, so ripple backgrounds, list item spacing and all
        // nine click listeners are installed on a full rebind, not on every data change.
        if ((dirtyFlags & 0x1000L) != 0L) {
            View view = backButton;
            // getDimension returns pixels for the current density and is used as the ripple corner
            // radius; the same radius resource and roundAll TRUE are used for all three buttons.
            float dimension = view.getResources().getDimension(R.dimen.clip_detail_button_radius);
            Boolean roundAll = Boolean.TRUE;
            ViewExtensionsKt.setRippleBackground(view, null, dimension, null, roundAll);
            ViewExtensionsKt.setClickListener(backButton, mCallback6, null);
            ViewExtensionsKt.setClickListener(playButton, mCallback8, null);
            ViewExtensionsKt.setClickListener(titleView, mCallback9, null);
            View closeView = closeButton;
            ViewExtensionsKt.setRippleBackground(closeView, null, closeView.getResources().getDimension(R.dimen.clip_detail_button_radius), null, roundAll);
            ViewExtensionsKt.setClickListener(closeButton, mCallback1, null);
            ViewExtensionsKt.setClickListener(memberListView, mCallback4, null);
            View moreView = moreButton;
            ViewExtensionsKt.setRippleBackground(moreView, null, moreView.getResources().getDimension(R.dimen.clip_detail_button_radius), null, roundAll);
            ViewExtensionsKt.setClickListener(moreButton, mCallback3, null);
            ViewExtensionsKt.setClickListener(controlView, mCallback5, null);
            OrientationAwareRecyclerView listView = recyclerView;
            RecyclerViewUtils.setItemSpacing(listView, listView.getResources().getDimension(R.dimen.clip_detail_list_spacing));
            ViewExtensionsKt.setClickListener(footerView, mCallback2, null);
            ViewExtensionsKt.setClickListener(footerLayout, mCallback7, null);
        }
        if ((dirtyFlags & 0x1408L) != 0L) {
            ClipBindingAdaptersKt.setPlayedIcon(playButton, playing);
        }
        if ((dirtyFlags & 0x1401L) != 0L) {
            // playButton visibility follows the focused flag, which can be null when the item or
            // its observable is null.
            ClipBindingAdaptersKt.setVisibilityAnimated(playButton, focused);
        }
        if ((dirtyFlags & 0x1410L) != 0L) {
            // Expansion drives four views together: scroll bounce, title line limit from the raw
            // Boolean, footer visibility and description max lines.
            scrollView.setCanBounce(expanded);
            ClipBindingAdaptersKt.setExpandedMaxLines(titleView, expandedValue);
            ViewExtensionsKt.setVisibleOrGone(footerView, expandedValue);
            descriptionView.setMaxLines(descriptionMaxLines);
        }
        if ((dirtyFlags & 0x1600L) != 0L) {
            // subtitleView shows the like count through setViewCountText, and closeButton's
            // selected state follows liked.
            ClipBindingAdaptersKt.setViewCountText(subtitleView, likeCount);
        }
        if ((dirtyFlags & 0x1500L) != 0L) {
            closeButton.setSelected(liked);
        }
        if ((dirtyFlags & 0x1440L) != 0L) {
            ViewExtensionsKt.setVisibleOrGone(progressView, loading);
        }
        if ((dirtyFlags & 0x1080L) != 0L) {
            // Resizing depends only on member state, so it re-runs on 0x80 or a full rebind.
            ClipBindingAdaptersKt.setWideScreenResize(playerView, memberStateValue);
        }
        if (thumbnailDirty != 0L) {
            // With a null item, loadThumbnail receives a null URL and 0 for width and height
            // alongside the member state.
            ClipBindingAdaptersKt.loadThumbnail(thumbnailView, memberStateValue, imageUrl, imageWidth, imageHeight);
        }
        if ((dirtyFlags & 0x1c00L) != 0L) {
            // setClipItems receives the item's resource list (null with no item) together with the
            // current view model.
            ClipListBindingsKt.setClipItems(recyclerView, items, viewModel);
        }
        if (impressionDirty != 0L) {
            // trackImpressions receives the item's progress-state observable, null when there is
            // no item, together with the view model.
            ImpressionTrackingKt.trackImpressions(recyclerView, impressionEnabled, viewModel);
        }
        if ((dirtyFlags & 0x1420L) != 0L) {
            // geotags, total and hasViewCount come from the 0x1420 step; true is passed as a fixed
            // argument.
            ClipBindingAdaptersKt.setGeotagsText(timeView, geotags, total, true, hasViewCount);
        }
    }
}
