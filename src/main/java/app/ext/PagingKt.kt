/*
 * Shared paging defaults and a helper that pulls the first error out of combined load states.
 */
package app.ext

import androidx.paging.CombinedLoadStates
import androidx.paging.PagingConfig
import androidx.paging.LoadState

/**
 * The first load uses defaultPageSize, so it fetches 20 items, the same as each later page.
 */
val PagingConfig.Companion.defaultConfig: PagingConfig
    get() = PagingConfig(pageSize = defaultPageSize, initialLoadSize = defaultPageSize)

val PagingConfig.Companion.defaultPageSize: Int
    get() = 20

/**
 * Checks refresh, then prepend, then append; the first non-null error is returned.
 */
fun CombinedLoadStates.extractError(): Throwable? {
    (refresh as? LoadState.Error)?.error?.let {
        return it
    }

    (prepend as? LoadState.Error)?.error?.let {
        return it
    }

    (append as? LoadState.Error)?.error?.let {
        return it
    }

    return null
}
