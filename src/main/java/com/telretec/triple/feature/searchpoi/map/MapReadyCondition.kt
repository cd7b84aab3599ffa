package com.telretec.triple.feature.searchpoi.map

/**
 * The map counts as ready only when both conditions hold.
 */
internal class MapReadyCondition {
    /**
     * Argument order is irrelevant; swapping left and right gives the same result.
     */
    suspend fun createAndInvoke(left: Boolean, right: Boolean): Boolean = left && right
}
