package com.telretec.triple.feature.searchpoi.map

import app.config.Destination

/**
 * Passes the destination through only while the flag is set, otherwise yields null.
 */
internal class LoadMapDataFilterFunction {
    /**
     * A null destination yields null even when the flag is true.
     */
    suspend fun createAndInvoke(destination: Destination?, filter: Boolean): Destination? = destination.takeIf { filter }
}
