/*
 * Models a shared itinerary entry in a content feed and derives values from its raw fields.
 * contentId comes from id, and liked and thanksCount both read the like reaction.
 */
package com.telretec.triple.api.model.response

import com.telretec.triple.api.model.GeotagType
import com.telretec.triple.api.model.response.reply.ReplyBoard
import java.util.Date

data class ContentFeedItinerary(

    val id: String,

    val user: User,

    val tripId: String?,

    val geotags: List<NamedGeotag>,

    val title: String?,

    val description: String?,

    val keywords: List<String>?,

    val images: List<Image>,

    val downloadCount: Int?,

    val reactions: Reactions,

    val replyBoard: ReplyBoard,

    val editedAt: Date,

    val sharedAt: Date,

    val poiCount: Int,

    val blinded: Boolean,

    val blocked: Boolean,

    val nightsCount: Int?
) : ContentFeedModel {

    override val contentId: String
        get() = id

    val liked: Boolean
        get() = reactions.like.haveMine

    /**
     * Only the first geotag is checked. An empty list or a non-region first geotag gives null,
     * even if a later geotag is a region.
     */
    val regionId: String?
        get() = geotags.firstOrNull()?.takeIf { it.type == GeotagType.REGION.value }?.id

    val thanksCount: Int
        get() = reactions.like.count

    /**
     * As with regionId, only the first geotag counts. A missing or non-zone first geotag passes
     * null to ZoneId.of.
     */
    val zoneId: ZoneId?
        get() = ZoneId.of(geotags.firstOrNull()?.takeIf { it.type == GeotagType.ZONE.value }?.id)
}
