/*
 * Paging source that loads notifications from NotificationLogic, keyed by page number from 0.
 */
package com.telretec.triple.feature.notification

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.telretec.triple.api.model.response.Notification
import app.logic.NotificationLogic

class NotificationListDataSource(
    private val logic: NotificationLogic
): PagingSource<Int, Notification>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Notification> {
        try {
            val result = logic.getNotifications(params.loadSize, params.key ?: 0)
            // There is no previous key, so paging only moves forward, and a null nextPage ends the
            // list.
            return LoadResult.Page(result.data, null, result.nextPage)
        } catch (exception: Exception) {
            return LoadResult.Error(exception)
        }
    }

    /**
     * Returning null makes a refresh restart from key 0, the first page.
     */
    override fun getRefreshKey(state: PagingState<Int, Notification>): Int? {
        return null
    }
}
