/*
 * Serves a paged list of trips and tracks one chosen entry. The Pager wraps every loaded value in
 * a SelectTripToApplyListItemUiModel and caches pages in viewModelScope, so later collectors reuse
 * them. onItemClick updates the items' selected flags and selectedItem, then publishes through
 * hasSelection whether a choice exists; getSelectedItem returns that field.
 */
package feature.lounge.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import base.BaseViewModel
import app.ext.defaultPageSize
import app.feature.item.SelectTripToApplyListItemUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import androidx.lifecycle.distinctUntilChanged
import app.logic.TripLogic
import lounge.ActionHandler
import app.lounge.SelectTripToApplyPagingSource

class SelectTripToApplyViewModel(
    private val tripLogic: TripLogic,
) : BaseViewModel(), ActionHandler {

    private var selectedItem: SelectTripToApplyListItemUiModel? = null

    private val hasSelectionData = MutableLiveData<Boolean>()
    /**
     * Repeated equal values are dropped, so moving the selection from one item to another keeps
     * this true without a new emission.
     */
    val hasSelection: LiveData<Boolean> = hasSelectionData.distinctUntilChanged()

    val pagingDataFlow: Flow<PagingData<SelectTripToApplyListItemUiModel>> = Pager(
        config = PagingConfig(
            pageSize = PagingConfig.defaultPageSize,
            prefetchDistance = 2,
            initialLoadSize = PagingConfig.defaultPageSize,
        ),
        pagingSourceFactory = { SelectTripToApplyPagingSource(tripLogic) },
    )
        .flow
        .map { pagingData -> pagingData.map { SelectTripToApplyListItemUiModel(it) } }
        .cachedIn(viewModelScope)

    // Clicking the selected item again clears the selection; otherwise the clicked item becomes the only selected one.
    override fun onItemClick(item: SelectTripToApplyListItemUiModel) {
        selectedItem =
            if (selectedItem == item) {
                selectedItem?.selected?.set(false)
                null
            } else {
                // The previous item is cleared before the new one is set, so at most one item
                // shows as selected.
                selectedItem?.selected?.set(false)
                item.selected.set(true)
                item
            }
        hasSelectionData.value = selectedItem != null
    }

    fun getSelectedItem(): SelectTripToApplyListItemUiModel? {
        return selectedItem
    }
}
