/*
 * Holds typed references to a list screen's progress and error sub-bindings, its recycler view and
 * its swipe refresh layout, plus a view model and filter handler for subclasses to bind. The
 * static inflate methods create the binding for its layout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.di2.ResourceIdTable;
import com.telretec.triple.view.widget.recyclerview.OrientationAwareRecyclerView;
import app.feature.item.ContentTypeFilter;
import feature.lounge.viewmodel.ItineraryListViewModel;

public abstract class RecyclerRefreshBinding extends ViewDataBinding {


    @NonNull
    public final DetailViewBindingBase progressBinding;

    @NonNull
    public final ClickCenterListBinding errorBinding;

    @NonNull
    public final OrientationAwareRecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    /**
     * Protected and never assigned here; subclasses store and bind these values.
     */
    protected ItineraryListViewModel mViewModel;
    protected ContentTypeFilter mHandler;

    protected RecyclerRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount, DetailViewBindingBase progressBinding, ClickCenterListBinding errorBinding, OrientationAwareRecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBinding = progressBinding;
        this.errorBinding = errorBinding;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static RecyclerRefreshBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes the default binding component set through DataBindingUtil, which is null when
        // none has been set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecyclerRefreshBinding inflate(@NonNull LayoutInflater inflater,
                                                 Object component) {
        // Inflates with no parent and without attaching; the object returned is whichever binding
        // the library maps to this layout, typed as this class.
        return ViewDataBinding.inflateInternal(inflater, ResourceIdTable.fragment_itinerary_list, null, false, component);
    }
}
