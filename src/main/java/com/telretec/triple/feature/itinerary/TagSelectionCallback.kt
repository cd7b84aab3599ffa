/*
 * Callback that receives the selected companion and preference tag id lists.
 */
package com.telretec.triple.feature.itinerary

interface TagSelectionCallback {

    fun updateTags(companionTagIds: List<String>, preferenceTagIds: List<String>)
}
