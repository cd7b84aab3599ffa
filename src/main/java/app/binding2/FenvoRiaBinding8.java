/*
 * Binds a tab-pager model to a region card. The model arrives through setVariable or setViewModel,
 * which marks a dirty bit and requests a rebind. executeBindings later reads the bits, pulls
 * adapters and observables from the model, and pushes them into the views and into the two
 * included child bindings. Three observables from the model are registered, so their changes set
 * only their own bits and cause a partial rebind, while the model bit and the full-rebind bit
 * refresh everything. Dirty flags are read and written under the instance lock, and the child
 * bindings are invalidated, given the lifecycle owner and executed together with this one.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.RecyclerViewUtils;
import app.binding.ViewExtensionsKt;
import app.card.adapter.SelectableAdapter;
import app.click.ClickListener;
import com.telretec.triple.view.widget.LoadingIconView;
import com.telretec.triple.view.widget.recyclerview.OrientationAwareRecyclerView;
import com.telretec.triple.view.widget.recyclerview.ScrollToCenterWhenClickRecyclerView;
import fenvoria.FenvoRiaTabs;
import app.di2.ResourceIdTable;
import app.di2.ViewIds;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds a FenvoRiaTabs model to the card. Dirty bits: 1 pois-empty observable, 2 header binding,
 * 4 notice, 8 loading, 0x10 model, 0x20 full rebind.
 */
public class FenvoRiaBinding8 extends CarouselBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mRoot;
    @NonNull
    private final LoadingIconView mLoadingView;
    @NonNull
    private final LinearLayout mLinkContainer;
    @NonNull
    private final OrientationAwareRecyclerView mRegionList;
    @NonNull
    private final TextView mTitleView;
    @NonNull
    private final TextView mSubtitleView;
    private final SelectableBinding mLinksBinding;

    @NonNull
    private final View.OnClickListener mClickListener;
    /**
     * Starts with every bit set. The constructor's invalidateAll() call replaces it with 0x20 before any bind
     * runs.
     */
    private long mDirtyFlags = -1L;

    static {
        // Ten binding slots: 0 root, 1 carousel list, 2 region list, 3 link container, 4 title, 5
        // subtitle, 6 loading view, 7 and 8 the included header and links layouts inside slot 0,
        // and 9 the frame found by its view id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[]{"item_region_card_default_header", "item_region_card_default_links"},
                new int[]{7, 8},
                new int[]{ResourceIdTable.item_region_card_default_header, ResourceIdTable.item_region_card_default_links});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.region_card_frame, 9);
    }

    public FenvoRiaBinding8(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated view tree once and returns the views and child bindings
        // in the slot order set up in the static block; the private constructor then casts them by
        // index.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FenvoRiaBinding8(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable fields are declared to the superclass, matching local field ids 0 to 3
        // handled in onFieldChange.
        super(bindingComponent, root, 4,
                (FrameLayout) bindings[9],
                (DefaultHeaderBinding) bindings[7],
                (ScrollToCenterWhenClickRecyclerView) bindings[1]);

        // Child bindings are registered here so that hasPendingBindings() and the end of s() reach them.
        setContainedBinding(carouselHeader);
        this.mRoot = (ConstraintLayout) bindings[0];
        // Clearing the tag removes the binding marker that mapBindings relied on to find this
        // view; the other mapped views below are cleared the same way.
        this.mRoot.setTag(null);

        mLinksBinding = (SelectableBinding) bindings[8];
        // Registering the links binding as contained, like the header, lets this binding drive it.
        setContainedBinding(mLinksBinding);

        mRegionList = (OrientationAwareRecyclerView) bindings[2];
        mRegionList.setTag(null);

        mLinkContainer = (LinearLayout) bindings[3];
        mLinkContainer.setTag(null);

        mTitleView = (TextView) bindings[4];
        mTitleView.setTag(null);

        mSubtitleView = (TextView) bindings[5];
        mSubtitleView.setTag(null);

        mLoadingView = (LoadingIconView) bindings[6];
        mLoadingView.setTag(null);

        carouselList.setTag(null);

        setRootTag(root);
        // Clicks are forwarded to onItemClick with source id 1. The listener is created once and
        // is attached to the subtitle view only during a full rebind.
        mClickListener = new ClickListener(this, 1);
        // Replaces the all-ones initial flags with 0x20 and schedules the first bind, which then
        // fills every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own flags are read under the lock; the children are asked afterwards
        // and guard their own state.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (carouselHeader.hasPendingBindings()) {
            return true;
        }
        if (mLinksBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are assigned, not ORed. 0x20 is in every mask of executeBindings, so this
            // bit alone makes the next pass apply every view and attach the click listener.
            mDirtyFlags = 32L;
        }
        carouselHeader.invalidateAll();
        mLinksBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are the slots passed to updateRegistration: 0 is the pois-empty
        // observable, 2 the notice text and 3 the loading observable. Each change therefore sets
        // only the bit for its own view.
        switch (localFieldId) {
            case 0:
                return onChangeLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1:
                return onChangeHeaderViewModel((DefaultHeaderBinding) object, fieldId);
            case 2:
                return onChangeTitle((androidx.databinding.ObservableField<String>) object, fieldId);
            case 3:
                return onChangeItems((androidx.databinding.ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * A change here sets bit 2, which no mask in executeBindings tests; the rebind it causes still
     * runs executeBindingsOn for both child bindings.
     */
    private boolean onChangeHeaderViewModel(DefaultHeaderBinding dataBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 2L;
            return true;
        }
    }

    /**
     * Called for local field 0, which executeBindings registers as the model's pois-empty
     * observable; the change marks bit 1.
     */
    private boolean onChangeLoading(androidx.databinding.ObservableBoolean observable, int fieldId) {
        // Only fieldId 0, a change of the observable's whole value, counts; any other property id
        // reports no change.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L;
            return true;
        }
    }

    /**
     * Called for local field 2, the model's notice text, and marks bit 4 so that only the title
     * text is set again.
     */
    private boolean onChangeTitle(androidx.databinding.ObservableField<String> observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 4L;
            return true;
        }
    }

    /**
     * Called for local field 3, the model's loading observable, and marks bit 8 so that only the
     * loading and region-list visibility are updated.
     */
    private boolean onChangeItems(androidx.databinding.ObservableBoolean observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 8L;
            return true;
        }
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included header and links bindings get the same owner as this one.
        carouselHeader.setLifecycleOwner(lifecycleOwner);
        mLinksBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View v) {
        // The model is read at click time, so a click after setViewModel(null) does nothing. The
        // source id is not checked because this binding creates only one click listener.
        FenvoRiaTabs vm = mPagerItem;
        if (vm != null) {
            vm.refreshSelectedTab();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Variable id 49 is the only one this layout accepts. A value of another type throws
        // ClassCastException, and any other id returns false so the caller knows the id was not
        // used.
        if (49 == variableId) {
            setViewModel((FenvoRiaTabs) value);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable FenvoRiaTabs model) {
        // The field is set before the flag, so executeBindings, which reads mPagerItem after
        // taking the flags, sees the new model.
        this.mPagerItem = model;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        // Notifies property 49 before scheduling the rebind with requestRebind().
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // The flags are copied and cleared in one locked step. A change that arrives during
            // binding sets fresh bits and requests another pass instead of being lost.
            flags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String titleText = null;
        FenvoRiaTabs vm = mPagerItem;
        boolean poisEmpty = false;
        boolean loading = false;

        RecyclerView.ItemDecoration decoration = null;
        SelectableAdapter adapter = null;
        RecyclerView.Adapter regionAdapter = null;
        RecyclerView.RecycledViewPool pool = null;

        // 0x3D covers bits 1, 4, 8, 0x10 and 0x20 but leaves out bit 2; nothing read in this block
        // depends on it.
        if ((flags & 0x3DL) != 0L) {

            // Adapters, decoration and pool are fetched only on a model change or a full rebind.
            // With a null model they stay null, and the lists below are given null.
            if ((flags & 0x30L) != 0L && vm != null) {
                decoration = vm.getItemDecoration();
                adapter = vm.getTabAdapter();
                regionAdapter = vm.getAdapter();
                pool = vm.getRecycledViewPool();
            }

            if ((flags & 0x31L) != 0L) {
                androidx.databinding.ObservableBoolean data = (vm != null) ? vm.getPoisEmpty() : null;
                // Registering a null observable drops the listener left from an earlier model, and
                // poisEmpty then stays false. For example, flags 0x1 (only pois-empty changed)
                // give 0x1 & 0x31 = 1, so the value is read again, while 0x1 & 0x30 = 0 leaves the
                // adapters alone.
                updateRegistration(0, data);
                if (data != null) {
                    poisEmpty = data.get();
                }
            }

            if ((flags & 0x34L) != 0L) {
                androidx.databinding.ObservableField<String> data = (vm != null) ? vm.getNotice() : null;
                updateRegistration(2, data);
                if (data != null) {
                    titleText = data.get();
                }
            }

            if ((flags & 0x38L) != 0L) {
                androidx.databinding.ObservableBoolean data = (vm != null) ? vm.getLoading() : null;
                updateRegistration(3, data);
                if (data != null) {
                    loading = data.get();
                }
            }
        }

        // Apply ItemDecoration + Adapters
        if ((flags & 0x30L) != 0L) {

            // Included header and links
            carouselHeader.setItem(vm);
            // Both included bindings receive the same model and apply it when executeBindingsOn
            // runs at the end.
            mLinksBinding.setSelectedItem(vm);

            // Regions list
            mRegionList.setAdapter(regionAdapter);
            // Decoration and pool go through helper utilities with the nullable values taken from
            // the model.
            RecyclerViewUtils.setItemDecoration(mRegionList, decoration);
            RecyclerViewUtils.setRecycledPool(mRegionList, pool);

            // Main carousel list
            carouselList.setAdapter(adapter);
        }

        // Loading visibility
        if ((flags & 0x38L) != 0L) {
            // The region list and the loading view are both driven by the same loading value, read
            // from the observable registered in slot 3.
            ViewExtensionsKt.setInvisible(mRegionList, loading);
            ViewExtensionsKt.setVisibleOrGone(mLoadingView, loading);
        }

        // Link container
        if ((flags & 0x31L) != 0L) {
            // With no model or an unset observable, poisEmpty is false, and that false is applied
            // here.
            ViewExtensionsKt.setVisibleOrGone(mLinkContainer, poisEmpty);
        }

        // Title text
        if ((flags & 0x34L) != 0L) {
            TextViewBindingAdapter.setText(mTitleView, titleText);
        }

        // Click listener for subtitle
        if ((flags & 0x20L) != 0L) {
            // Only a full rebind attaches the listener; the same listener object serves for the
            // binding's whole life.
            ViewExtensionsKt.setClickListener(mSubtitleView, mClickListener, null);
        }

        // The children run after this binding has passed the model to them, so they bind the
        // current value in the same pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(carouselHeader);
        androidx.databinding.ViewDataBinding.executeBindingsOn(mLinksBinding);
    }
}
