/*
 * Binds a list card. A header and a links section come from two included layouts, a recycler view
 * shows the model's adapter in a grid, and a loading icon follows an observable loading flag. The
 * model is pushed into both child bindings. invalidateAll, setLifecycleOwner, hasPendingBindings
 * and executeBindings are all forwarded to the children, so they refresh in the same pass as this
 * binding. Observable slot 0 holds the span count and slot 1 the loading flag. The dirty bits are
 * 0x1 span count, 0x2 loading, 0x4 new model and 0x8 full refresh.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telretec.triple.view.widget.LoadingIconView;
import com.telretec.triple.view.widget.recyclerview.OrientationAwareRecyclerView;

import app.binding.RecyclerViewUtils;
import app.binding.ViewExtensionsKt;
import app.di2.ResourceIdTable;
import app.di2.DimenRes;
import fenvoria.ActionsCard;

public class FenvoRiaListBinding extends ItemBindingBase2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five bindings in total. The entry for index 0 says the root layout includes the header
        // and links layouts, whose bindings land at indices 3 and 4 of the array.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"item_region_card_default_header", "item_region_card_default_links"}, new int[]{3, 4}, new int[]{ResourceIdTable.item_region_card_default_header, ResourceIdTable.item_region_card_default_links});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout root;
    @NonNull
    private final OrientationAwareRecyclerView recyclerView;
    @NonNull
    private final LoadingIconView loadingView;
    /**
     * Child bindings for the two included layouts; this binding drives their refresh, invalidation
     * and lifecycle.
     */
    private final DefaultHeaderBinding headerBinding;
    private final SelectableBinding linksBinding;

    // going to use bitwise operations later so we can take advantage of
    // partial re-binding observedness on a per-field basis.
    private long mDirtyFlags = -1;

    public FenvoRiaListBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FenvoRiaListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2);
        this.headerBinding = (DefaultHeaderBinding) bindings[3];
        // Setting this as the containing binding routes the child's rebind requests through this
        // binding.
        setContainedBinding(this.headerBinding);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.linksBinding = (SelectableBinding) bindings[4];
        setContainedBinding(this.linksBinding);
        this.recyclerView = (OrientationAwareRecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        this.loadingView = (LoadingIconView) bindings[2];
        this.loadingView.setTag(null);
        // The parameter root is tagged here, not the field of the same name; the field holds
        // bindings[0].
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeSpanCount(ObservableInt SpanCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(ObservableBoolean Loading, int fieldId) {
        // Same rule as onChangeSpanCount: only field id 0 counts, and here it sets bit 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The card is not settled until its included bindings are, so their pending state counts
        // as this binding's.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (linksBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        // The children are invalidated too, so a full refresh of the card also rebuilds the header
        // and links.
        headerBinding.invalidateAll();
        linksBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSpanCount((ObservableInt) object, fieldId);
            case 1 :
                return onChangeLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The children get the same lifecycle owner, so their bindings follow the same lifecycle
        // as this one.
        super.setLifecycleOwner(lifecycleOwner);
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
        this.linksBinding.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 49 :
                setItem((ActionsCard) variable);
                return true;
        }
        return false;
    }
    public void setItem(ActionsCard Item) {
        this.itemModel = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        GridLayoutManager.SpanSizeLookup ItemModelSpanSizeLookup = null;
        ObservableBoolean Loading = null;
        RecyclerView.Adapter ItemModelAdapter = null;
        ObservableInt SpanCount = null;
        boolean LoadingGet = false;
        int SpanCountGet = 0;
        ActionsCard itemModel = this.itemModel;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd = 0x1 | 0x4 | 0x8. The span count and span lookup are reread on a span change, a
            // new model or a full refresh, but not on a loading flip alone.
            if ((dirtyFlags & 0xdL) != 0) {

                // itemModel != null
                // itemModel.SpanSizeLookup
                if (itemModel != null) {
                    // read itemModel.SpanCount
                    SpanCount = itemModel.getSpanCount();
                    // read itemModel.SpanSizeLookup
                    ItemModelSpanSizeLookup = itemModel.getSpanSizeLookup();
                }
                // When there is no model, null is passed here, which removes the old span-count
                // registration.
                updateRegistration(0, SpanCount);
            }

            if ((dirtyFlags & 0xdL) != 0) {
                if (SpanCount != null) {
                    // read itemModel.SpanCount.get()
                    SpanCountGet = SpanCount.get();
                }
            }

            // 0xc = 0x4 | 0x8, so the adapter is fetched only for a new model or a full refresh;
            // the inner 0xf check always holds inside this branch.
            if ((dirtyFlags & 0xcL) != 0) {

                if ((dirtyFlags & 0xfL) != 0) {
                    // itemModel != null
                    if (itemModel != null) {
                        // read itemModel.Adapter
                        ItemModelAdapter = itemModel.getAdapter();
                    }
                }
            }

            // 0xe = 0x2 | 0x4 | 0x8; the nested checks repeat the same mask and so always pass.
            if ((dirtyFlags & 0xeL) != 0) {

                if ((dirtyFlags & 0xeL) != 0) {
                    // itemModel != null
                    if (itemModel != null) {
                        // read itemModel.Loading
                        Loading = itemModel.getLoading();
                    }
                }
                updateRegistration(1, Loading);

                if ((dirtyFlags & 0xeL) != 0) {
                    if (Loading != null) {
                        // read itemModel.Loading.get()
                        LoadingGet = Loading.get();
                    }
                }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Each child receives the model here and rebinds in the executeBindingsOn calls at the
            // end of this pass.
            this.headerBinding.setItem(itemModel);
            this.linksBinding.setSelectedItem(itemModel);
            // The adapter is reset only under 0xc, so a change to just the span count or the
            // loading flag does not swap it. With no model set, a null adapter is passed.
            this.recyclerView.setAdapter(ItemModelAdapter);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Applied only on a full refresh, using two dimension resources for item and edge
            // spacing.
            RecyclerViewUtils.setSpacingDecoration(this.recyclerView, this.recyclerView.getResources().getDimension(DimenRes.gridItemSpacing), this.recyclerView.getResources().getDimension(DimenRes.gridEdgeSpacing), false, false);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Worked case: a span-count change sets 0x1, and 0x1 & 0xd is non-zero, so the grid is
            // reconfigured with the new count. With no model, the count is 0 and the lookup is
            // null.
            RecyclerViewUtils.setGridSpanConfig(this.recyclerView, ItemModelSpanSizeLookup, SpanCountGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Worked case: a loading flip sets 0x2. Only this call and the child passes run,
            // because 0x2 & 0xc and 0x2 & 0xd are both zero.
            ViewExtensionsKt.setVisibleOrGone(this.loadingView, LoadingGet);
        }
        // Runs unconditionally at the end of each pass, so changes pending in the children are
        // applied together with the parent's.
        ViewDataBinding.executeBindingsOn(this.headerBinding);
        ViewDataBinding.executeBindingsOn(this.linksBinding);
    }
}
