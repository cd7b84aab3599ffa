/*
 * Holds the starting data for the post form: the user, the community, the topic list and, where
 * given, the original post and trip details.
 */
package community.application

import app.community.model.PostModel
import com.telretec.triple.api.model.response.Me
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.api.model.response.community.TagName
import com.telretec.triple.api.model.response.community.TripSnapshot

/**
 * Defaults let callers supply only me, communityId and topicList, with every other field starting
 * null or false.
 */
data class PostFormInitialData(
    val me: Me,
    val communityId: String,
    val topicList: List<TagName>,
    val originalPost: PostModel? = null,
    val selectedTrip: Trip? = null,
    val canSelectTrip: Boolean = false,
    val tripSnapshot: TripSnapshot? = null,
    val isTripChanged: Boolean = false,
    val isEditMode: Boolean = false,
)
