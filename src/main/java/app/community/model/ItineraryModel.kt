/*
 * Turns a ContentFeedItinerary response into a data class that implements java.io.Serializable.
 * Its field names and values match the response. fromContentFeedItinerary is the only converter
 * here, and it changes nothing on the way.
 */
package app.community.model

import com.telretec.triple.api.model.response.ContentFeedItinerary
import com.telretec.triple.api.model.response.Image
import com.telretec.triple.api.model.response.NamedGeotag
import com.telretec.triple.api.model.response.Reactions
import com.telretec.triple.api.model.response.User
import com.telretec.triple.api.model.response.reply.ReplyBoard
import java.io.Serializable
import java.util.Date

/**
 * tripId, title, description and nightsCount are nullable and keep whatever null the response
 * holds. The other fields, including poiCount and sharedAt, are declared non-null.
 */
data class ItineraryModel(
    val id: String,
    val user: User,
    val tripId: String?,
    val geotags: List<NamedGeotag>,
    val title: String?,
    val description: String?,
    val images: List<Image>,
    val reactions: Reactions,
    val replyBoard: ReplyBoard,
    val sharedAt: Date,
    val poiCount: Int,
    val nightsCount: Int?
): Serializable {
    companion object {
        /**
         * Passes each response field to the parameter of the same name. No field is defaulted, so
         * a null in the source stays null in the model.
         */
        fun fromContentFeedItinerary(itinerary: ContentFeedItinerary) =
            ItineraryModel(
                id = itinerary.id,
                user = itinerary.user,
                tripId = itinerary.tripId,
                geotags = itinerary.geotags,
                title = itinerary.title,
                description = itinerary.description,
                images = itinerary.images,
                reactions = itinerary.reactions,
                replyBoard = itinerary.replyBoard,
                sharedAt = itinerary.sharedAt,
                poiCount = itinerary.poiCount,
                nightsCount = itinerary.nightsCount
            )
    }
}
