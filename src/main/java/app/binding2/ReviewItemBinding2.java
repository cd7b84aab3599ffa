/*
 * Binds a review's bottom section from the BottomModel held in profileHandler. executeBindings
 * writes two formatted counts, a relative creation date, four avatars from the likers list, the
 * like-summary texts, the header's top padding, and timeView's enabled and selected state.
 * onItemClick routes clicks from four views to the ReviewDetailHandler held in viewModel. Each of
 * eight LiveData is registered under a slot 0–7, and its change sets bit 1<<slot; setViewModel
 * sets 0x100, setPresenter 0x200 and invalidateAll 0x400. executeBindings takes and clears the
 * bits under the lock, re-reads only the LiveData whose masks match, and writes only the views
 * they feed.
 */
package app.binding2;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;

import androidx.annotation.NonNull;

public class ReviewItemBinding2 extends ProfileHeaderBinding3 implements app.click.ClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Four views with ids get fixed slots 12–15 in the mapped array; slots 0–11 come from the
     * layout's binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(app.di2.ViewIds.divider, 12);
        sViewsWithIds.put(app.di2.ViewIds.separator, 13);
        sViewsWithIds.put(app.di2.ViewIds.iconImage, 14);
        sViewsWithIds.put(app.di2.ViewIds.containerLayout, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout headerLayout;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout footerLayout;
    @NonNull
    private final android.widget.TextView dateText;
    // listeners
    private final android.view.View.OnClickListener firstClickListener;
    private final android.view.View.OnClickListener secondClickListener;
    private final android.view.View.OnClickListener thirdClickListener;
    private final android.view.View.OnClickListener fourthClickListener;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ReviewItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 16 is the array size, covering slots 0–15.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ReviewItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observable slots, one per case in onFieldChange; the array
        // entries below fill the superclass's view fields in its parameter order.
        super(bindingComponent, root, 8
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (com.telretec.triple.view.widget.UserProfileImageView) bindings[6]
            , (com.telretec.triple.view.widget.UserProfileImageView) bindings[9]
            , (android.view.View) bindings[12]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[14]
            , (com.telretec.triple.view.widget.UserProfileImageView) bindings[7]
            , (android.view.View) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (com.telretec.triple.view.widget.UserProfileImageView) bindings[8]
            );
        // Each bound view's mapping tag is cleared, and setRootTag later attaches this binding to
        // the root so it can be found from the view.
        this.avatarView.setTag(null);
        this.secondAvatarView.setTag(null);
        this.headerLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.dateText = (android.widget.TextView) bindings[3];
        this.dateText.setTag(null);
        // Slots 0, 3 and 5 are views this class keeps itself; the other slots go to the superclass
        // constructor.
        this.footerLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        this.footerLayout.setTag(null);
        this.closeButton.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.thirdAvatarView.setTag(null);
        this.dateView.setTag(null);
        this.timeView.setTag(null);
        this.badgeAvatarView.setTag(null);
        setRootTag(root);
        // listeners
        this.firstClickListener = new app.click.ClickListener(this, 1);
        this.secondClickListener = new app.click.ClickListener(this, 2);
        this.thirdClickListener = new app.click.ClickListener(this, 3);
        this.fourthClickListener = new app.click.ClickListener(this, 4);
        // Replaces the initial -1 with only 0x400, which every mask in executeBindings contains,
        // so the first pass reads every LiveData and sets every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number picks the handler and so the bit: slot n sets 1<<n, for example slot 3
        // (getReplyHeader) sets 0x8. Casts are unchecked and follow the registration order in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsSelected((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelCount((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelModel((androidx.lifecycle.LiveData<app.review.detail.LikeSummary>) object, fieldId);
            case 4 :
                return onChangeViewModelUsers((androidx.lifecycle.LiveData<java.util.List<com.telretec.triple.api.model.response.User>>) object, fieldId);
            case 5 :
                return onChangeViewModelIsEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelPosition((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelIsEditable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsVisible(androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsVisible, int fieldId) {
        // LiveData changes arrive with fieldId 0; any other id is ignored and reported as
        // unhandled.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSelected(androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCount(androidx.lifecycle.LiveData<java.lang.Integer> viewModelCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelModel(androidx.lifecycle.LiveData<app.review.detail.LikeSummary> viewModelModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUsers(androidx.lifecycle.LiveData<java.util.List<com.telretec.triple.api.model.response.User>> viewModelUsers, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPosition(androidx.lifecycle.LiveData<java.lang.Integer> viewModelPosition, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsEditable(androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsEditable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids return false; the values are cast without checks, so a value of the wrong
        // type throws ClassCastException.
        if (49 == variableId) {
            setViewModel((app.review.detail.ReviewModel.BottomModel) variable);
        }
        else if (31 == variableId) {
            setPresenter((app.review.detail.ReviewDetailHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * No mask in executeBindings tests the presenter bit 0x200, so replacing the presenter redraws
     * nothing; onItemClick reads the field at click time.
     */
    public void setPresenter(app.review.detail.ReviewDetailHandler Presenter) {
        this.viewModel = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    /**
     * Bit 0x100 is in every mask except the click-listener one. A new model therefore re-reads and
     * re-registers all LiveData and refreshes every view except the listeners, which need 0x400.
     */
    public void setViewModel(app.review.detail.ReviewModel.BottomModel ViewModel) {
        this.profileHandler = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the bits and zeroing them under the lock means a LiveData change during this pass
        // sets a new bit for the next pass rather than being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.review.detail.ReviewModel.BottomModel profileHandler = this.profileHandler;
        boolean viewModelIsSelectedGet = false;
        java.lang.String timeViewResourcesGetStringViewModelGetCount = null;
        boolean viewModelCountGetIleZero = false;
        app.review.detail.LikeSummary viewModelModelGet = null;
        java.util.List<com.telretec.triple.api.model.response.User> viewModelUsersGet = null;
        java.util.Date profileHandlerGetItemGetCreatedAt = null;
        java.lang.Boolean viewModelIsEnabledGet = null;
        java.lang.String subtitleViewResourcesGetStringViewModelGetPosition = null;
        boolean viewModelIsEditableGet = false;

        // 0x5ff is 0x400|0x100|0xff, so this guard passes on a full refresh, a new model, or a
        // change to any of the eight LiveData.
        if ((dirtyFlags & 0x5ffL) != 0) {

            // 0x502 is 0x400|0x100|0x2: likedData is re-read on a full refresh, a new model, or
            // its own change, but not when another LiveData changes.
            if ((dirtyFlags & 0x502L) != 0) {
                    // read viewModel.isSelected
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsSelected = (profileHandler != null) ? profileHandler.likedData() : null;
                    updateLiveDataRegistration(1, viewModelIsSelected);
                    // safeUnbox turns a missing LiveData or a null value into false.
                    viewModelIsSelectedGet = safeUnbox(viewModelIsSelected != null ? viewModelIsSelected.getValue() : null);
            }
            if ((dirtyFlags & 0x504L) != 0) {
                    // read viewModel.count
                    androidx.lifecycle.LiveData<java.lang.Integer> viewModelCount = (profileHandler != null) ? profileHandler.likesCountData() : null;
                    updateLiveDataRegistration(2, viewModelCount);
                    java.lang.Integer viewModelCountGet = (viewModelCount != null) ? viewModelCount.getValue() : null;
                    // The format argument is the raw Integer, which is null when the LiveData or
                    // its value is missing.
                    timeViewResourcesGetStringViewModelGetCount = timeView.getResources().getString(app.di2.ResourceIds2.countFormat, viewModelCountGet);
                    // A null count unboxes to 0. For example, null or 0 gives false and hides the
                    // three views below, while 3 gives true and shows them.
                    viewModelCountGetIleZero = safeUnbox(viewModelCountGet) > 0;
            }
            if ((dirtyFlags & 0x508L) != 0) {
                    // read viewModel.model
                    androidx.lifecycle.LiveData<app.review.detail.LikeSummary> viewModelModel = (profileHandler != null) ? profileHandler.getReplyHeader() : null;
                    updateLiveDataRegistration(3, viewModelModel);
                    if (viewModelModel != null) {
                        viewModelModelGet = viewModelModel.getValue();
                    }
            }
            // Only the list reference is read here; which avatar gets which entry is decided by
            // the index passed to bindUserAvatar below.
            if ((dirtyFlags & 0x510L) != 0) {
                    // read viewModel.users
                    androidx.lifecycle.LiveData<java.util.List<com.telretec.triple.api.model.response.User>> viewModelUsers = (profileHandler != null) ? profileHandler.getLikers() : null;
                    updateLiveDataRegistration(4, viewModelUsers);
                    if (viewModelUsers != null) {
                        viewModelUsersGet = viewModelUsers.getValue();
                    }
            }
            // 0x500 carries only the model and refresh bits, so the creation date is read when
            // profileHandler is replaced or on a full refresh, never on a LiveData change.
            if ((dirtyFlags & 0x500L) != 0) {
                    com.telretec.triple.api.model.response.Review profileHandlerGetItem = null;
                    if (profileHandler != null) {
                        // read profileHandler.getReview()
                        profileHandlerGetItem = profileHandler.getReview();
                    }
                    if (profileHandlerGetItem != null) {
                        // read profileHandler.getReview().getCreatedAt()
                        profileHandlerGetItemGetCreatedAt = profileHandlerGetItem.getCreatedAt();
                    }
            }
            // The Boolean stays boxed, so setEnabledState below may receive null.
            if ((dirtyFlags & 0x520L) != 0) {
                    // read viewModel.isEnabled
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsEnabled = (profileHandler != null) ? profileHandler.getReplyEnabled() : null;
                    updateLiveDataRegistration(5, viewModelIsEnabled);
                    if (viewModelIsEnabled != null) {
                        viewModelIsEnabledGet = viewModelIsEnabled.getValue();
                    }
            }
            if ((dirtyFlags & 0x540L) != 0) {
                    // read viewModel.position
                    androidx.lifecycle.LiveData<java.lang.Integer> viewModelPosition = (profileHandler != null) ? profileHandler.replyCountData() : null;
                    updateLiveDataRegistration(6, viewModelPosition);
                    java.lang.Integer viewModelPositionGet = (viewModelPosition != null) ? viewModelPosition.getValue() : null;
                    // Uses the same countFormat resource as timeView, here with the replyCountData
                    // value.
                    subtitleViewResourcesGetStringViewModelGetPosition = subtitleView.getResources().getString(app.di2.ResourceIds2.countFormat, viewModelPositionGet);
            }
            // 0x581 is 0x400|0x100|0x80|0x1. Both the getBlind LiveData (slot 7) and the
            // getHasMedia LiveData (slot 0) feed the header padding, so a change to either re-runs
            // this step.
            if ((dirtyFlags & 0x581L) != 0) {
                    // read viewModel.isEditable
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsEditable = (profileHandler != null) ? profileHandler.getBlind() : null;
                    updateLiveDataRegistration(7, viewModelIsEditable);
                    viewModelIsEditableGet = safeUnbox(viewModelIsEditable != null ? viewModelIsEditable.getValue() : null);
                // Choosing 0x2000 when getBlind is false is what lets the block below read
                // getHasMedia. When getBlind is true, that read is skipped, because the padding
                // choice is already true.
                if((dirtyFlags & 0x581L) != 0) {
                    if(viewModelIsEditableGet) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
            }
        }
        java.lang.CharSequence dateTextGetContextGetResourcesDateTextGetItemGetCreatedAt = null;
        if ((dirtyFlags & 0x500L) != 0) {
                // Receives null when profileHandler, its review or the creation time is missing.
                dateTextGetContextGetResourcesDateTextGetItemGetCreatedAt = app.helper.RelativeDateFormatter.formatRelativeTime(getRoot().getContext().getResources(), profileHandlerGetItemGetCreatedAt);
        }
        // isVisible is only read when the item is not editable
        boolean viewModelIsVisibleGetNot = false;
        // 0x2000 is set only earlier in this same pass, never by a setter or a LiveData change, so
        // this read follows that pass's getBlind result.
        if ((dirtyFlags & 0x2000L) != 0) {
                // read viewModel.isVisible
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsVisible = (profileHandler != null) ? profileHandler.getHasMedia() : null;
                updateLiveDataRegistration(0, viewModelIsVisible);
                // The value is negated after safeUnbox, so a missing or false getHasMedia gives
                // true.
                viewModelIsVisibleGetNot = !safeUnbox(viewModelIsVisible != null ? viewModelIsVisible.getValue() : null);
        }
        // Stays 0 when the padding block below does not run, and is then not written either.
        float headerLayoutDimension = 0f;
        if ((dirtyFlags & 0x581L) != 0) {
                // Worked cases: getBlind true gives true; getBlind false with getHasMedia false
                // gives true; getBlind false with getHasMedia true gives false and the default
                // inset.
                boolean useLargeInset = viewModelIsEditableGet ? true : viewModelIsVisibleGetNot;
           if((dirtyFlags & 0x581L) != 0) {
                   if(useLargeInset) {
                           dirtyFlags |= 0x1000L;
                   }
                   else {
                           dirtyFlags |= 0x800L;
                   }
           }
                // getDimension returns a pixel value from headerLayout's resources, which
                // setPaddingTop applies below.
                headerLayoutDimension = useLargeInset ? headerLayout.getResources().getDimension(app.di2.DimenRes.insetLarge) : headerLayout.getResources().getDimension(app.di2.DimenRes.insetDefault);
        }
        if ((dirtyFlags & 0x510L) != 0) {
                // The third argument is a position in the likers list: avatarView shows entry 0,
                // thirdAvatarView 1, badgeAvatarView 2 and secondAvatarView 3. The list itself may
                // be null.
                app.review.detail.ReviewBindingsKtKt.bindUserAvatar(this.avatarView, viewModelUsersGet, 0);
                app.review.detail.ReviewBindingsKtKt.bindUserAvatar(this.secondAvatarView, viewModelUsersGet, 3);
                app.review.detail.ReviewBindingsKtKt.bindUserAvatar(this.thirdAvatarView, viewModelUsersGet, 1);
                app.review.detail.ReviewBindingsKtKt.bindUserAvatar(this.badgeAvatarView, viewModelUsersGet, 2);
        }
        if ((dirtyFlags & 0x581L) != 0) {
                androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.headerLayout, headerLayoutDimension);
        }
        if ((dirtyFlags & 0x500L) != 0) {
                TextViewBindingAdapter.setText(this.dateText, dateTextGetContextGetResourcesDateTextGetItemGetCreatedAt);
        }
        if ((dirtyFlags & 0x504L) != 0) {
                // All three views share the count > 0 flag computed above, so they appear and
                // disappear together.
                app.binding.ViewExtensionsKt.setVisibleOrGone(this.footerLayout, viewModelCountGetIleZero);
                app.binding.ViewExtensionsKt.setVisibleOrGone(this.titleView, viewModelCountGetIleZero);
                app.binding.ViewExtensionsKt.setVisibleOrGone(this.dateView, viewModelCountGetIleZero);
                TextViewBindingAdapter.setText(this.timeView, timeViewResourcesGetStringViewModelGetCount);
        }
        // Only the full-refresh bit attaches listeners; they are fixed objects that read the
        // fields at click time, so a new model or presenter needs no re-attach.
        if ((dirtyFlags & 0x400L) != 0) {
                // Pairings: footerLayout has id 4, closeButton id 3, subtitleView id 2 and
                // timeView id 1, matching the cases of onItemClick.
                app.binding.ViewExtensionsKt.setClickListener(this.footerLayout, fourthClickListener, null);
                app.binding.ViewExtensionsKt.setClickListener(this.closeButton, thirdClickListener, null);
                app.binding.ViewExtensionsKt.setClickListener(this.subtitleView, secondClickListener, null);
                app.binding.ViewExtensionsKt.setClickListener(this.timeView, firstClickListener, null);
        }
        if ((dirtyFlags & 0x508L) != 0) {
                // Both texts come from the current getReplyHeader value, which may be null.
                app.review.detail.ReviewBindingsKtKt.bindLikeName(this.titleView, viewModelModelGet);
                app.review.detail.ReviewBindingsKtKt.bindLikeSummary(this.dateView, viewModelModelGet);
        }
        if ((dirtyFlags & 0x540L) != 0) {
                TextViewBindingAdapter.setText(this.subtitleView, subtitleViewResourcesGetStringViewModelGetPosition);
        }
        if ((dirtyFlags & 0x520L) != 0) {
                // timeView's enabled state comes from getReplyEnabled and its selected state from
                // likedData; each re-runs only on its own bit.
                app.binding.ViewExtensionsKt.setEnabledState(this.timeView, viewModelIsEnabledGet);
        }
        if ((dirtyFlags & 0x502L) != 0) {
                app.binding.ViewExtensionsKt.setSelectedState(this.timeView, viewModelIsSelectedGet);
        }
    }
    // callbacks
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Cases 1–4 match the ids the four listeners were built with; any other id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                app.review.detail.ReviewDetailHandler viewModel = this.viewModel;
                app.review.detail.ReviewModel.BottomModel profileHandler = this.profileHandler;

                if ((viewModel != null)) {
                    // Passes the current model, which may be null if setViewModel was never
                    // called.
                    viewModel.onModelClick(profileHandler);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                app.review.detail.ReviewDetailHandler viewModel = this.viewModel;
                app.review.detail.ReviewModel.BottomModel profileHandler = this.profileHandler;

                if ((viewModel != null)) {
                    viewModel.onReplyBoardClick(profileHandler);
                }
                break;
            }
            // Unlike cases 1 and 2, cases 3 and 4 pass no model to the handler.
            case 3: {
                // localize variables for thread safety
                app.review.detail.ReviewDetailHandler viewModel = this.viewModel;

                if ((viewModel != null)) {
                    viewModel.onRetry();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                app.review.detail.ReviewDetailHandler viewModel = this.viewModel;

                if ((viewModel != null)) {
                    viewModel.onBlindedReviewClick();
                }
                break;
            }
        }
    }
}
