/*
 * Binds a weather tool card: an included toolbox header, hourly and daily weather lists, a loading
 * icon, a source row and a selected-spot label. Three setters store the UI model, the edit-mode
 * state and the action listener and set bits 11 to 13. executeBindings reads eleven observable
 * sources from the UI model and registers each under local ids 0 to 10, so that onFieldChange sets
 * bit 1<<id when one changes. It then pushes the values into views and into the two included
 * bindings. Clicks on three views go through ClickListener instances numbered 1 to 3 and come back
 * into onItemClick, which acts on the current UI model.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.telretec.triple.api.model.response.WeatherSpot;
import com.telretec.triple.view.ToolboxActivity;
import com.telretec.triple.view.widget.LoadingIconView;

import java.util.TimeZone;

import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.di2.ResourceIdTable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.toolbox.EditModeState;
import app.toolbox.ToolActionListener;
import app.toolbox.ToolWeatherUiModel;
import app.toolbox.ToolWeathersState;
import app.toolbox.weather.WeatherTextKt;

public class ToolboxWeatherBinding extends ListViewBindingBase implements ClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray sparseIndexes;

    static {
        // There are fourteen binding slots in total. Slot 1 (infoLayout) hosts the toolbox-item
        // include at slot 12, and slot 2 (contentLayout) hosts the weather-source include at slot
        // 13.
        includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        includes.setIncludes(1,
                new String[] {"layout_item_toolbox"},
                new int[] {12},
                new int[] {ResourceIdTable.layout_item_toolbox});
        includes.setIncludes(2,
                new String[] {"item_tool_weather_source"},
                new int[] {13},
                new int[] {ResourceIdTable.item_tool_weather_source});
        sparseIndexes = null;
    }

    @NonNull
    private final ConstraintLayout container;
    @NonNull
    private final LinearLayout infoLayout;
    private final ImageButtonBinding2 toolboxItem;
    @NonNull
    private final LoadingIconView loadingIcon;
    @NonNull
    private final ConstraintLayout contentLayout;
    @NonNull
    private final ConstraintLayout sourceLayout;
    // listeners
    private final android.view.View.OnClickListener firstClickListener;
    private final android.view.View.OnClickListener secondClickListener;
    private final android.view.View.OnClickListener thirdClickListener;

    public ToolboxWeatherBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 14, includes, sparseIndexes));
    }
    private ToolboxWeatherBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 is the count of observed local fields, matching local ids 0 to 10 handled in
        // onFieldChange.
        super(bindingComponent, root, 11
                , (View) bindings[6]
                , (ImageView) bindings[10]
                , (ImageView) bindings[8]
                , (View) bindings[7]
                , (View) bindings[4]
                , (BaseCurationTitleBinding) bindings[13]
                , (RecyclerView) bindings[3]
                , (RecyclerView) bindings[5]
        );
        this.backgroundView.setTag(null);
        this.leftImage.setTag(null);
        this.rightImage.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.infoLayout = (LinearLayout) bindings[1];
        this.infoLayout.setTag(null);
        this.toolboxItem = (ImageButtonBinding2) bindings[12];
        // Marks the included toolbox binding as a child of this one. invalidateAll,
        // hasPendingBindings, setLifecycleOwner and executeBindings below all forward to it.
        setContainedBinding(this.toolboxItem);
        this.loadingIcon = (LoadingIconView) bindings[11];
        this.loadingIcon.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.sourceLayout = (ConstraintLayout) bindings[9];
        this.sourceLayout.setTag(null);
        this.firstDivider.setTag(null);
        this.secondDivider.setTag(null);
        setContainedBinding(this.emptyStateView);
        this.primaryList.setTag(null);
        this.secondaryList.setTag(null);
        setRootTag(root);
        // listeners
        this.firstClickListener = new ClickListener(this, 1);
        this.secondClickListener = new ClickListener(this, 2);
        this.thirdClickListener = new ClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4000 is part of every mask in executeBindings, so a full invalidation re-reads
            // every source and re-attaches the click listeners. The children are invalidated too,
            // because they keep their own flags.
            dirtyFlags = 0x4000L;
        }
        toolboxItem.invalidateAll();
        emptyStateView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending here, since executeBindings
        // runs them.
        if (toolboxItem.hasPendingBindings()) {
            return true;
        }
        if (emptyStateView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 49, 54 and 31 map to the three typed setters, and any other id returns false. A
        // value of the wrong type fails its cast.
        if (49 == variableId) {
            setViewModel((ToolWeatherUiModel) variable);
        }
        else if (54 == variableId) {
            setPlaceDelegate((EditModeState) variable);
        }
        else if (31 == variableId) {
            setViewState((ToolActionListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(ToolWeatherUiModel viewModel) {
        this.headerPresenter = viewModel;
        synchronized(this) {
            // Bit 0x800 is in every source mask. A new UI model therefore makes the next pass
            // fetch each source again and move the observers from the old model's sources to the
            // new ones.
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    public void setPlaceDelegate(EditModeState placeDelegate) {
        this.footerPresenter = placeDelegate;
        synchronized(this) {
            // Bit 0x1000 feeds the expanded-and-not-editing visibility (mask 0x5800) and the
            // toolbox item's setCurrencyModel (mask 0x5000).
            dirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    public void setViewState(ToolActionListener viewState) {
        this.itemPresenter = viewState;
        synchronized(this) {
            // Bit 0x2000 is read only by mask 0x6000, which forwards the listener to the toolbox
            // item.
            dirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id n is the slot passed to updateLiveDataRegistration or updateRegistration in
        // executeBindings, and the matching handler sets bit 1<<n. The return value tells the
        // framework whether a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((LiveData<ToolWeathersState>) object, fieldId);
            case 1 :
                return onChangeExpanded((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeWeatherSource((BaseCurationTitleBinding) object, fieldId);
            case 3 :
                return onChangeFlag((LiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeSelected((LiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeEnabled((LiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeSpot((ObservableField<WeatherSpot>) object, fieldId);
            case 7 :
                return onChangeAlpha((LiveData<Float>) object, fieldId);
            case 8 :
                return onChangeLoading((LiveData<Boolean>) object, fieldId);
            case 9 :
                return onChangeVisible((LiveData<Boolean>) object, fieldId);
            case 10 :
                return onChangeSecondHeader((LiveData<ToolWeathersState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(LiveData<ToolWeathersState> Header, int fieldId) {
        // Only fieldId 0 marks the source dirty; any other field id returns false and schedules
        // nothing. The ten handlers below follow the same rule, each with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeExpanded(LiveData<Boolean> Expanded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWeatherSource(BaseCurationTitleBinding sourceItemPresenter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFlag(LiveData<Boolean> Flag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelected(LiveData<Boolean> Selected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEnabled(LiveData<Boolean> Enabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * This source is an ObservableField rather than a LiveData, so executeBindings registers it
     * with updateRegistration.
     */
    private boolean onChangeSpot(ObservableField<WeatherSpot> Spot, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAlpha(LiveData<Float> Alpha, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(LiveData<Boolean> Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisible(LiveData<Boolean> Visible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondHeader(LiveData<ToolWeathersState> SecondHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Passing the owner down gives the included bindings the same lifecycle for observing their
     * own LiveData expressions.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolboxItem.setLifecycleOwner(lifecycleOwner);
        this.emptyStateView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock, so a change that arrives during
        // this pass sets fresh bits and triggers another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The three setter values are read once into locals, so the whole pass works from one
        // consistent set even if a setter runs meanwhile.
        ToolWeatherUiModel viewModel = headerPresenter;
        EditModeState placeDelegate = footerPresenter;
        ToolActionListener viewState = itemPresenter;
        String viewModelSpotSpotName = null;
        boolean viewModelSpotBoolean = false;
        Boolean viewModelHeaderSourceAvailableGetValue = null;
        Boolean viewModelPrimaryVisibleGetValue = null;
        Boolean viewModelLoadingGetValue = null;
        Boolean viewModelSecondaryHeaderLoadingGetValue = null;
        boolean androidxDataBindingViewDataBindingSafeUnboxViewModelLoadingGetValue = false;
        boolean viewModelExpanded = false;
        TimeZone viewModelTimeZone = null;
        Float viewModelAlphaGetValue = null;
        Boolean viewModelEnabledGetValue = null;
        Boolean viewModelVisibleGetValue = null;
        ToolWeathersState viewModelHeaderValue = null;
        ToolWeathersState viewModelSecondaryHeaderDailyWeather = null;

        // Mask 0x5ffb covers the source bits, the UI model, the edit-mode state and invalidate. A
        // pass where only the listener bit 0x2000 is dirty skips every read.
        if ((dirtyFlags & 0x5ffbL) != 0) {
            // Each block fires on its own source bit, on the model bit 0x800 or on invalidate
            // 0x4000. For example, a new hourly value sets 0x1, so 0x4801 matches, the value is
            // re-read here and bindWeathers runs again on primaryList. With a null UI model, null
            // is registered, which drops the previous observer, and the value stays null.
            if ((dirtyFlags & 0x4801L) != 0) {
                    LiveData<ToolWeathersState> viewModelHeader = viewModel != null ? viewModel.getHourlyWeathers() : null;
                    updateLiveDataRegistration(0, viewModelHeader);
                    if (viewModelHeader != null) {
                        viewModelHeaderValue = viewModelHeader.getValue();
                    }
            }
            if ((dirtyFlags & 0x4802L) != 0) {
                    LiveData<Boolean> viewModelPrimaryVisible = viewModel != null ? viewModel.getHourlyAvailable() : null;
                    updateLiveDataRegistration(1, viewModelPrimaryVisible);
                    if (viewModelPrimaryVisible != null) {
                        viewModelPrimaryVisibleGetValue = viewModelPrimaryVisible.getValue();
                    }
            }
            // The loading getter is read here for id 3, which feeds sourceLayout and the dimming
            // of both lists. It is read again at id 4 below, which feeds the loading icon.
            if ((dirtyFlags & 0x4808L) != 0) {
                    LiveData<Boolean> viewModelSourceVisible = viewModel != null ? viewModel.getLoading() : null;
                    updateLiveDataRegistration(3, viewModelSourceVisible);
                    if (viewModelSourceVisible != null) {
                        viewModelSecondaryHeaderLoadingGetValue = viewModelSourceVisible.getValue();
                    }
                    // safeUnbox turns a null value into false, so setDimmed always gets a
                    // primitive.
                    androidxDataBindingViewDataBindingSafeUnboxViewModelLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSecondaryHeaderLoadingGetValue);
            }
            if ((dirtyFlags & 0x4810L) != 0) {
                    LiveData<Boolean> viewModelLoading = viewModel != null ? viewModel.getLoading() : null;
                    updateLiveDataRegistration(4, viewModelLoading);
                    if (viewModelLoading != null) {
                        viewModelLoadingGetValue = viewModelLoading.getValue();
                    }
            }
            if ((dirtyFlags & 0x4820L) != 0) {
                    LiveData<Boolean> viewModelHeaderSourceAvailable = viewModel != null ? viewModel.getHasSource() : null;
                    updateLiveDataRegistration(5, viewModelHeaderSourceAvailable);
                    if (viewModelHeaderSourceAvailable != null) {
                        viewModelHeaderSourceAvailableGetValue = viewModelHeaderSourceAvailable.getValue();
                    }
            }
            // isExpanded is a plain getter, not an observed source, so it is re-read only when the
            // UI model, the edit-mode state or invalidate is dirty. The result is recorded in the
            // local flags as bit 0x10000 for true or 0x8000 for false.
            if ((dirtyFlags & 0x5800L) != 0) {
                    viewModelExpanded = viewModel != null ? viewModel.isExpanded() : false;
                if((dirtyFlags & 0x5800L) != 0) {
                    if(viewModelExpanded) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
            }
            if ((dirtyFlags & 0x4840L) != 0) {
                    ObservableField<WeatherSpot> viewModelSpot = viewModel != null ? viewModel.getSelectedSpot() : null;
                    // With no selected spot the name stays null and the label is hidden. With a
                    // spot, its name is shown and the label is made visible.
                    updateRegistration(6, viewModelSpot);
                    WeatherSpot viewModelSpotGet = viewModelSpot != null ? viewModelSpot.get() : null;
                    if (viewModelSpotGet != null) {
                        viewModelSpotSpotName = viewModelSpotGet.getSpotName();
                    }
                    viewModelSpotBoolean = viewModelSpotGet != null;
            }
            // Mask 0x4c01 covers the hourly bit 0x1 and the daily bit 0x400 as well as model and
            // invalidate. The time zone is therefore fetched whenever either list will be rebound,
            // since both bindWeathers calls pass it. With a null model it stays null.
            if ((dirtyFlags & 0x4c01L) != 0 && viewModel != null) {
                    viewModelTimeZone = viewModel.getTimeZone();
            }
            if ((dirtyFlags & 0x4880L) != 0) {
                    // The header-height value is what the toolbox item receives as its ratio.
                    LiveData<Float> viewModelAlpha = viewModel != null ? viewModel.getHeaderHeight() : null;
                    updateLiveDataRegistration(7, viewModelAlpha);
                    if (viewModelAlpha != null) {
                        viewModelAlphaGetValue = viewModelAlpha.getValue();
                    }
            }
            if ((dirtyFlags & 0x4900L) != 0) {
                    LiveData<Boolean> viewModelEnabled = viewModel != null ? viewModel.getToolEnabled() : null;
                    updateLiveDataRegistration(8, viewModelEnabled);
                    if (viewModelEnabled != null) {
                        viewModelEnabledGetValue = viewModelEnabled.getValue();
                    }
            }
            if ((dirtyFlags & 0x4a00L) != 0) {
                    LiveData<Boolean> viewModelVisible = viewModel != null ? viewModel.getDailyAvailable() : null;
                    updateLiveDataRegistration(9, viewModelVisible);
                    if (viewModelVisible != null) {
                        viewModelVisibleGetValue = viewModelVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0x4c00L) != 0) {
                    LiveData<ToolWeathersState> viewModelSecondaryHeader = viewModel != null ? viewModel.getDailyWeathers() : null;
                    updateLiveDataRegistration(10, viewModelSecondaryHeader);
                    if (viewModelSecondaryHeader != null) {
                        viewModelSecondaryHeaderDailyWeather = viewModelSecondaryHeader.getValue();
                    }
            }
        }
        // the content is shown only while expanded and not in edit mode
        boolean viewModelExpandedAndNotEditMode = (dirtyFlags & 0x10000L) != 0 ? !(placeDelegate != null ? placeDelegate.isEditMode() : false) : false;
        // Trace: expanded with placeDelegate in edit mode gives false. Expanded with placeDelegate
        // null or not editing gives true. Not expanded gives false, which hides contentLayout.
        // When 0x5800 is clear the value goes unused, because contentLayout is updated only under
        // that mask.
        if ((dirtyFlags & 0x5800L) == 0 || !viewModelExpanded) {
            viewModelExpandedAndNotEditMode = false;
        }
        if ((dirtyFlags & 0x4a00L) != 0) {
            // Daily availability shows or hides the background, the second divider and the daily
            // list together.
            ViewExtensionsKt.setVisibleOrGone(this.backgroundView, viewModelVisibleGetValue);
            ViewExtensionsKt.setVisibleOrGone(this.secondDivider, viewModelVisibleGetValue);
            ViewExtensionsKt.setVisibleOrGone(this.secondaryList, viewModelVisibleGetValue);
        }
        if ((dirtyFlags & 0x4000L) != 0) {
            // The listeners are fixed objects created in the constructor, so they are attached
            // only on a full invalidation.
            ViewExtensionsKt.setClickListener(this.leftImage, thirdClickListener, null);
            ViewExtensionsKt.setClickListener(this.rightImage, secondClickListener, null);
            ViewExtensionsKt.setClickListener((TextView) this.firstDivider, firstClickListener, null);
        }
        if ((dirtyFlags & 0x4900L) != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.rightImage, viewModelEnabledGetValue);
        }
        if ((dirtyFlags & 0x4880L) != 0) {
            this.toolboxItem.setRatio(viewModelAlphaGetValue);
        }
        if ((dirtyFlags & 0x6000L) != 0) {
            this.toolboxItem.setAmountModel(viewState);
        }
        if ((dirtyFlags & 0x4800L) != 0) {
            // Both included bindings receive the UI model itself, so they are refreshed whenever
            // it is replaced.
            this.toolboxItem.setTypeModel(viewModel);
            this.emptyStateView.setItem(viewModel);
        }
        if ((dirtyFlags & 0x5000L) != 0) {
            this.toolboxItem.setCurrencyModel(placeDelegate);
        }
        if ((dirtyFlags & 0x4810L) != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.loadingIcon, viewModelLoadingGetValue);
        }
        if ((dirtyFlags & 0x5800L) != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.contentLayout, viewModelExpandedAndNotEditMode);
        }
        if ((dirtyFlags & 0x4808L) != 0) {
            // The value read at id 3 shows or hides sourceLayout and dims both weather lists at
            // once.
            ViewExtensionsKt.setVisibleOrGone(this.sourceLayout, viewModelSecondaryHeaderLoadingGetValue);
            WeatherTextKt.setDimmed(this.primaryList, androidxDataBindingViewDataBindingSafeUnboxViewModelLoadingGetValue);
            WeatherTextKt.setDimmed(this.secondaryList, androidxDataBindingViewDataBindingSafeUnboxViewModelLoadingGetValue);
        }
        if ((dirtyFlags & 0x4840L) != 0) {
            TextViewBindingAdapter.setText((TextView) this.firstDivider, viewModelSpotSpotName);
            ViewExtensionsKt.setVisibleOrGone((TextView) this.firstDivider, viewModelSpotBoolean);
        }
        if ((dirtyFlags & 0x4820L) != 0) {
            // The hasSource value controls the root view of the included source binding, not a
            // view of this layout.
            ViewExtensionsKt.setVisibleOrGone(this.emptyStateView.getRoot(), viewModelHeaderSourceAvailableGetValue);
        }
        if ((dirtyFlags & 0x4802L) != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.primaryList, viewModelPrimaryVisibleGetValue);
        }
        if ((dirtyFlags & 0x4801L) != 0) {
            // The hourly list is bound with index 0 and the daily list below with index 1. Both
            // use the same time zone.
            WeatherTextKt.bindWeathers(this.primaryList, viewModelHeaderValue, 0, viewModelTimeZone);
        }
        if ((dirtyFlags & 0x4c00L) != 0) {
            WeatherTextKt.bindWeathers(this.secondaryList, viewModelSecondaryHeaderDailyWeather, 1, viewModelTimeZone);
        }
        // The included bindings run last, after this pass has handed them their new variables, so
        // those values take effect in this same pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.toolboxItem);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.emptyStateView);
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int mSourceId ,android.view.View callbackArg_0) {
        // The UI model is read at click time, so the action goes to whatever model is bound now.
        // With no model, or in case 1 with no navigator, the click does nothing.
        switch(mSourceId) {
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                ToolWeatherUiModel viewModel = headerPresenter;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.hideLoading();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                ToolWeatherUiModel viewModel = headerPresenter;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.reload();
                }
                break;
            }
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.getWeatherHandler() != null
                boolean viewModelGetWeatherHandlerJavaLangObjectNull = false;
                // viewModel.weatherHandler
                ToolboxActivity.WeatherHandler viewModelWeatherHandler = null;
                // viewModel
                ToolWeatherUiModel viewModel = headerPresenter;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // The navigator returned here receives the UI model itself when the spot label
                    // is clicked.
                    viewModelWeatherHandler = viewModel.getNavigator();

                    viewModelGetWeatherHandlerJavaLangObjectNull = (viewModelWeatherHandler) != (null);
                    if (viewModelGetWeatherHandlerJavaLangObjectNull) {
                        viewModelWeatherHandler.showWeatherSelection(viewModel);
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flags 0-10 (0x1L-0x400L): observed fields, by local field id
        flag 11 (0x800L): viewModel
        flag 12 (0x1000L): placeDelegate
        flag 13 (0x2000L): viewState
        flag 14 (0x4000L): invalidate all
        flag 15 (0x8000L): viewModel.isExpanded() is false
        flag 16 (0x10000L): viewModel.isExpanded() is true
    flag mapping end*/
}
