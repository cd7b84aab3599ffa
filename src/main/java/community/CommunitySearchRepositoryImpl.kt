package community

import app.entity.UserActionEntity
import persistence.UserActionRepository
import app.remote.SearchKeywordRepository

class CommunitySearchRepositoryImpl(private val userActionRepository: UserActionRepository) : SearchKeywordRepository {

    companion object {
        private const val SEARCH_COMMUNITY_HISTORY = "SEARCH_COMMUNITY_HISTORY"
    }

    override suspend fun saveKeyword(keyword: String) {
        userActionRepository.saveKeyword(keyword)
    }

    /**
     * A null objectId maps to "", so the result has one entry per stored row.
     */
    override suspend fun getRecentKeywords(limit: Int): List<String> {
        return userActionRepository.getListByNameAndLimitCount(SEARCH_COMMUNITY_HISTORY, limit)
            .map { it.objectId ?: "" }
    }

    /**
     * Unlike saveKeyword, this stores the keyword under the community history name that the reads
     * and clear use.
     */
    override suspend fun addKeyword(keyword: String) {
        userActionRepository.save(UserActionEntity(name = SEARCH_COMMUNITY_HISTORY, objectId = keyword))
    }

    override suspend fun clearKeywords() {
        // Removes every stored keyword under this name, not just those within a limit.
        userActionRepository.deleteByName(SEARCH_COMMUNITY_HISTORY)
    }
}
