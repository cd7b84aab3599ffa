package app.helper

import com.telretec.triple.api.model.response.ResourceType

object ResourcePaths {

    /**
     * Builds a resource path based on resource type.
     *
     * @param regionId Region ID, or null to leave out the region segment
     * @param resourceType The type of resource (ATTRACTION, RESTAURANT, HOTEL, ARTICLE, ITINERARY)
     * @param resourceId The ID of the resource
     * @return Path (e.g., "/regions/{regionId}/attractions/{id}") or null for other types
     */
    fun buildResourcePath(
        regionId: String?,
        resourceType: ResourceType,
        resourceId: String
    ): String? {
        return when (resourceType) {
            ResourceType.ATTRACTION,
            ResourceType.RESTAURANT,
            ResourceType.HOTEL,
            ResourceType.ARTICLE -> {
                // Place resources: /regions/{regionId}/{plural}/{id}
                val regionPart = if (regionId != null) "/regions/$regionId" else ""
                "$regionPart/${resourceType.plural}/$resourceId"
            }
            // regionId has no effect here. The path depends only on resourceId.
            ResourceType.ITINERARY -> {
                // Itinerary paths ignore regionId
                "/trips/lounge/itineraries/$resourceId"
            }
            else -> {
                // Other types have no path
                null
            }
        }
    }

    /**
     * Convenience overload that accepts a String resource type.
     */
    fun buildResourcePathFromString(
        regionId: String?,
        resourceTypeStr: String,
        resourceId: String
    ): String? {
        // When fromString yields null, the result is null and no path is built.
        val resourceType = ResourceType.fromString(resourceTypeStr)
        return if (resourceType != null) {
            buildResourcePath(regionId, resourceType, resourceId)
        } else {
            null
        }
    }

    /**
     * Builds a community post path.
     *
     * @param postId The ID of the community post
     * @return Path (e.g., "/community/posts/{id}")
     */
    fun buildCommunityPostPath(postId: String): String {
        return "/community/posts/$postId"
    }
}
