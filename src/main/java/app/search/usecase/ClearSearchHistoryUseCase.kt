/*
 * Clears all saved search keywords through the repository.
 */
package app.search.usecase

import app.remote.SearchKeywordRepository

class ClearSearchHistoryUseCase(private val repository: SearchKeywordRepository) {
    suspend fun clearHistory() {
        repository.clearKeywords()
    }
}
