/*
 * Supplies clip paging settings: 24 per page, prefetch four.
 */
package app.clip

import androidx.paging.PagingConfig

fun PagingConfig.Companion.defaultClip(): PagingConfig {
    return PagingConfig(
        pageSize = 24,
        prefetchDistance = 4,
        initialLoadSize = 24,
    )
}
