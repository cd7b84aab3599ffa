package app.search.usecase

import app.remote.SearchKeywordRepository

class InsertSearchHistoryUseCase(private val repository: SearchKeywordRepository) {
    suspend fun insertSearchHistory(keyword: String) {
        // Remove any earlier entry first so the keyword is stored only once
        repository.deleteKeyword(keyword)
        // This must run after the delete, or the delete would also remove the new entry.
        repository.saveKeyword(keyword)
    }
}
