/*
 * Event naming a resource by its id and type, with no wrapped value.
 */
package app.event3

import com.telretec.triple.api.model.response.ResourceType

class ResourceEvent(
        val resourceId: String,
        val resourceType: ResourceType
) : Wrapper<Any>()
