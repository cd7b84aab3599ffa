/*
 * Returns the repository's recent search keywords, passing limit through unchanged.
 */
package app.search.usecase

import app.remote.SearchKeywordRepository

class GetRecentSearchesUseCase(private val repository: SearchKeywordRepository) {
    suspend fun fetchRecentSearches(limit: Int): List<String> {
        return repository.getRecentKeywords(limit)
    }
}
