/*
 * Binds a review list panel: a RecyclerView, a container, a ScrollToCenterWhenClickRecyclerView
 * and an included view_empty_user_reviews layout held as header. setLoading and setEmpty store
 * their flags, set dirty bits and request a rebind. executeBindings applies loading to the list's
 * corner radius and the container's visibility, applies empty to header.setChecked, sets item
 * spacing only on full invalidation, then runs the header's pending bindings. invalidateAll,
 * hasPendingBindings and setLifecycleOwner also pass through to the header.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import adapters.BackgroundBindingAdapter;
import app.binding.RecyclerViewUtils;
import app.binding.ViewExtensionsKt;
import app.di2.Dimens;
import app.di2.Layouts;

import com.telretec.triple.view.widget.recyclerview.ScrollToCenterWhenClickRecyclerView;

public class ReviewListBinding extends PanelListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Root slot 0 includes view_empty_user_reviews at index 4 of a 5-slot mapBindings array;
        // that index is cast to ToggleBinding2 and becomes header.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0
                , new String[]{"view_empty_user_reviews"}
                , new int[]{4}
                , new int[]{Layouts.view_empty_user_reviews});
        sViewsWithIds = null;
    }


    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * The dirty bits are 0x1 header changed (local slot 0), 0x2 loading, 0x4 empty and 0x8 full
     * invalidation. The field starts at -1 until the constructor's invalidateAll sets 0x8.
     */
    private long mDirtyFlags = -1L;

    public ReviewListBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ReviewListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ToggleBinding2) bindings[4], (RecyclerView) bindings[1], (ConstraintLayout) bindings[2], (ScrollToCenterWhenClickRecyclerView) bindings[3]);
        // Makes this binding the header's container, so rebind requests from the header are
        // scheduled through this binding.
        setContainedBinding(this.header);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.list.setTag(null);
        this.root.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts too, because executeBindings runs the header's
        // bindings at its end.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in every mask tested in executeBindings (0xa, 0xc, 0x8), so a full
            // invalidation updates every view; the header is invalidated as well.
            mDirtyFlags = 0x8L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeEmptyViewModel((ToggleBinding2) object, fieldId);
        }
        return false;
    }

    private boolean onChangeEmptyViewModel(ToggleBinding2 EmptyViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 77 goes to setLoading and id 47 to setEmpty. The value is unboxed, so a null variable
        // throws a NullPointerException.
        if (77 == variableId) {
            setLoading((boolean) variable);
        } else if (47 == variableId) {
            setEmpty((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setEmpty(boolean Empty) {
        // The empty flag is kept in mExpanded and the loading flag in mSelected; executeBindings
        // reads both back from those fields.
        this.mExpanded = Empty;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    public void setLoading(boolean loading) {
        this.mSelected = loading;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelLoading = this.mSelected;
        boolean viewModelEmpty = this.mExpanded;
        float listCornerRadius = 0.0f;
        // Runs on a loading change or a full invalidation. For example, setLoading(true) sets 0x2,
        // so the radius comes from list_corner_radius_loading and true is passed to
        // setVisibleOrGone; false uses list_corner_radius and passes false.
        if ((dirtyFlags & 0xaL) != 0) {
            if ((dirtyFlags & 0xaL) != 0) {
                if (viewModelLoading) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }


            listCornerRadius = this.list.getResources().getDimension(viewModelLoading ? Dimens.list_corner_radius_loading : Dimens.list_corner_radius);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            header.setChecked(viewModelEmpty);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            BackgroundBindingAdapter.setCornerRadius(this.list, listCornerRadius);
            ViewExtensionsKt.setVisibleOrGone(this.root, viewModelLoading);
        }
        // Item spacing uses Dimens.m_interval and is applied only on full invalidation, since no
        // setter changes it.
        if ((dirtyFlags & 0x8L) != 0) {
            ScrollToCenterWhenClickRecyclerView recyclerView = this.recyclerView;
            RecyclerViewUtils.setItemSpacing(recyclerView, recyclerView.getResources().getDimension(Dimens.m_interval));
        }
        // Runs on every pass, so the header's own dirty state is applied in the same pass, after
        // this binding's views.
        ViewDataBinding.executeBindingsOn(header);
    }

}
