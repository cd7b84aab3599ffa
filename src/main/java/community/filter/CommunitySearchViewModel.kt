/*
 * Holds the state of a search screen: the query text, mirrored into SavedStateHandle under "q",
 * and a recent-keyword list, both exposed as read-only StateFlows. History loads once on
 * construction and reloads after each insert or single delete. Clearing all history empties the
 * list directly instead of reloading.
 */
package community.filter

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.extension2.safelyLaunch
import app.feature.profile.SearchKeyword
import app.search.usecase.ClearSearchHistoryUseCase
import app.search.usecase.DeleteSearchHistoryUseCase
import app.search.usecase.GetRecentSearchesUseCase
import app.search.usecase.InsertSearchHistoryUseCase
import base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class CommunitySearchViewModel(
    private val insertSearchHistoryUseCase: InsertSearchHistoryUseCase,
    private val getSearchHistoryListUseCase: GetRecentSearchesUseCase,
    private val deleteSearchHistoryUseCase: DeleteSearchHistoryUseCase,
    private val deleteSearchHistoryListUseCase: ClearSearchHistoryUseCase,
    private val savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    companion object

    /**
     * Restores a query saved under "q", or starts with empty text when none was saved.
     */
    private val _query = MutableStateFlow(savedStateHandle.get<String>("q") ?: "")
    val query: StateFlow<String> = _query.asStateFlow()

    private val _history = MutableStateFlow<List<SearchKeyword>>(emptyList())
    val history: StateFlow<List<SearchKeyword>> = _history.asStateFlow()

    init {
        loadData()
    }

    private fun loadData() {
        addJob(viewModelScope.safelyLaunch {
            val result = getSearchHistoryListUseCase.fetchRecentSearches(10)

            // A label entry heads the list only when there is any history
            val newData = mutableListOf<SearchKeyword>()
            if (result.isNotEmpty()) {
                newData.add(SearchKeyword.LabelKeyword)
                // With three stored keywords, newData ends up with four entries: the label
                // followed by three history items.
                newData.addAll(result.map { SearchKeyword.HistoryKeyword.create(it) })
            }

            // Publishes a copy, so observers never share the mutable list built above.
            _history.value = newData.toList()
        })
    }

    fun deleteAllHistory() {
        viewModelScope.safelyLaunch {
            deleteSearchHistoryListUseCase.clearHistory()
            // Sets the list empty without reloading, which matches what loadData produces for an
            // empty store.
            _history.value = emptyList()
        }
    }

    fun deleteHistory(history: SearchKeyword.HistoryKeyword) {
        viewModelScope.safelyLaunch {
            deleteSearchHistoryUseCase.deleteSearchHistory(history.keyword)
            // Reloads instead of removing the item locally, so the label disappears along with the
            // last remaining keyword.
            loadData()
        }
    }

    fun updateQuery(query: String) {
        // Both the saved state and the flow are updated, so a restored ViewModel starts from the
        // last typed text.
        savedStateHandle["q"] = query
        _query.value = query
    }

    fun clearQuery() {
        savedStateHandle["q"] = ""
        _query.value = ""
    }

    fun search(query: String) {
        // Empty or whitespace-only queries are neither stored nor followed by a reload.
        if (query.isBlank()) {
            return
        }
        viewModelScope.safelyLaunch {
            insertSearchHistoryUseCase.insertSearchHistory(query)
            // Reloads so the newly stored keyword appears in the history.
            loadData()
        }
    }
}
