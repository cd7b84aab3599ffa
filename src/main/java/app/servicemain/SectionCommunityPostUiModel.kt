/*
 * Wraps a community post with its section type and derives a thumbnail URL and trip status from
 * it.
 */
package app.servicemain

import com.telretec.triple.api.model.SectionType
import com.telretec.triple.api.model.response.SectionCommunityPost
import java.time.LocalDate
import share.BaseItem

data class SectionCommunityPostUiModel(val post: SectionCommunityPost, val sectionType: SectionType) : BaseItem(post.id) {

    val smallUrl = post.source.images?.firstOrNull()?.getSmallUrl()

    fun isTripInProgress(): Boolean {
        // A post without a trip snapshot is never in progress, and both the start and end dates
        // count as inside the trip.
        val trip = post.source.tripSnapshot ?: return false
        val today = LocalDate.now()
        return today >= trip.tripStartDate && today <= trip.tripEndDate
    }
}
