/*
 * Stores community search keywords as user action records under one fixed name. Saving, listing,
 * deleting and clearing all go through the user action repository, filtered by that name.
 */
package community

import app.entity.UserActionEntity
import app.persistence.UserActionRepository
import app.remote.SearchKeywordRepository

class CommunitySearchRepositoryImpl(private val userActionRepository: UserActionRepository) : SearchKeywordRepository {

    companion object {
        private const val SEARCH_COMMUNITY_HISTORY = "SEARCH_COMMUNITY_HISTORY"
    }

    override suspend fun saveKeyword(keyword: String) {
        userActionRepository.insert(UserActionEntity(name = SEARCH_COMMUNITY_HISTORY, objectId = keyword))
    }

    override suspend fun getRecentKeywords(limit: Int): List<String> {
        // A record with a null objectId becomes an empty string, so no returned row is skipped.
        return userActionRepository.getListByNameAndLimitCount(SEARCH_COMMUNITY_HISTORY, limit)
            .map { it.objectId ?: "" }
    }

    /**
     * Removes only this keyword's entries under the community history name.
     */
    override suspend fun deleteKeyword(keyword: String) {
        userActionRepository.deleteByNameAndObjectId(SEARCH_COMMUNITY_HISTORY, keyword)
    }

    override suspend fun clearKeywords() {
        // Deletes every record under the community history name and leaves other names untouched.
        userActionRepository.deleteUserAction(SEARCH_COMMUNITY_HISTORY)
    }
}
