/*
 * Binds a UserItineraryListPresenter to a header holding a sort toggle (title for latest, subtitle
 * for recommended), a content area and a list of tag filter groups. Three observables from the
 * presenter are registered as local fields 0 to 2: the filter's sort type, its model list and
 * hasSelection. Changes to them, or a new presenter, set bits in mDirtyFlags, and executeBindings
 * reads only the parts whose bits are set. Clicks on title and subtitle go through ClickListener
 * to onItemClick, which tells the presenter's handler which SortType was chosen.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.google.android.material.appbar.AppBarLayout;
import com.telretec.triple.view.widget.recyclerview.ScrollToCenterWhenClickRecyclerView;

import java.util.List;

import app.di2.AppResources.DimenRes;
import app.adapter.BaseBindingAdapter;
import app.binding.RecyclerViewUtils;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.feature.item.ItineraryListFilter;
import app.feature.item.SortType;
import app.feature.item.TagFilterGroup;
import app.feature.item.UserItineraryListPresenter;
import listener.TagSortListener;

public class DetailHeaderBinding  extends ClickCenterListBinding implements ClickListener.ClickCallback  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final AppBarLayout appBar;
    /**
     * Created once in the constructor with source ids 2 and 1; onItemClick uses those ids to tell
     * which view was tapped. They are attached to the views only in the invalidateAll pass.
     */
    private final View.OnClickListener latestListener;
    private final View.OnClickListener recommendedListener;

    /**
     * Dirty bits: 0x1 sort type changed, 0x2 model list changed, 0x4 hasSelection changed, 0x8
     * setViewModel was called, 0x10 invalidateAll was called. Every mask tested in executeBindings
     * contains 0x10, so a full invalidation refreshes everything.
     */
    private long mDirtyFlags = -1L;

    public DetailHeaderBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // sViewsWithIds is null, so all five slots come from binding tags: 0 appBar, 1 content, 2
        // list, 3 subtitle, 4 title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DetailHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, one per observable registered in executeBindings (ids 0, 1 and 2).
        super(bindingComponent, root, 3
            , (ConstraintLayout) bindings[1]
            , (ScrollToCenterWhenClickRecyclerView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.content.setTag(null);
        this.list.setTag(null);
        this.appBar = (AppBarLayout) bindings[0];
        this.appBar.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        // listeners
        this.latestListener = new ClickListener(this, 2);
        this.recommendedListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        // Only variable id 94 is accepted; it goes to setViewModel, and a value of another type
        // throws ClassCastException.
        if (94 == variableId) {
            setViewModel((UserItineraryListPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(UserItineraryListPresenter viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x8 forces every presenter-derived value to be reread, since a new presenter
            // brings its own observables.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the updateRegistration calls in executeBindings: 0 sort type, 1
        // model list, 2 hasSelection; each handler marks its own dirty bit.
        switch (localFieldId) {
            case 0 :
                return onChangeState((ObservableField<SortType>) object, fieldId);
            case 1 :
                return onChangeItems((ObservableField<List<TagFilterGroup>>) object, fieldId);
            case 2 :
                return onChangeLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(ObservableField<SortType> State, int fieldId) {
        switch (fieldId) {
            // As in the other two handlers, only field id 0 sets the bit and returns true to
            // request a rebind.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeItems(ObservableField<List<TagFilterGroup>> Items, int fieldId) {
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
    private boolean onChangeLoading(ObservableBoolean Loading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Take and clear the pending bits under the lock so updates made during this pass
            // queue a new one.
            mDirtyFlags = 0;
        }
        // Field
        UserItineraryListPresenter viewModel = this.mViewModel;
        // Getter
        boolean viewModelHasSelectionGet = false;
        boolean viewModelDataFilterSortTypeGetRECOMMENDEDVi = false;
        boolean viewModelDataFilterSortTypeGetLATEST = false;
        List<TagFilterGroup> viewModelDataFilterModelListGet = null;
        BaseBindingAdapter viewModelGetAdapter = null;

        // 0x1f is the union of all bits, and the reads below are nested by mask so an unrelated
        // change skips them. Example: a sort type change alone (0x1) skips hasSelection (0x1c) and
        // the list (0x1a) but reads the filter (0x1b) and the sort type (0x19).
        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x1cL) != 0) {
                ObservableBoolean viewModelHasSelection = null;
                if (viewModel != null) {
                    // read viewModel.hasSelection
                    viewModelHasSelection = viewModel.getHasSelection();
                }
                // Registering null when there is no presenter drops any earlier hasSelection
                // observable; hasSelection then stays false, so content is hidden.
                updateRegistration(2, viewModelHasSelection);
                if (viewModelHasSelection != null) {
                    viewModelHasSelectionGet = viewModelHasSelection.get();
                }
            }
            // The filter object is read for either the sort type or the model list branch; the
            // filter itself is not observed, only its two fields.
            if ((dirtyFlags & 0x1bL) != 0) {
                ItineraryListFilter viewModelDataFilter = null;
                if (viewModel != null) {
                    // read viewModel.dataFilter
                    viewModelDataFilter = viewModel.getDataFilter();
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    ObservableField<SortType> viewModelDataFilterSortType = null;
                    if (viewModelDataFilter != null) {
                        // read viewModel.dataFilter.sortType
                        viewModelDataFilterSortType = viewModelDataFilter.getSortType();
                    }
                    updateRegistration(0, viewModelDataFilterSortType);
                    SortType viewModelDataFilterSortTypeGet = null;
                    if (viewModelDataFilterSortType != null) {
                        viewModelDataFilterSortTypeGet = viewModelDataFilterSortType.get();
                    }
                    // A null presenter, filter or sort type makes both flags false, leaving
                    // neither title nor subtitle selected.
                    viewModelDataFilterSortTypeGetRECOMMENDEDVi = viewModelDataFilterSortTypeGet == SortType.RECOMMENDED;
                    viewModelDataFilterSortTypeGetLATEST = viewModelDataFilterSortTypeGet == SortType.LATEST;
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    ObservableField<List<TagFilterGroup>> viewModelDataFilterModelList = null;
                    if (viewModelDataFilter != null) {
                        // read viewModel.dataFilter.modelList
                        viewModelDataFilterModelList = viewModelDataFilter.getModelList();
                    }
                    // Registers the model list as local field 1, replacing whatever list
                    // observable was registered there before.
                    updateRegistration(1, viewModelDataFilterModelList);
                    if (viewModelDataFilterModelList != null) {
                        viewModelDataFilterModelListGet = viewModelDataFilterModelList.get();
                    }
                }
            }


            // The adapter is reread under the same mask as the list data, so setAdapterWithData
            // gets both from the same presenter snapshot.
            if ((dirtyFlags & 0x1aL) != 0) {
                if(viewModel != null) {
                    // read viewModel.adapter
                    viewModelGetAdapter = viewModel.getAdapter();
                }
            }


        }
        // batch finished
        if ((dirtyFlags & 0x1cL) != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.content, viewModelHasSelectionGet);
        }
        // Setup done only in the invalidateAll pass: list item spacing from the item_spacing_min
        // dimension, and the two click listeners.
        if ((dirtyFlags & 0x10L) != 0) {
            RecyclerViewUtils.setItemSpacing(this.list, this.list.getResources().getDimension(DimenRes.item_spacing_min));
            ViewExtensionsKt.setClickListener(this.title, this.latestListener, null);
            ViewExtensionsKt.setClickListener(this.subtitle, this.recommendedListener, null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            RecyclerViewUtils.setAdapterWithData(this.list, viewModelGetAdapter, viewModelDataFilterModelListGet);
        }
        // Title is selected for LATEST and subtitle for RECOMMENDED, matching the sort each one
        // sends in onItemClick.
        if ((dirtyFlags & 0x19L) != 0) {
            this.title.setSelected(viewModelDataFilterSortTypeGetLATEST);
            this.subtitle.setSelected(viewModelDataFilterSortTypeGetRECOMMENDEDVi);
        }
    }
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Source id 1 (subtitle) sends RECOMMENDED and 2 (title) sends LATEST; nothing happens
        // when the presenter or its handler is null. The sort type observable is not touched here,
        // so the selection on screen follows whatever the handler does with it.
        switch(sourceId) {
            case 1: {
                UserItineraryListPresenter viewModel = this.mViewModel;
                if (viewModel != null) {
                    TagSortListener sortListener = viewModel.getHandler();
                    if (sortListener != null) {
                        sortListener.onSortChanged(SortType.RECOMMENDED);
                    }
                }
                break;
            }
            case 2: {
                UserItineraryListPresenter viewModel = this.mViewModel;
                if (viewModel != null) {
                    TagSortListener sortListener = viewModel.getHandler();
                    if (sortListener != null) {
                        sortListener.onSortChanged(SortType.LATEST);
                    }
                }
                break;
            }
        }
    }
}
