/*
 * Callbacks that receive a featured item and its list position, implemented by the list screen.
 */
package com.telretec.triple.feature.curation

import com.telretec.triple.api.model.response.FeaturedItem

interface FeaturedItemClickListener {
    fun onItemClicked(item: FeaturedItem, position: Int)
    fun onItemAction(item: FeaturedItem, position: Int)
}
