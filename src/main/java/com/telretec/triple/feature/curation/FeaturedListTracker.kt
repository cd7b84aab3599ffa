/*
 * Analytics hooks for the featured list, covering item clicks and item actions.
 */
package com.telretec.triple.feature.curation

import com.telretec.triple.api.model.response.FeaturedItem

interface FeaturedListTracker {
    fun trackItemClick(item: FeaturedItem, position: Int)
    fun trackItemAction(item: FeaturedItem, position: Int)
}
