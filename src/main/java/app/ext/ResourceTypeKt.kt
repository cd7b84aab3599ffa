/*
 * Maps each ResourceType to a string resource and returns its text through ResourceText.
 */
package app.ext

import androidx.annotation.StringRes
import com.telretec.triple.R.string as ResourceIds
import app.util.ResourceText
import com.telretec.triple.api.model.response.ResourceType

fun ResourceType.getResourceName(): String {
    @StringRes
    val resourceId = when (this) {
        ResourceType.ARTICLE -> ResourceIds.resource_type_article
        ResourceType.ATTRACTION -> ResourceIds.resource_type_attraction
        ResourceType.RESTAURANT -> ResourceIds.resource_type_restaurant
        ResourceType.HOTEL -> ResourceIds.resource_type_hotel
        ResourceType.TNA -> ResourceIds.resource_type_tna
        ResourceType.AIR -> ResourceIds.resource_type_air
        ResourceType.ITINERARY -> ResourceIds.resource_type_itinerary
        ResourceType.REVIEW -> ResourceIds.resource_type_review
        ResourceType.REPLY -> ResourceIds.resource_type_reply
        ResourceType.LANRAVO -> ResourceIds.resource_type_lanravo
        ResourceType.COMMUNITY -> ResourceIds.resource_type_community
        ResourceType.GUIDE -> ResourceIds.resource_type_guide
        ResourceType.POST -> ResourceIds.resource_type_post
        ResourceType.CLIP -> ResourceIds.resource_type_clip
    }
    // ResourceText.getText takes only the resource id, so callers do not need to pass a Context.
    return ResourceText.getText(resourceId)
}
