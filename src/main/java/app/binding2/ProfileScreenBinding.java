/*
 * Data-binding implementation for a profile screen that holds a presenter (a TripHistoryListener)
 * and a view model (a MainMenuViewModel). It wires eleven clickable views to ClickListener objects
 * built with ids 1 to 11, and onItemClick routes each id to one presenter call. setPresenter marks
 * 0x1, setViewModel marks 0x2 and invalidateAll marks 0x4. executeBindings sets spacing,
 * underline, ripple backgrounds and listeners only on a full rebind, and re-reads isLoggedIn to
 * switch three text views whenever the view model or full-rebind bit is set. Clicks read the
 * presenter when they happen, so a new presenter needs no rebind.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;

import app.binding.RecyclerViewUtils;
import app.binding.TextViewUtilsKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.di2.DimenRes;
import app.di2.ViewIds;

public class ProfileScreenBinding extends ProfileBinding2 implements ClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 17 to 44 hold views found only by id; together with the tagged slots 0 to 16 they
        // fill the 45-slot array.
        sViewsWithIds.put(ViewIds.iconImage, 17);
        sViewsWithIds.put(ViewIds.coverImage, 18);
        sViewsWithIds.put(ViewIds.closeButton, 19);
        sViewsWithIds.put(ViewIds.moreButton, 20);
        sViewsWithIds.put(ViewIds.menuButton, 21);
        sViewsWithIds.put(ViewIds.profileImageFrame, 22);
        sViewsWithIds.put(ViewIds.profileImage, 23);
        sViewsWithIds.put(ViewIds.endIcon, 24);
        sViewsWithIds.put(ViewIds.tagList, 25);
        sViewsWithIds.put(ViewIds.nameText, 26);
        sViewsWithIds.put(ViewIds.followerCountText, 27);
        sViewsWithIds.put(ViewIds.lineView, 28);
        sViewsWithIds.put(ViewIds.bioText, 29);
        sViewsWithIds.put(ViewIds.followingCountText, 30);
        sViewsWithIds.put(ViewIds.statusText, 31);
        sViewsWithIds.put(ViewIds.statusLabelText, 32);
        sViewsWithIds.put(ViewIds.levelText, 33);
        sViewsWithIds.put(ViewIds.levelLabelText, 34);
        sViewsWithIds.put(ViewIds.badgeImage, 35);
        sViewsWithIds.put(ViewIds.badgeTitleText, 36);
        sViewsWithIds.put(ViewIds.badgeDescriptionText, 37);
        sViewsWithIds.put(ViewIds.badgeCountText, 38);
        sViewsWithIds.put(ViewIds.countLayout, 39);
        sViewsWithIds.put(ViewIds.headerTitleText, 40);
        sViewsWithIds.put(ViewIds.headerDivider, 41);
        sViewsWithIds.put(ViewIds.contentTitleText, 42);
        sViewsWithIds.put(ViewIds.contentDivider, 43);
        sViewsWithIds.put(ViewIds.viewPager, 44);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView12;
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    @NonNull
    private final android.widget.RelativeLayout mboundView15;
    @NonNull
    private final android.widget.RelativeLayout mboundView16;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final android.widget.RelativeLayout mboundView9;
    // listeners
    private final android.view.View.OnClickListener mCallback11;
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback1;

    public ProfileScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    private ProfileScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class takes its views in its own parameter order, not slot order, so each cast
        // picks its slot by index; the 0 means there are no observable local fields.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[41]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[29]
            , (androidx.viewpager2.widget.ViewPager2) bindings[44]
            , (android.widget.ImageView) bindings[17]
            , (android.view.View) bindings[43]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[30]
            , (android.widget.ImageButton) bindings[19]
            , (android.widget.ImageButton) bindings[21]
            , (android.widget.ImageButton) bindings[20]
            , (android.widget.LinearLayout) bindings[39]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[28]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[22]
            , (com.telretec.triple.view.widget.UserProfileImageView) bindings[23]
            , (android.widget.TextView) bindings[26]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[31]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.TextView) bindings[5]
            );
        // Tags are cleared on every tagged view taken from the array, whether it is stored in the
        // base class or in this class.
        this.contentRecycler.setTag(null);
        this.titleText.setTag(null);
        this.coordinatorRoot.setTag(null);
        // These seven layout views are kept here only as click and ripple targets for
        // executeBindings.
        this.mboundView12 = (android.widget.RelativeLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView15 = (android.widget.RelativeLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.RelativeLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.RelativeLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.ratingText.setTag(null);
        this.headerContainer.setTag(null);
        this.leftFrame.setTag(null);
        this.verifiedIcon.setTag(null);
        this.reviewRecycler.setTag(null);
        this.footerContainer.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new ClickListener(this, 11);
        mCallback10 = new ClickListener(this, 10);
        mCallback6 = new ClickListener(this, 6);
        mCallback2 = new ClickListener(this, 2);
        mCallback7 = new ClickListener(this, 7);
        mCallback3 = new ClickListener(this, 3);
        mCallback8 = new ClickListener(this, 8);
        mCallback4 = new ClickListener(this, 4);
        mCallback9 = new ClickListener(this, 9);
        mCallback5 = new ClickListener(this, 5);
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is tested on its own and inside 0x6, so a full rebind redoes both the
                // one-time setup and the login-state visibility.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The id 31 selects the presenter and 101 the view model; any other id returns false and
        // changes nothing.
        if (31 == variableId) {
            setPresenter((app.trip.history.TripHistoryListener) variable);
        }
        else if (101 == variableId) {
            setViewModel((app.mainmenu2.MainMenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(app.trip.history.TripHistoryListener Presenter) {
        this.headerModel = Presenter;
        synchronized(this) {
            // No mask in executeBindings tests 0x1, so a new presenter changes no view; it is only
            // read by onItemClick at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setViewModel(app.mainmenu2.MainMenuViewModel ViewModel) {
        this.profileModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Bit 0x2 makes the next pass re-read isLoggedIn and update the three visibility bindings.
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a later change in the view model's login state
        // shows only after setViewModel or invalidateAll.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void onItemClick(int callbackId, View sourceView) {
        // Each case reads the presenter field at click time and does nothing while it is null.
        switch(callbackId) {
            // Attached to mboundView16; calls onEmptyAction.
            case 11: {
                // headerModel
                app.trip.history.TripHistoryListener headerModel = this.headerModel;
                // headerModel != null
                boolean headerModelJavaLangObjectNull = false;



                headerModelJavaLangObjectNull = (headerModel) != (null);
                if (headerModelJavaLangObjectNull) {




                    headerModel.onEmptyAction();
                }
                break;
            }
            // Attached to mboundView15; calls onBackPressed.
            case 10: {
                // headerModel
                app.trip.history.TripHistoryListener headerModel = this.headerModel;
                // headerModel != null
                boolean headerModelJavaLangObjectNull = false;



                headerModelJavaLangObjectNull = (headerModel) != (null);
                if (headerModelJavaLangObjectNull) {




                    headerModel.onBackPressed();
                }
                break;
            }
            // Attached to footerContainer; calls onSelectAll.
            case 6: {
                // headerModel
                app.trip.history.TripHistoryListener headerModel = this.headerModel;
                // headerModel != null
                boolean headerModelJavaLangObjectNull = false;



                headerModelJavaLangObjectNull = (headerModel) != (null);
                if (headerModelJavaLangObjectNull) {




                    headerModel.onSelectAll();
                }
                break;
            }
            // Attached to leftFrame; calls onScrollToTop.
            case 2: {
                // headerModel
                app.trip.history.TripHistoryListener headerModel = this.headerModel;
                // headerModel != null
                boolean headerModelJavaLangObjectNull = false;



                headerModelJavaLangObjectNull = (headerModel) != (null);
                if (headerModelJavaLangObjectNull) {




                    headerModel.onScrollToTop();
                }
                break;
            }
            // Attached to headerContainer; calls onDelete.
            case 7: {
                // headerModel
                app.trip.history.TripHistoryListener headerModel = this.headerModel;
                // headerModel != null
                boolean headerModelJavaLangObjectNull = false;



                headerModelJavaLangObjectNull = (headerModel) != (null);
                if (headerModelJavaLangObjectNull) {




                    headerModel.onDelete();
                }
                break;
            }
            // Attached to mboundView3; the only case that also needs the view model. With no view
            // model nothing happens, even if a presenter is set; otherwise a logged-in state calls
            // onShowAll and a logged-out state calls onEdit.
            case 3: {
                // headerModel
                app.trip.history.TripHistoryListener headerModel = this.headerModel;
                // profileModel != null
                app.mainmenu2.MainMenuViewModel profileModel = this.profileModel;
                boolean profileModelJavaLangObjectNull = false;
                // profileModel.isLoggedIn()
                boolean profileModelIsLoggedIn = false;


                profileModelJavaLangObjectNull = (profileModel) != (null);
                if (profileModelJavaLangObjectNull) {


                    // isLoggedIn is read at click time, so the branch follows the current state
                    // even if the visibility bindings have not been refreshed.
                    profileModelIsLoggedIn = profileModel.isLoggedIn();

                    if (profileModelIsLoggedIn) {
                        if (headerModel != null) {
                            // headerModel.onShowAll()
                            headerModel.onShowAll();
                        }
                    }
                    else {
                        if (headerModel != null) {
                            // headerModel.onEdit()
                            headerModel.onEdit();
                        }
                    }
                }
                break;
            }
            // Attached to mboundView12; calls onClose.
            case 8: {
                // headerModel
                app.trip.history.TripHistoryListener headerModel = this.headerModel;
                // headerModel != null
                boolean headerModelJavaLangObjectNull = false;



                headerModelJavaLangObjectNull = (headerModel) != (null);
                if (headerModelJavaLangObjectNull) {




                    headerModel.onClose();
                }
                break;
            }
            // Attached to mboundView8; calls onShare.
            case 4: {
                // headerModel
                app.trip.history.TripHistoryListener headerModel = this.headerModel;
                // headerModel != null
                boolean headerModelJavaLangObjectNull = false;



                headerModelJavaLangObjectNull = (headerModel) != (null);
                if (headerModelJavaLangObjectNull) {




                    headerModel.onShare();
                }
                break;
            }
            // Attached to mboundView13; calls onRetry.
            case 9: {
                // headerModel
                app.trip.history.TripHistoryListener headerModel = this.headerModel;
                // headerModel != null
                boolean headerModelJavaLangObjectNull = false;



                headerModelJavaLangObjectNull = (headerModel) != (null);
                if (headerModelJavaLangObjectNull) {




                    headerModel.onRetry();
                }
                break;
            }
            // Attached to mboundView9; calls onLoadMore.
            case 5: {
                // headerModel
                app.trip.history.TripHistoryListener headerModel = this.headerModel;
                // headerModel != null
                boolean headerModelJavaLangObjectNull = false;



                headerModelJavaLangObjectNull = (headerModel) != (null);
                if (headerModelJavaLangObjectNull) {




                    headerModel.onLoadMore();
                }
                break;
            }
            // Attached to verifiedIcon; calls onRefresh.
            case 1: {
                // headerModel
                app.trip.history.TripHistoryListener headerModel = this.headerModel;
                // headerModel != null
                boolean headerModelJavaLangObjectNull = false;



                headerModelJavaLangObjectNull = (headerModel) != (null);
                if (headerModelJavaLangObjectNull) {




                    headerModel.onRefresh();
                }
                break;
            }
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits under the lock means a setter that runs during this pass
        // is kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.mainmenu2.MainMenuViewModel profileModel = this.profileModel;
        // profileModel.isLoggedIn()
        boolean profileModelIsLoggedIn = false;
        // !profileModel.isLoggedIn(), also true while no view model is set
        boolean profileModelIsLoggedOut = false;

        // 0x6 is the view-model bit 0x2 or the full rebind 0x4. With a null view model, loggedIn
        // stays false and loggedOut becomes true, so titleText is shown and ratingText and
        // footerText are hidden.
        if ((dirtyFlags & 0x6L) != 0) {
            if (profileModel != null) {
                profileModelIsLoggedIn = profileModel.isLoggedIn();
            }
            profileModelIsLoggedOut = !profileModelIsLoggedIn;
        }
        // Only a full rebind reaches this setup, so setting the presenter or view model does not
        // attach listeners or backgrounds again.
        if ((dirtyFlags & 0x4L) != 0) {

            // Resources.getDimension returns pixels as a float, so the spacing is already scaled
            // for the device.
            RecyclerViewUtils.setItemSpacing(this.contentRecycler, this.contentRecycler.getResources().getDimension(DimenRes.itemSpacing));
            TextViewUtilsKt.setUnderline(this.titleText, true);
            ViewExtensionsKt.setClickListener(this.mboundView12, this.mCallback8, null);
            ViewExtensionsKt.setClickListener(this.mboundView13, this.mCallback9, null);
            // The last argument TRUE and the corner-radius dimension configure the ripple;
            // mboundView3 below uses a card radius instead of the row radius.
            ViewExtensionsKt.setRippleBackground(this.mboundView15, null, this.mboundView15.getResources().getDimension(DimenRes.rowCornerRadius), null, java.lang.Boolean.TRUE);
            ViewExtensionsKt.setClickListener(this.mboundView15, this.mCallback10, null);
            ViewExtensionsKt.setRippleBackground(this.mboundView16, null, this.mboundView16.getResources().getDimension(DimenRes.rowCornerRadius), null, java.lang.Boolean.TRUE);
            ViewExtensionsKt.setClickListener(this.mboundView16, this.mCallback11, null);
            ViewExtensionsKt.setRippleBackground(this.mboundView3, null, this.mboundView3.getResources().getDimension(DimenRes.cardCornerRadius), null, java.lang.Boolean.TRUE);
            ViewExtensionsKt.setClickListener(this.mboundView3, this.mCallback3, null);
            ViewExtensionsKt.setClickListener(this.mboundView8, this.mCallback4, null);
            ViewExtensionsKt.setClickListener(this.mboundView9, this.mCallback5, null);
            ViewExtensionsKt.setClickListener(this.headerContainer, this.mCallback7, null);
            ViewExtensionsKt.setClickListener(this.leftFrame, this.mCallback2, null);
            ViewExtensionsKt.setClickListener(this.verifiedIcon, this.mCallback1, null);
            RecyclerViewUtils.setItemSpacing(this.reviewRecycler, this.reviewRecycler.getResources().getDimension(DimenRes.itemSpacing));
            ViewExtensionsKt.setClickListener(this.footerContainer, this.mCallback6, null);
        }
        // Login state decides visibility here: titleText shows when logged out, while ratingText
        // and footerText show when logged in.
        if ((dirtyFlags & 0x6L) != 0) {

            ViewExtensionsKt.setVisibleOrGone(this.titleText, profileModelIsLoggedOut);
            ViewExtensionsKt.setVisibleOrGone(this.ratingText, profileModelIsLoggedIn);
            ViewExtensionsKt.setVisibleOrGone(this.footerText, profileModelIsLoggedIn);
        }
    }
    // 0x1 presenter, 0x2 viewModel, 0x4 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
