/*
 * Binds a SelectItineraryTagViewModel to a chip filter screen and shows contentLayout2 only while
 * both LiveData groups from the view model hold a value. The constructor maps nine views, passes
 * seven to ChipFilterBinding and keeps the root and contentLayout2 itself. setViewModel and the
 * LiveData observers only set bits in mDirtyFlags and request a rebind. executeBindings then takes
 * and clears those bits, re-registers the LiveData it reads, and recomputes the visibility.
 * Observer slot 1 watches getCompanionGroup(), named primaryGroup here, and slot 0 watches
 * getPreferenceGroup(), named secondaryGroup.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;


import com.telretec.triple.api.model.response.TripPreferenceGroup;
import com.telretec.triple.feature.itinerary.SelectItineraryTagViewModel;

import app.di2.ViewIds;

public class ItineraryPreferenceBinding extends ChipFilterBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array, 2 to 8; slots 0 and 1, the root and
        // contentLayout2, have no id entry and are found by their binding tags, which the
        // constructor clears with setTag(null).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.tool_bar, 2);
        sViewsWithIds.put(ViewIds.body_scroll_layout, 3);
        sViewsWithIds.put(ViewIds.header_layout, 4);
        sViewsWithIds.put(ViewIds.companion_group, 5);
        sViewsWithIds.put(ViewIds.content_layout_2, 6);
        sViewsWithIds.put(ViewIds.place_group, 7);
        sViewsWithIds.put(ViewIds.footer_layout, 8);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout contentLayout2;

    public ItineraryPreferenceBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItineraryPreferenceBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 reserves observer slots 0 and 1 for the two groups; the casts follow
        // ChipFilterBinding's parameter order, so slot numbers and positions must stay paired.
        super(bindingComponent, root, 2
            , (com.google.android.material.chip.ChipGroup) bindings[5]
            , (android.view.View) bindings[3]
            , (com.google.android.material.chip.ChipGroup) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout2 = (android.widget.LinearLayout) bindings[1];
        this.contentLayout2.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all bit so the first executeBindings pass computes everything.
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
            // Assigns rather than ORs, because 0x8 alone passes every 0xf test in executeBindings.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Only fieldId 0 marks primaryGroup dirty with 0x2; any other id returns false and requests no
     * rebind. The secondary handler below does the same with 0x1.
     */
    private boolean onPrimaryGroupChanged(androidx.lifecycle.LiveData<TripPreferenceGroup> primaryGroup, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSecondaryGroupChanged(androidx.lifecycle.LiveData<TripPreferenceGroup> secondaryGroup, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observer slot given to updateLiveDataRegistration: 0 for
        // secondaryGroup, 1 for primaryGroup.
        switch (localFieldId) {
            case 0 :
                return onSecondaryGroupChanged((androidx.lifecycle.LiveData<TripPreferenceGroup>) object, fieldId);
            case 1 :
                return onPrimaryGroupChanged((androidx.lifecycle.LiveData<TripPreferenceGroup>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 101 is the only variable id accepted; any other id changes nothing and returns false.
        if (101 == variableId) {
            setViewModel((SelectItineraryTagViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the view model and marks 0x4; its LiveData are read and observed on the next
     * pass.
     */
    public void setViewModel(SelectItineraryTagViewModel ViewModel) {
        this.itineraryViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change arriving during this pass sets fresh
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SelectItineraryTagViewModel viewModel = itineraryViewModel;
        androidx.lifecycle.LiveData<TripPreferenceGroup> secondaryGroup = null;
        androidx.lifecycle.LiveData<TripPreferenceGroup> primaryGroup = null;
        // Both flags hold whether that group's value is non-null; the secondary one starts true
        // and is cleared below when the value is null or the group is not read.
        boolean secondaryGroupJavaLangObjectNull = true;
        boolean primaryGroupJavaLangObjectNull = false;
        boolean contentVisible = false;

        // 0xf covers all four stored bits, so any change, whether either group, the view model or
        // a full invalidation, re-reads primaryGroup.
        if ((dirtyFlags & 0xfL) != 0) {
            if (viewModel != null) {
                // read viewModel.primaryGroup
                primaryGroup = viewModel.getCompanionGroup();
            }
            // Points observer slot 1 at the current LiveData; with a null view model primaryGroup
            // is null and the slot is cleared.
            updateLiveDataRegistration(1, primaryGroup);

            // read viewModel.primaryGroup.getValue() != null
            primaryGroupJavaLangObjectNull = (primaryGroup != null ? primaryGroup.getValue() : null) != null;
            // 0x20: the secondary group is only read while the primary group has a value
            if (primaryGroupJavaLangObjectNull) {
                    // 0x10 and 0x20 never reach mDirtyFlags; they only steer this pass.
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        // Entered only when primaryGroup has a value; otherwise observer slot 0 is not updated
        // this pass and keeps what it observed before.
        if ((dirtyFlags & 0x20L) != 0) {
            if (viewModel != null) {
                // read viewModel.secondaryGroup
                secondaryGroup = viewModel.getPreferenceGroup();
            }
            updateLiveDataRegistration(0, secondaryGroup);

            // read viewModel.secondaryGroup.getValue() != null
            if ((secondaryGroup != null ? secondaryGroup.getValue() : null) == null) {
                secondaryGroupJavaLangObjectNull = false;
            }
        }
        else {
            secondaryGroupJavaLangObjectNull = false;
        }
        // Example: both groups hold values, so 0x20 is set, the secondary flag stays true and
        // contentVisible becomes true. If only the primary has a value, the secondary flag drops
        // to false. If the primary has none, this branch is skipped. Either way contentVisible
        // stays false.
        if ((dirtyFlags & 0xfL) != 0 && primaryGroupJavaLangObjectNull) {
            contentVisible = secondaryGroupJavaLangObjectNull;
        }
        if ((dirtyFlags & 0xfL) != 0) {
            app.binding.ViewExtensionsKt.setVisibleOrGone(this.contentLayout2, contentVisible);
        }
    }
    // dirty flag: 0x1 secondaryGroup, 0x2 primaryGroup, 0x4 viewModel, 0x8 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
