/*
 * Finds and inserts ArticleTagEntity links between a tag and a destination through PlaceLinkDao.
 */
package app.persistence

import app.dao.PlaceLinkDao
import app.entity.ArticleTagEntity
import java.util.Date

class DestinationTagRepository(private val dao: PlaceLinkDao) {

    suspend fun findTag(tagId: String, destinationId: String): ArticleTagEntity? {
        val result = dao.findLink(tagId, destinationId)
        return result
    }

    suspend fun insertTag(
        tagId: String,
        destinationId: String,
        name: String,
        publishedAt: Date,
    ): Long {
        // Builds the entity from the four arguments in constructor order and returns the DAO's
        // insert result as a Long.
        val result = dao.insertLink(
            ArticleTagEntity(tagId, destinationId, name, publishedAt)
        )
        return result
    }
}
