/*
 * Binds an app.syvonia.FenvoRiaLanraVoBanner to a region card with name, category and count
 * TextViews, a content LinearLayout and two included cards. setViewModel and two observable
 * callbacks set dirty bits. executeBindings copies and clears them, re-reads the banner's
 * isAvailable and isOnTripTab observables, switches which included card and which tab view is
 * active, hands the banner to both cards and then runs their bindings. Taps on the three TextViews
 * reach onItemClick through ClickListener source ids and call the banner's click methods.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.click.ClickListener;
import res.R;
import resources.ThemeResources;

/**
 * Binds a FenvoRiaLanraVoBanner and two included cards. Dirty bits: 0x1 community changed, 0x2
 * lanraVo changed, 0x4 viewModel replaced, 0x8 full rebind.
 */
public class RegionInfoBinding extends StackedLayoutBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    private static final SparseIntArray VIEW_IDS;

    static {
        // Nine slots. Slot 0, the root, includes the community layout at slot 5 and the geo chat
        // layout at slot 6, which the constructor casts to TextActionBinding and
        // LottieContentBinding.
        INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(9);
        INCLUDED_LAYOUTS.setIncludes(0, 
            new String[] {"layout_region_card_community", "layout_region_card_geo_chat"},
            new int[] {5, 6},
            new int[] {R.layout.layout_region_card_community, R.layout.layout_region_card_geo_chat});
        // The header space and content frame are found by ID at slots 7 and 8 and are passed to
        // the superclass together with the LinearLayout at slot 1.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.headerSpace, 7);
        VIEW_IDS.put(R.id.contentFrame, 8);
    }

    @NonNull
    private final TextView nameView;
    @NonNull
    private final ConstraintLayout regionLayout;
    @NonNull
    private final TextView categoryView;
    @NonNull
    private final TextView countView;
    private final TextActionBinding communityCard;
    private final LottieContentBinding lanraVoCard;
    private final View.OnClickListener communityClick;
    private final View.OnClickListener nameClick;
    private final View.OnClickListener countClick;
    /**
     * Starts at -1, so the binding reports pending work until the constructor's invalidateAll
     * narrows it to 0x8.
     */
    private long dirtyFlags = -1;

    public RegionInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    private RegionInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local observable slots, matching the registrations for isAvailable (0) and
        // isOnTripTab (1).
        super(bindingComponent, root, 2
            , (android.view.View) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.regionLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.regionLayout.setTag(null);
        this.communityCard = (app.binding2.TextActionBinding) bindings[5];
        setContainedBinding(this.communityCard);
        this.lanraVoCard = (app.binding2.LottieContentBinding) bindings[6];
        setContainedBinding(this.lanraVoCard);
        this.nameView = (android.widget.TextView) bindings[2];
        this.nameView.setTag(null);
        this.categoryView = (android.widget.TextView) bindings[3];
        this.categoryView.setTag(null);
        this.countView = (android.widget.TextView) bindings[4];
        this.countView.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        // listeners
        communityClick = new app.click.ClickListener(this, 3);
        nameClick = new app.click.ClickListener(this, 2);
        countClick = new app.click.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns only the full bit. Masks 0xc, 0xd and 0xe all contain 0x8, so every
                // value is re-read. The included cards are invalidated separately because they
                // track their own bits.
                dirtyFlags = 0x8L;
        }
        communityCard.invalidateAll();
        lanraVoCard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in an included card counts, because executeBindings ends by running both
        // cards.
        if (communityCard.hasPendingBindings()) {
            return true;
        }
        if (lanraVoCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        communityCard.setLifecycleOwner(lifecycleOwner);
        lanraVoCard.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 49 is accepted; other ids return false.
        if (49 == variableId) {
            setViewModel((app.syvonia.FenvoRiaLanraVoBanner) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // localFieldId matches the slot used in updateRegistration: 0 is community, 1 is
                // lanraVo.
                return onChangeCommunityState((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeLanraVoState((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommunityState(androidx.databinding.ObservableBoolean CommunityState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLanraVoState(androidx.databinding.ObservableBoolean LanraVoState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 is inside 0xc, 0xd and 0xe, so replacing the banner re-reads both observables and
     * passes it again to the included cards. The backgrounds and click wiring, guarded by 0x8
     * alone, are left as they are.
     */
    public void setViewModel(app.syvonia.FenvoRiaLanraVoBanner viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean CommunityState = null;
        androidx.databinding.ObservableBoolean LanraVoState = null;
        app.syvonia.FenvoRiaLanraVoBanner viewModel = this.viewModel;
        boolean Community = false;
        boolean viewModelLanraVoGet = false;
        boolean viewModelLanraVoJavaLangObjectNull = false;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xd covers a community-field change (0x1), a new banner and a full rebind.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.community
                        CommunityState = viewModel.isAvailable();
                    }
                    // Slot 0 follows the observable the current banner returns; with no banner it
                    // is given null.
                    updateRegistration(0, CommunityState);
                if (CommunityState != null) {
                    // read viewModel.community.get()
                    Community = CommunityState.get();
                }
            }
            // Mask 0xe covers a lanraVo-field change (0x2), a new banner and a full rebind. The
            // negated value is computed here, so both halves of the switch come from one read.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lanraVo
                        LanraVoState = viewModel.isOnTripTab();
                    }
                    updateRegistration(1, LanraVoState);


                if (LanraVoState != null) {
                    // read viewModel.lanraVo.get()
                    viewModelLanraVoGet = LanraVoState.get();
                }
                // read !viewModel.lanraVo.get()
                viewModelLanraVoJavaLangObjectNull = ((viewModelLanraVoGet) == (false));
            }
        }
        // Both included cards get the same banner object; their own views update when
        // executeBindingsOn runs at the end.
        if ((dirtyFlags & 0xcL) != 0) {

            this.communityCard.setViewModel(viewModel);
            this.lanraVoCard.setModel(viewModel);
        }
        // Each pair gets opposite values. With isOnTripTab false, the community card and nameView
        // get true while the lanraVo card and categoryView get false; with it true the roles swap.
        // With no banner the read value is false, so the first case applies.
        if ((dirtyFlags & 0xeL) != 0) {

            app.binding.ViewExtensionsKt.setVisibleOrGone(this.communityCard.getRoot(), viewModelLanraVoJavaLangObjectNull);
            app.binding.ViewExtensionsKt.setVisibleOrGone(this.lanraVoCard.getRoot(), viewModelLanraVoGet);
            this.nameView.setSelected(viewModelLanraVoJavaLangObjectNull);
            this.categoryView.setSelected(viewModelLanraVoGet);
        }
        // Backgrounds, underline and listeners use only resources and fixed listeners, so they run
        // only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {

            app.binding.ViewExtensionsKt.setRippleBackground(this.nameView, ThemeResources.getDrawable(this.nameView.getContext(), R.drawable.region_card_geo_chat_banner_def_bg), this.nameView.getResources().getDimension(R.dimen.region_card_geo_chat_banner_default_padding)
, null, null);
            app.binding.ViewExtensionsKt.setClickListener(this.nameView, this.countClick, null);
            app.binding.ViewExtensionsKt.setRippleBackground(this.categoryView, ThemeResources.getDrawable(this.categoryView.getContext(), R.drawable.region_card_geo_chat_banner_def_bg), this.categoryView.getResources().getDimension(R.dimen.region_card_geo_chat_banner_default_padding)
, null, null);
            app.binding.ViewExtensionsKt.setClickListener(this.categoryView, this.nameClick, null);
            app.binding.TextViewUtilsKt.setUnderline(this.countView, true);
            app.binding.ViewExtensionsKt.setClickListener(this.countView, this.communityClick, null);
        }
        // The content layout's visibility follows isAvailable. With no banner or no field,
        // Community stays false.
        if ((dirtyFlags & 0xdL) != 0) {

            app.binding.ViewExtensionsKt.setVisibleOrGone(this.contentLayout, Community);
        }
        executeBindingsOn(communityCard);
        executeBindingsOn(lanraVoCard);
    }

    /**
     * Reads the banner at tap time and ignores the tap when it is null. Source id 2 (nameClick, on
     * categoryView) calls onJoinClick, id 1 (countClick, on nameView) calls onLeaveClick and id 3
     * (communityClick, on countView) calls onToggleClick.
     */
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        app.syvonia.FenvoRiaLanraVoBanner viewModel = this.viewModel;



        switch(sourceId) {
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // read viewModel.onJoinClick
                    viewModel.onJoinClick();


                }
                break;
            }
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // read viewModel.onLeaveClick
                    viewModel.onLeaveClick();


                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // read viewModel.onCommunityClick
                    viewModel.onToggleClick();


                }
                break;
            }
        }
    }
}
