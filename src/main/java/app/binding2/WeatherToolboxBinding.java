/*
 * Binds the weather tool card of a toolbox screen: a header item, hourly and daily weather lists,
 * a refresh icon, a loading overlay, a selected spot name and an included weather source view. A
 * ToolWeatherUiModel supplies most of the state as LiveData, plus one ObservableField for the
 * spot. executeBindings subscribes to each of these in its own slot, and every change sets a dirty
 * bit that limits the next pass to the views that depend on it. EditModeState and
 * ToolActionListener are forwarded to the included header binding. Clicks on three views go
 * through onItemClick back to the view model.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.res.Ids;
import app.res.Layouts;
import app.toolbox.EditModeState;
import app.toolbox.ToolActionListener;
import app.toolbox.ToolWeatherUiModel;
import app.toolbox.ToolWeathersState;
import app.toolbox.weather.WeatherTextKt;

import com.telretec.triple.api.model.response.WeatherSpot;
import com.telretec.triple.view.ToolboxActivity;
import com.telretec.triple.view.widget.LoadingIconView;

import java.util.TimeZone;

public class WeatherToolboxBinding extends ListViewBindingBase implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fifteen binding slots. The header item layout is included inside the container in slot 1
        // and takes slot 12; the weather source layout is included inside slot 2 and takes slot
        // 13.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1,
            new String[] {"layout_item_toolbox"},
            new int[] {12},
            new int[] {Layouts.layout_item_toolbox});
        sIncludes.setIncludes(2,
            new String[] {"item_tool_weather_source"},
            new int[] {13},
            new int[] {Layouts.item_tool_weather_source});
        // The first divider is found by view id and placed in slot 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(Ids.firstDividerId, 14);
    }
    /**
     * Starts with every bit set, but invalidateAll() in the constructor replaces this with the single
     * full-rebind bit.
     */
    private long mDirtyFlags = -1L;
    // views
    private final ImageButtonBinding2 toolboxItemBinding;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final LinearLayout toolboxItemContainer;
    @NonNull
    private final LoadingIconView refreshIcon;
    @NonNull
    private final ConstraintLayout weatherSourceLayout;
    @NonNull
    private final TextView spotNameView;
    @NonNull
    private final ConstraintLayout loadingLayout;
    // listeners
    private final View.OnClickListener spotNameClickListener;
    private final View.OnClickListener reloadClickListener;
    private final View.OnClickListener hideLoadingClickListener;


    public WeatherToolboxBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private WeatherToolboxBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eleven observable slots, 0 to 10, matching the cases handled in onFieldChange.
        super(bindingComponent, root, 11
            , (View) bindings[6]
            , (ImageView) bindings[10]
            , (ImageView) bindings[8]
            , (View) bindings[14]
            , (View) bindings[4]
            , (BaseCurationTitleBinding) bindings[13]
            , (RecyclerView) bindings[3]
            , (RecyclerView) bindings[5]
            );
        this.backgroundView.setTag(null);
        this.leftImage.setTag(null);
        this.rightImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolboxItemContainer = (LinearLayout) bindings[1];
        this.toolboxItemContainer.setTag(null);
        this.toolboxItemBinding = (ImageButtonBinding2) bindings[12];
        // Registering the included bindings lets hasPendingBindings() and setLifecycleOwner reach them.
        setContainedBinding(this.toolboxItemBinding);
        this.refreshIcon = (LoadingIconView) bindings[11];
        this.refreshIcon.setTag(null);
        this.weatherSourceLayout = (ConstraintLayout) bindings[2];
        this.weatherSourceLayout.setTag(null);
        this.spotNameView = (TextView) bindings[7];
        this.spotNameView.setTag(null);
        this.loadingLayout = (ConstraintLayout) bindings[9];
        this.loadingLayout.setTag(null);
        this.secondDivider.setTag(null);
        setContainedBinding(this.emptyStateView);
        this.primaryList.setTag(null);
        this.secondaryList.setTag(null);
        setRootTag(root);
        // listeners
        spotNameClickListener = new ClickListener(this, 1);
        reloadClickListener = new ClickListener(this, 2);
        hideLoadingClickListener = new ClickListener(this, 3);
        invalidateAll();
    }

    /**
     * Observer callbacks set one bit per slot: 0x1 hourly weathers, 0x2 hourly visibility, 0x4
     * empty-state binding, 0x8 loading, 0x10 refreshing, 0x20 source visibility, 0x40 spot, 0x80
     * height ratio, 0x100 tool visibility, 0x200 daily visibility, 0x400 daily weathers. The
     * setters add 0x800 view model, 0x1000 edit mode state and 0x2000 action listener, and 0x4000
     * is the full rebind. Each callback reacts only to field id 0.
     */
    private boolean onChangeViewModelHourlyWeathers(androidx.lifecycle.LiveData<ToolWeathersState> viewModelHourlyWeathers, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelSpot(ObservableField<WeatherSpot> viewModelSpot, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelToolVisible(androidx.lifecycle.LiveData<Boolean> viewModelToolVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelHourlyWeatherVisible(androidx.lifecycle.LiveData<Boolean> viewModelHourlyWeatherVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelIsRefreshing(androidx.lifecycle.LiveData<Boolean> viewModelIsRefreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelSourceVisible(androidx.lifecycle.LiveData<Boolean> viewModelSourceVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelDailyWeatherVisible(androidx.lifecycle.LiveData<Boolean> viewModelDailyWeatherVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelIsLoading(androidx.lifecycle.LiveData<Boolean> viewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelToolHeightRatio(androidx.lifecycle.LiveData<Float> viewModelToolHeightRatio, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelDailyWeathers(androidx.lifecycle.LiveData<ToolWeathersState> viewModelDailyWeathers, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 2, typed as the included empty-state binding; its bit 0x4 keeps
     * hasPendingBindings true until the next pass clears the flags.
     */
    private boolean onChangeEmptyStateView(BaseCurationTitleBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than adding to them. 0x4000 is contained in every
                // update mask below except the branch test on 0x10000, so the next pass redraws
                // everything; both included bindings are invalidated as well.
                mDirtyFlags = 0x4000L;
        }
        this.toolboxItemBinding.invalidateAll();
        this.emptyStateView.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding also counts as pending here.
        if (this.toolboxItemBinding.hasPendingBindings()) {
            return true;
        }
        if (this.emptyStateView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match those passed to updateLiveDataRegistration or updateRegistration
        // in executeBindings, and each handler sets that slot's dirty bit.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelHourlyWeathers((androidx.lifecycle.LiveData) object, fieldId);
            case 1:
                return onChangeViewModelHourlyWeatherVisible((androidx.lifecycle.LiveData) object, fieldId);
            case 2:
                return onChangeEmptyStateView((BaseCurationTitleBinding) object, fieldId);
            case 3:
                return onChangeViewModelIsLoading((androidx.lifecycle.LiveData) object, fieldId);
            case 4:
                return onChangeViewModelIsRefreshing((androidx.lifecycle.LiveData) object, fieldId);
            case 5:
                return onChangeViewModelSourceVisible((androidx.lifecycle.LiveData) object, fieldId);
            case 6:
                return onChangeViewModelSpot((ObservableField) object, fieldId);
            case 7:
                return onChangeViewModelToolHeightRatio((androidx.lifecycle.LiveData) object, fieldId);
            case 8:
                return onChangeViewModelToolVisible((androidx.lifecycle.LiveData) object, fieldId);
            case 9:
                return onChangeViewModelDailyWeatherVisible((androidx.lifecycle.LiveData) object, fieldId);
            case 10:
                return onChangeViewModelDailyWeathers((androidx.lifecycle.LiveData) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Without a lifecycle owner the LiveData slots are not observed; the owner is passed on so
        // that the included bindings observe their values too.
        super.setLifecycleOwner(lifecycleOwner);
        this.toolboxItemBinding.setLifecycleOwner(lifecycleOwner);
        this.emptyStateView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (49 == variableId) {
            setViewModel((ToolWeatherUiModel) variable);
        }
        else if (54 == variableId) {
            setEditModeState((EditModeState) variable);
        }
        else if (31 == variableId) {
            setActionListener((ToolActionListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x800 is in every view-model read mask, so a new model re-reads all of its values and
     * moves each slot's subscription onto the new model's observables.
     */
    public void setViewModel(ToolWeatherUiModel ViewModel) {
        this.headerPresenter = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    /**
     * Bit 0x1000 drives only the weather source visibility (mask 0x5800) and the header's currency
     * model (mask 0x5000).
     */
    public void setEditModeState(EditModeState EditModeState) {
        this.footerPresenter = EditModeState;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    /**
     * Bit 0x2000 reaches only the header binding through mask 0x6000. It is left out of 0x5ffb, so
     * setting the listener re-reads no view-model value.
     */
    public void setActionListener(ToolActionListener ActionListener) {
        this.itemPresenter = ActionListener;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change that arrives mid-pass then
        // sets new bits and requests another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TimeZone viewModelTimeZone = null;
        WeatherSpot viewModelSpotGet = null;
        String viewModelSpotSpotName = null;
        boolean viewModelSpotVisible = false;
        ToolWeathersState viewModelHourlyWeathersGetValue = null;
        ToolWeathersState viewModelDailyWeathersGetValue = null;
        Float viewModelToolHeightRatioGetValue = null;
        Boolean viewModelSourceVisibleGetValue = null;
        Boolean viewModelIsLoadingGetValue = null;
        boolean viewModelIsLoadingUnboxed = false;
        Boolean viewModelIsRefreshingGetValue = null;
        Boolean viewModelToolVisibleGetValue = null;
        Boolean viewModelDailyWeatherVisibleGetValue = null;
        Boolean viewModelHourlyWeatherVisibleGetValue = null;
        boolean viewModelIsEditMode = false;
        EditModeState editModeState = this.footerPresenter;
        ToolActionListener actionListener = this.itemPresenter;
        ToolWeatherUiModel viewModel = this.headerPresenter;

        // 0x5ffb covers every bit except 0x4 and 0x2000, so when only those are set no view-model
        // value is read.
        if ((dirtyFlags & 0x5ffbL) != 0) {
            if ((dirtyFlags & 0x4801L) != 0) {
                androidx.lifecycle.LiveData<ToolWeathersState> viewModelHourlyWeathers = null;
                if (viewModel != null) {
                    // read viewModel.getHourlyWeathers()
                    viewModelHourlyWeathers = viewModel.getHourlyWeathers();
                }
                // Moves slot 0's observer onto the current LiveData, so replacing the view model
                // stops updates from the old one.
                updateLiveDataRegistration(0, viewModelHourlyWeathers);
                if (viewModelHourlyWeathers != null) {
                    viewModelHourlyWeathersGetValue = viewModelHourlyWeathers.getValue();
                }
            }
            if ((dirtyFlags & 0x4802L) != 0) {
                androidx.lifecycle.LiveData<Boolean> viewModelHourlyWeatherVisible = null;
                if (viewModel != null) {
                    // read viewModel.getHourlyAvailable()
                    viewModelHourlyWeatherVisible = viewModel.getHourlyAvailable();
                }
                updateLiveDataRegistration(1, viewModelHourlyWeatherVisible);
                if (viewModelHourlyWeatherVisible != null) {
                    viewModelHourlyWeatherVisibleGetValue = viewModelHourlyWeatherVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x4808L) != 0) {
                androidx.lifecycle.LiveData<Boolean> viewModelIsLoading = null;
                if (viewModel != null) {
                    // read viewModel.isLoading()
                    viewModelIsLoading = viewModel.getLoading();
                }
                updateLiveDataRegistration(3, viewModelIsLoading);
                if (viewModelIsLoading != null) {
                    viewModelIsLoadingGetValue = viewModelIsLoading.getValue();
                }
                // safeUnbox turns a null or unset loading value into false for the two dimming
                // calls, while the overlay receives the boxed value itself.
                viewModelIsLoadingUnboxed = ViewDataBinding.safeUnbox(viewModelIsLoadingGetValue);
            }
            if ((dirtyFlags & 0x4810L) != 0) {
                androidx.lifecycle.LiveData<Boolean> viewModelIsRefreshing = null;
                if (viewModel != null) {
                    // read viewModel.isRefreshing()
                    viewModelIsRefreshing = viewModel.getRefreshingState();
                }
                updateLiveDataRegistration(4, viewModelIsRefreshing);
                if (viewModelIsRefreshing != null) {
                    viewModelIsRefreshingGetValue = viewModelIsRefreshing.getValue();
                }
            }
            if ((dirtyFlags & 0x4820L) != 0) {
                androidx.lifecycle.LiveData<Boolean> viewModelSourceVisible = null;
                if (viewModel != null) {
                    // read viewModel.getSourceVisible()
                    viewModelSourceVisible = viewModel.getHasSource();
                }
                updateLiveDataRegistration(5, viewModelSourceVisible);
                if (viewModelSourceVisible != null) {
                    viewModelSourceVisibleGetValue = viewModelSourceVisible.getValue();
                }
            }
            // isExpanded is read but not observed, so a change to it shows only after a new view
            // model, a new edit mode state or a full rebind. The result is recorded as branch bit
            // 0x10000 when expanded, otherwise 0x8000.
            if ((dirtyFlags & 0x5800L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isEditMode()
                    viewModelIsEditMode = viewModel.isExpanded();
                }
                if((dirtyFlags & 0x5800L) != 0) {
                    if(viewModelIsEditMode) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
            }
            if ((dirtyFlags & 0x4840L) != 0) {
                ObservableField<WeatherSpot> viewModelSpot = null;
                if (viewModel != null) {
                    // read viewModel.getSpot()
                    viewModelSpot = viewModel.getSelectedSpot();
                }
                // The spot is an ObservableField, so it is registered with updateRegistration
                // instead of the LiveData variant; a set() on it reaches slot 6.
                updateRegistration(6, viewModelSpot);
                if (viewModelSpot != null) {
                    viewModelSpotGet = viewModelSpot.get();
                }
                // A missing spot leaves the name null and makes viewModelSpotVisible false, which
                // hides the name view.
                if (viewModelSpotGet != null) {
                    // read viewModel.getSpot().get().getSpotName()
                    viewModelSpotSpotName = viewModelSpotGet.getSpotName();
                }
                viewModelSpotVisible = viewModelSpotGet != null;
            }
            // Both weather lists are bound with this time zone, so it is read when either list
            // changes (0x1 or 0x400) as well as on a model change or full rebind; it is not
            // observed.
            if ((dirtyFlags & 0x4c01L) != 0 && viewModel != null) {
                // read viewModel.getTimeZone()
                viewModelTimeZone = viewModel.getTimeZone();
            }
            if ((dirtyFlags & 0x4880L) != 0) {
                androidx.lifecycle.LiveData<Float> viewModelToolHeightRatio = null;
                if (viewModel != null) {
                    // read viewModel.getHeaderHeight()
                    viewModelToolHeightRatio = viewModel.getHeaderHeight();
                }
                updateLiveDataRegistration(7, viewModelToolHeightRatio);
                if (viewModelToolHeightRatio != null) {
                    viewModelToolHeightRatioGetValue = viewModelToolHeightRatio.getValue();
                }
            }
            if ((dirtyFlags & 0x4900L) != 0) {
                androidx.lifecycle.LiveData<Boolean> viewModelToolVisible = null;
                if (viewModel != null) {
                    // read viewModel.getToolEnabled()
                    viewModelToolVisible = viewModel.getToolEnabled();
                }
                updateLiveDataRegistration(8, viewModelToolVisible);
                if (viewModelToolVisible != null) {
                    viewModelToolVisibleGetValue = viewModelToolVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x4a00L) != 0) {
                androidx.lifecycle.LiveData<Boolean> viewModelDailyWeatherVisible = null;
                if (viewModel != null) {
                    // read viewModel.getDailyAvailable()
                    viewModelDailyWeatherVisible = viewModel.getDailyAvailable();
                }
                updateLiveDataRegistration(9, viewModelDailyWeatherVisible);
                if (viewModelDailyWeatherVisible != null) {
                    viewModelDailyWeatherVisibleGetValue = viewModelDailyWeatherVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x4c00L) != 0) {
                androidx.lifecycle.LiveData<ToolWeathersState> viewModelDailyWeathers = null;
                if (viewModel != null) {
                    // read viewModel.getDailyWeathers()
                    viewModelDailyWeathers = viewModel.getDailyWeathers();
                }
                updateLiveDataRegistration(10, viewModelDailyWeathers);
                if (viewModelDailyWeathers != null) {
                    viewModelDailyWeathersGetValue = viewModelDailyWeathers.getValue();
                }
            }
        }

        // the weather source layout shows only in edit mode while the edit mode state is not active
        boolean weatherSourceLayoutVisible = false;
        // Example: the model is expanded and isEditMode() returns false, which gives true; a null
        // edit mode state also counts as not editing, which gives true as well.
        if ((dirtyFlags & 0x10000L) != 0) {
            weatherSourceLayoutVisible = !(editModeState != null ? editModeState.isEditMode() : false);
        }
        // Forces false when the expanded branch was not evaluated in this pass or the model is not
        // expanded; the layout's visibility is written only under mask 0x5800 in any case.
        if ((dirtyFlags & 0x5800L) == 0 || !viewModelIsEditMode) {
            weatherSourceLayoutVisible = false;
        }

        // The listeners never change, so they are attached only on a full rebind: the left image
        // hides loading, the right image reloads and the spot name opens the spot selection.
        if ((dirtyFlags & 0x4000L) != 0) {
            ViewExtensionsKt.setClickListener(this.leftImage, hideLoadingClickListener, null);
            ViewExtensionsKt.setClickListener(this.rightImage, reloadClickListener, null);
            ViewExtensionsKt.setClickListener(this.spotNameView, spotNameClickListener, null);
        }
        if ((dirtyFlags & 0x4900L) != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.rightImage, viewModelToolVisibleGetValue);
        }
        if ((dirtyFlags & 0x4880L) != 0) {
            this.toolboxItemBinding.setRatio(viewModelToolHeightRatioGetValue);
        }
        // The action listener reaches the header binding as its amount model.
        if ((dirtyFlags & 0x6000L) != 0) {
            this.toolboxItemBinding.setAmountModel(actionListener);
        }
        // The view model goes both to the header binding and to the source binding; both redraw
        // when executeBindingsOn runs them at the end.
        if ((dirtyFlags & 0x4800L) != 0) {
            this.toolboxItemBinding.setTypeModel(viewModel);
            this.emptyStateView.setItem(viewModel);
        }
        if ((dirtyFlags & 0x5000L) != 0) {
            this.toolboxItemBinding.setCurrencyModel(editModeState);
        }
        if ((dirtyFlags & 0x4810L) != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.refreshIcon, viewModelIsRefreshingGetValue);
        }
        if ((dirtyFlags & 0x5800L) != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.weatherSourceLayout, weatherSourceLayoutVisible);
        }
        if ((dirtyFlags & 0x4840L) != 0) {
            TextViewBindingAdapter.setText(this.spotNameView, viewModelSpotSpotName);
            ViewExtensionsKt.setVisibleOrGone(this.spotNameView, viewModelSpotVisible);
        }
        // Example: getLoading() switches to true. The flags are 0x8, so only the read mask 0x4808
        // and this block fire; the overlay is shown, both lists are dimmed, and nothing else is
        // touched.
        if ((dirtyFlags & 0x4808L) != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.loadingLayout, viewModelIsLoadingGetValue);
                WeatherTextKt.setDimmed(this.primaryList, viewModelIsLoadingUnboxed);
                WeatherTextKt.setDimmed(this.secondaryList, viewModelIsLoadingUnboxed);
        }
        // The included source binding's root follows getHasSource. Its container follows the
        // separate expanded and edit-mode rule, so both must allow it for the source to show.
        if ((dirtyFlags & 0x4820L) != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.emptyStateView.getRoot(), viewModelSourceVisibleGetValue);
        }
        if ((dirtyFlags & 0x4802L) != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.primaryList, viewModelHourlyWeatherVisibleGetValue);
        }
        if ((dirtyFlags & 0x4801L) != 0) {
            WeatherTextKt.bindWeathers(this.primaryList, viewModelHourlyWeathersGetValue, 0, viewModelTimeZone);
        }
        if ((dirtyFlags & 0x4c00L) != 0) {
            WeatherTextKt.bindWeathers(this.secondaryList, viewModelDailyWeathersGetValue, 1, viewModelTimeZone);
        }
        // The daily visibility flag switches three views together: the background, the second
        // divider and the daily list.
        if ((dirtyFlags & 0x4a00L) != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.backgroundView, viewModelDailyWeatherVisibleGetValue);
            ViewExtensionsKt.setVisibleOrGone(this.secondDivider, viewModelDailyWeatherVisibleGetValue);
            ViewExtensionsKt.setVisibleOrGone(this.secondaryList, viewModelDailyWeatherVisibleGetValue);
        }
        // Included bindings are flushed at the end of every pass, after the values above have been
        // handed to them.
        executeBindingsOn(this.toolboxItemBinding);
        executeBindingsOn(this.emptyStateView);
    }

    @Override
    public final void onItemClick(int value, View v) {
        // Each case looks up the current view model at click time, so a click before a model is
        // set does nothing, and so does an unknown id.
        switch (value) {
            case 2:
            {
                ToolWeatherUiModel viewModel = this.headerPresenter;
                if (viewModel != null) {
                    viewModel.reload();
                }
                break;
            }
            case 3:
            {
                ToolWeatherUiModel viewModel = this.headerPresenter;
                if (viewModel != null) {
                    viewModel.hideLoading();
                }
                break;
            }
            case 1:
            {
                ToolWeatherUiModel viewModel = this.headerPresenter;
                if (viewModel != null) {
                    // read viewModel.getNavigator()
                    ToolboxActivity.WeatherHandler viewModelGetNavigator = viewModel.getNavigator();
                    // Opening the spot selection also needs a navigator; when none is set, the
                    // click is ignored.
                    if (viewModelGetNavigator != null) {
                        viewModelGetNavigator.showWeatherSelection(viewModel);
                    }
                }
                break;
            }
        }
    }
}
