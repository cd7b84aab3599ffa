/*
 * Binds a CommunityPostFormViewModel's state flow and a logged-in flag into a profile screen whose
 * views are held by ContactSearchBinding. The flow from getState is registered as local field 0,
 * so each emitted state sets bit 0x1 and triggers a rebind. setLoggedIn, setPresenter and
 * invalidateAll set 0x2, 0x4 and 0x8. executeBindings derives trip, user and topic-list values
 * from the current state, fills the profile views, and uses the logged-in flag to pick which of
 * two containers may show.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ImageViewBindingAdapterKt;
import app.binding.RecyclerViewUtils;
import app.binding.ViewExtensionsKt;
import community.filter.CommunityPostFormViewModel;
import kotlinx.coroutines.flow.StateFlow;
import app.reply.CommunityPostFormUiState;
import app.di2.DimenRes;
import app.di2.DrawableResources;
import app.di2.ViewIds;
import resources.ThemeResources;

import com.telretec.triple.api.model.response.User;
import com.telretec.triple.view.widget.UserProfileImageView;

public class UserProfileBinding extends ContactSearchBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each listed view id to its slot, 11 to 17, so mapBindings can find those views by id.
     */
    private static final SparseIntArray idToViewMap = new SparseIntArray();
    /**
     * Bits: 0x1 state emission, 0x2 logged-in flag, 0x4 presenter, 0x8 full rebind. Inside
     * executeBindings, higher bits are added to a local copy to record which branch was taken.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final CoordinatorLayout rootLayout2;
    @NonNull
    private final TextView nameView;

    static {
        idToViewMap.put(ViewIds.toolbarId, 11);
        idToViewMap.put(ViewIds.actionButtonId, 12);
        idToViewMap.put(ViewIds.dividerId, 13);
        idToViewMap.put(ViewIds.clearInputId, 14);
        idToViewMap.put(ViewIds.searchInputId, 15);
        idToViewMap.put(ViewIds.titleTextId, 16);
        idToViewMap.put(ViewIds.resultListId, 17);
    }

    public UserProfileBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Eighteen slots, of which 11 to 17 are located through the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, idToViewMap));
    }

    private UserProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ImageView) bindings[2]
                , (RecyclerView) bindings[17]
                , (EditText) bindings[15]
                , (View) bindings[13]
                , (LinearLayout) bindings[9]
                , (RecyclerView) bindings[10]
                , (TextView) bindings[16]
                , (ConstraintLayout) bindings[1]
                , (TextView) bindings[4]
                , (UserProfileImageView) bindings[3]
                , (Button) bindings[12]
                , (EditText) bindings[14]
                , (Toolbar) bindings[11]
                , (LinearLayout) bindings[7]
                , (RecyclerView) bindings[8]
                , (TextView) bindings[6]
        );
        this.backButton.setTag(null);
        this.emptyContainer.setTag(null);
        this.recentList.setTag(null);
        // Slots 0 and 5 are held here and the rest in the base class.
        this.rootLayout.setTag(null);
        this.rootLayout2 = (CoordinatorLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.nameView = (TextView) bindings[5];
        this.nameView.setTag(null);
        this.subtitleText.setTag(null);
        this.profileImage.setTag(null);
        this.bottomContainer.setTag(null);
        this.suggestionList.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only a whole-value change (fieldId 0) of the state flow marks 0x1; returning true requests a
     * rebind.
     */
    private boolean onUserChanged(StateFlow<CommunityPostFormUiState> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Leaves only 0x8 pending. It is in every mask used by executeBindings, so the first
            // pass binds all views.
            dirtyFlags = 0x8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onUserChanged((StateFlow<CommunityPostFormUiState>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 45 feeds setLoggedIn, whose boolean parameter unboxes the Boolean, so a null value
        // throws NullPointerException. Id 101 feeds setPresenter.
        if (45 == variableId) {
            setLoggedIn((Boolean) variable);
        }
        else if (101 == variableId) {
            setPresenter((CommunityPostFormViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(CommunityPostFormViewModel Presenter) {
        // Marks 0x4, which is in the 0xd mask, so the new presenter's state flow is fetched and
        // registered in place of the old one.
        this.viewModel = Presenter;
        synchronized (this) {
            dirtyFlags |= 0x4;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    public void setLoggedIn(boolean LoggedIn) {
        // Kept in the inherited field isEditing. Because 0x2 is outside the 0xd mask, a change
        // reruns only the topic check and the container visibility.
        this.isEditing = LoggedIn;
        synchronized (this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copy and clear under the lock so that changes made during binding are kept for the
            // next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean loggedIn = this.isEditing;
        CommunityPostFormViewModel Presenter = this.viewModel;
        long visibilityDirty = dirtyFlags & 0xfL;
        boolean suggestionsVisible = false;
        boolean notLoggedIn;
        if (visibilityDirty != 0L) {
            if (visibilityDirty != 0L) {
                // The branch bits are 0x200 or 0x100 here, then 0x20 for logged out or 0x10 for
                // logged in. So 0x220 below matches on every pass with anything in 0xf pending:
                // logged in through 0x200, logged out through 0x20.
                dirtyFlags |= loggedIn ? 0x200L : 0x100L;
            }
            notLoggedIn = !loggedIn;
            if ((dirtyFlags & 0xfL) != 0L) {
                dirtyFlags |= !loggedIn ? 0x20L : 0x10L;
            }
        } else {
            notLoggedIn = false;
        }
        long stateDirty = dirtyFlags & 0xdL;
        StateFlow<CommunityPostFormUiState> state;
        CommunityPostFormUiState stateValue;
        boolean tripChanged;
        boolean hasTrip;
        String tripDates;
        Drawable countIcon;
        String name;
        String photo;
        // Runs for a state emission, a new presenter or a full rebind (0xd), but not for a
        // logged-in change alone.
        if (stateDirty != 0L) {
            if (Presenter != null) {
                state = Presenter.getState();
            } else {
                state = null;
            }
            // Registers the flow of the current presenter in place of any earlier one; a null
            // presenter registers null.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, state);
            if (state != null) {
                stateValue = state.getValue();
            } else {
                stateValue = null;
            }
            boolean countIconVisible;
            User user;
            if (stateValue != null) {
                countIconVisible = stateValue.isOnTrip();
                user = stateValue.getMe();
                tripChanged = stateValue.isTripChanged();
                // hasTrip depends only on a trip id existing; isOnTrip separately decides the
                // count icon.
                hasTrip = stateValue.getTripId() != null;
                tripDates = stateValue.formatTripDates(getRoot().getContext());
            } else {
                countIconVisible = false;
                tripChanged = false;
                hasTrip = false;
                tripDates = null;
                user = null;
            }
            if (stateDirty != 0L) {
                dirtyFlags |= countIconVisible ? 0x80L : 0x40L;
            }
            // The icon exists only while on a trip; otherwise null clears the start drawable of
            // countText.
            countIcon = countIconVisible
                    ? ThemeResources.getDrawable(this.countText.getContext(), DrawableResources.countIcon)
                    : null;
            if (user != null) {
                name = user.getName();
                photo = user.getPhoto();
            } else {
                name = null;
                photo = null;
            }
        } else {
            tripChanged = false;
            hasTrip = false;
            stateValue = null;
            countIcon = null;
            tripDates = null;
            name = null;
            state = null;
            photo = null;
        }
        boolean topicsVisible;
        // When only the logged-in flag changed, the block above was skipped and state is null. The
        // flow is therefore fetched and registered again here before reading whether the topic
        // list is empty.
        if ((dirtyFlags & 0x220L) != 0L) {
            if (Presenter != null) {
                state = Presenter.getState();
            }
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, state);
            if (state != null) {
                stateValue = state.getValue();
            }
            // A null state unboxes to false, so topicsVisible becomes true; before any state
            // arrives, the chosen container shows.
            topicsVisible = !safeUnbox(stateValue != null ? stateValue.isTopicListEmpty() : null);
        } else {
            topicsVisible = false;
        }
        long containersDirty = dirtyFlags & 0xfL;
        boolean bottomVisible;
        if (containersDirty != 0L) {
            // At most one container shows. Logged in allows emptyContainer and logged out allows
            // bottomContainer, each only while topicsVisible is true. For example, logged out with
            // a non-empty topic list gives bottomVisible true and suggestionsVisible false.
            bottomVisible = notLoggedIn ? topicsVisible : false;
            if (loggedIn) {
                suggestionsVisible = topicsVisible;
            }
        } else {
            bottomVisible = false;
        }
        if ((0xdL & dirtyFlags) != 0L) {
            // backButton and countText show only when a trip id exists, and rootLayout's click
            // setting follows the same flag.
            ViewExtensionsKt.setVisibleOrGone(this.backButton, hasTrip);
            ViewExtensionsKt.setClickListener(this.rootLayout, null, hasTrip);
            // nameView visibility follows tripChanged, while the user's name goes to subtitleText.
            ViewExtensionsKt.setVisibleOrGone(this.nameView, tripChanged);
            TextViewBindingAdapter.setText(this.subtitleText, name);
            // The photo URL is loaded into profileImage with every other option null.
            ImageViewBindingAdapterKt.loadImage(this.profileImage, photo, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null);
            TextViewBindingAdapter.setDrawableStart(this.countText, countIcon);
            TextViewBindingAdapter.setText(this.countText, tripDates);
            ViewExtensionsKt.setVisibleOrGone(this.countText, hasTrip);
        }
        if (containersDirty != 0L) {
            ViewExtensionsKt.setVisibleOrGone(this.emptyContainer, suggestionsVisible);
            ViewExtensionsKt.setVisibleOrGone(this.bottomContainer, bottomVisible);
        }
        if ((dirtyFlags & 0x8L) != 0L) {
            RecyclerView view = this.recentList;
            // List spacing is applied only on the full-rebind pass.
            RecyclerViewUtils.setItemSpacing(view, view.getResources().getDimension(DimenRes.listItemSpacing));
            RecyclerView view1 = this.suggestionList;
            RecyclerViewUtils.setItemSpacing(view1, view1.getResources().getDimension(DimenRes.listItemSpacing));
        }
    }
}
