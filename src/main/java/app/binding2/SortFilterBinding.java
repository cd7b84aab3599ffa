/*
 * Connects a tag filter view model to a sort and filter bar made of a recycler of tags, a
 * checkbox, a clear control and two sort labels. Changes arrive through setViewModel or from four
 * observables the view model exposes, and each change sets one bit in mDirtyFlags. executeBindings
 * later reads and clears those bits under the lock and refreshes only the views whose bits are
 * set. User input flows the other way: listeners created once in the constructor route by index to
 * onItemClick and onItemChecked, which forward to the view model's handler when both exist.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.telretec.triple.view.widget.recyclerview.ScrollToCenterWhenClickRecyclerView;

import java.util.List;

import app.adapter.BaseBindingAdapter;
import app.binding.RecyclerViewUtils;
import app.binding.ViewExtensionsKt;
import app.click.CheckedChangeListener;
import app.click.ClickListener;
import app.feature.item.ReviewListDataFilter;
import app.feature.item.SortType;
import app.feature.item.TagFilter;
import app.feature.item.TagFilterAdapter;
import app.di2.DimenRes;
import listener.TagMenuListener;

public class SortFilterBinding extends SelectableListBinding implements ClickListener.ClickCallback, CheckedChangeListener.CheckedChangeCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final AppBarLayout appBar;
    // listeners
    private final View.OnClickListener onClearClick;
    private final View.OnClickListener onRecommendedClick;
    private final CompoundButton.OnCheckedChangeListener onCheckedChange;
    private final View.OnClickListener onLatestClick;

    public SortFilterBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SortFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots, matching local field ids 0 to 3 in onFieldChange.
        // Each cast takes its view from a fixed position in the mapped array, so each position
        // must hold a view of the cast type.
        super(bindingComponent, root, 4
            , (ConstraintLayout) bindings[1]
            , (ScrollToCenterWhenClickRecyclerView) bindings[2]
            , (CheckBox) bindings[6]
            , (ImageView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        // Clears the tags that identified each view during mapping, then tags the root so the
        // binding can be found again from its root view.
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.appBar = (AppBarLayout) bindings[0];
        this.appBar.setTag(null);
        this.checkBox.setTag(null);
        this.thumbnail.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // listeners
        onClearClick = new ClickListener(this, 3);
        // With onClearClick above, these indices select the branch in onItemClick: 1 sorts by
        // RECOMMENDED, 2 by LATEST, and 3 calls the handler's showTagMenu with the clicked view.
        // onItemChecked ignores the checked listener's index 4.
        onRecommendedClick = new ClickListener(this, 1);
        onCheckedChange = new CheckedChangeListener(this, 4);
        onLatestClick = new ClickListener(this, 2);
        // Sets only the 0x20 bit, which every mask in executeBindings includes, so the first pass
        // attaches listeners and spacing and reads every observable.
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
                // Overwrites rather than ORs, because 0x20 already triggers every branch that any
                // narrower pending bit would.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only this variable id is handled. A value that is not a TagFilterAdapter throws
        // ClassCastException; any other id returns false and leaves the binding unchanged.
        if (94 == variableId) {
            setViewModel((TagFilterAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 sort type, 1
        // has-tags, 2 tag list, 3 has-selected-tags. Returning true tells the base class that a
        // rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeSortState((ObservableField<SortType>) object, fieldId);
            case 1 :
                return onChangeChecked((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeItemList((ObservableField<List<TagFilter>>) object, fieldId);
            case 3 :
                return onChangeSortEnabled((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSortState(ObservableField<SortType> SortState, int fieldId) {
        // ObservableField and ObservableBoolean report a new value with field id 0, so only that
        // marks bit 0x1; any other id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChecked(ObservableBoolean Checked, int fieldId) {
        // Bit 0x2 feeds only the rootLayout visibility update.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemList(ObservableField<List<TagFilter>> ItemList, int fieldId) {
        // Bit 0x4 makes the next pass re-read the tag list and push it, with the adapter, into the
        // recycler.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSortEnabled(ObservableBoolean SortEnabled, int fieldId) {
        // Bit 0x8 refreshes the checkbox's checked state.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a change that arrives while views are
        // updating sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // flag bits: 0x1 sort type, 0x2 has tags, 0x4 tags, 0x8 has selected tags, 0x10 view model, 0x20 all
        TagFilterAdapter tagFilterAdapter = viewModel;
        List<TagFilter> tagFilterAdapterTagsState = null;
        boolean sortTypeStateInt0 = false;
        boolean sortTypeStateInt1 = false;
        boolean viewModelHasTagsGet = false;
        boolean viewModelHasSelectedTagsGet = false;
        BaseBindingAdapter tagFilterAdapterAdapter = null;

        // Each mask joins a value's own bit with 0x10 (new view model) and 0x20 (full rebind). For
        // example 0x31 = 0x20 | 0x10 | 0x1, so replacing the view model re-reads and re-registers
        // every observable from it.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x32L) != 0) {
                // With a null view model, slot 1 is updated with null and the has-tags value stays
                // false.
                ObservableBoolean viewModelHasTags = (tagFilterAdapter != null) ? tagFilterAdapter.getHasTags() : null;
                updateRegistration(1, viewModelHasTags);
                if (viewModelHasTags != null) {
                    viewModelHasTagsGet = viewModelHasTags.get();
                }
            }
            // 0x3d is 0x1 | 0x4 | 0x8 plus 0x10 and 0x20, so the data filter is fetched once for
            // whichever of its three values is dirty.
            if ((dirtyFlags & 0x3dL) != 0) {
                ReviewListDataFilter tagFilterAdapterDataFilter = (tagFilterAdapter != null) ? tagFilterAdapter.getDataFilter() : null;
                if ((dirtyFlags & 0x31L) != 0) {
                    ObservableField<SortType> sortTypeState = (tagFilterAdapterDataFilter != null) ? tagFilterAdapterDataFilter.getSortTypeState() : null;
                    updateRegistration(0, sortTypeState);
                    SortType sortTypeState2 = (sortTypeState != null) ? sortTypeState.get() : null;
                    // A null sort type leaves both flags false, so neither label is selected.
                    // RECOMMENDED selects subtitleText and LATEST selects titleText below.
                    sortTypeStateInt0 = sortTypeState2 == SortType.RECOMMENDED;
                    sortTypeStateInt1 = sortTypeState2 == SortType.LATEST;
                }
                if ((dirtyFlags & 0x34L) != 0) {
                    ObservableField<List<TagFilter>> tagsState = (tagFilterAdapterDataFilter != null) ? tagFilterAdapterDataFilter.getTagsState() : null;
                    updateRegistration(2, tagsState);
                    if (tagsState != null) {
                        tagFilterAdapterTagsState = tagsState.get();
                    }
                }
                if ((dirtyFlags & 0x38L) != 0) {
                    ObservableBoolean viewModelHasSelectedTags = (tagFilterAdapterDataFilter != null) ? tagFilterAdapterDataFilter.getHasSelectedTags() : null;
                    updateRegistration(3, viewModelHasSelectedTags);
                    if (viewModelHasSelectedTags != null) {
                        viewModelHasSelectedTagsGet = viewModelHasSelectedTags.get();
                    }
                }
            }
            // The adapter is fetched under the same mask as the tag list, so setAdapterWithData
            // receives both from the same view model. With no view model both stay null.
            if ((dirtyFlags & 0x34L) != 0 && tagFilterAdapter != null) {
                tagFilterAdapterAdapter = tagFilterAdapter.getAdapter();
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.rootLayout, viewModelHasTagsGet);
        }
        // Runs only on a full rebind, after construction or invalidateAll. The listeners read
        // viewModel when they fire, so a later setViewModel needs no reattachment.
        if ((dirtyFlags & 0x20L) != 0) {
            ScrollToCenterWhenClickRecyclerView view = this.recyclerView;
            RecyclerViewUtils.setItemSpacing(view, view.getResources().getDimension(DimenRes.itemSpacing));
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, onCheckedChange, null);
            ViewExtensionsKt.setClickListener(this.thumbnail, onClearClick, null);
            ViewExtensionsKt.setClickListener(this.titleText, onLatestClick, null);
            ViewExtensionsKt.setClickListener(this.subtitleText, onRecommendedClick, null);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            RecyclerViewUtils.setAdapterWithData(this.recyclerView, tagFilterAdapterAdapter, tagFilterAdapterTagsState);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, viewModelHasSelectedTagsGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.titleText.setSelected(sortTypeStateInt1);
            this.subtitleText.setSelected(sortTypeStateInt0);
        }
    }
    // callback impls
    // 1: recommended sort, 2: latest sort, 3: clear selected tags
    @Override
    public final void onItemClick(int index, View view) {
        // Each branch reads viewModel at click time and does nothing if it or its handler is null.
        switch (index) {
            case 1: {
                TagFilterAdapter tagFilterAdapter = viewModel;
                if (tagFilterAdapter != null) {
                    TagMenuListener tagFilterAdapterHandler = tagFilterAdapter.getHandler();
                    if (tagFilterAdapterHandler != null) {
                        tagFilterAdapterHandler.onSortChanged(SortType.RECOMMENDED);
                    }
                }
                break;
            }
            case 2: {
                TagFilterAdapter tagFilterAdapter = viewModel;
                if (tagFilterAdapter != null) {
                    TagMenuListener tagFilterAdapterHandler = tagFilterAdapter.getHandler();
                    if (tagFilterAdapterHandler != null) {
                        tagFilterAdapterHandler.onSortChanged(SortType.LATEST);
                    }
                }
                break;
            }
            case 3: {
                TagFilterAdapter tagFilterAdapter = viewModel;
                if (tagFilterAdapter != null) {
                    TagMenuListener tagFilterAdapterHandler = tagFilterAdapter.getHandler();
                    if (tagFilterAdapterHandler != null) {
                        tagFilterAdapterHandler.showTagMenu(view);
                    }
                }
                break;
            }
        }
    }
    @Override
    public final void onItemChecked(int index, CompoundButton view, boolean isChecked) {
        // The index and view are ignored; only the new checked state reaches the handler.
        TagFilterAdapter tagFilterAdapter = viewModel;
        if (tagFilterAdapter != null) {
            TagMenuListener tagFilterAdapterHandler = tagFilterAdapter.getHandler();
            if (tagFilterAdapterHandler != null) {
                tagFilterAdapterHandler.onTagCheckedChanged(isChecked);
            }
        }
    }
    @Override
    public void setViewModel(TagFilterAdapter ViewModel) {
        this.viewModel = ViewModel;
        // Bit 0x10 alone makes executeBindings re-read all four observables from the new view
        // model, replacing the registrations in slots 0 to 3.
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
