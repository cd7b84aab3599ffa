/*
 * Declares suspending save, limited recent listing, single delete and clear for search keywords.
 */
package app.remote

interface SearchKeywordRepository {
    suspend fun saveKeyword(keyword: String)
    suspend fun getRecentKeywords(limit: Int): List<String>
    suspend fun deleteKeyword(keyword: String)
    suspend fun clearKeywords()
}
