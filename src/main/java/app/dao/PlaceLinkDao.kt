/*
 * Inserts a place link row and finds one by id and destinationId.
 */
package app.dao

import app.entity.ArticleTagEntity

interface PlaceLinkDao {
    suspend fun insertLink(entity: ArticleTagEntity): Long

    suspend fun findLink(id: String, destinationId: String): ArticleTagEntity?
}
