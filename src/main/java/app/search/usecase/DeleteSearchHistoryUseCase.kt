/*
 * Removes one saved search keyword, identified by objectId, through the repository.
 */
package app.search.usecase

import app.remote.SearchKeywordRepository

class DeleteSearchHistoryUseCase(private val repository: SearchKeywordRepository) {
    suspend fun deleteSearchHistory(objectId: String) {
        repository.deleteKeyword(objectId)
    }
}
