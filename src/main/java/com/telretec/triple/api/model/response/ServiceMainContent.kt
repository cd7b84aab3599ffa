/*
 * Service main content item with two derived helper properties.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

data class ServiceMainContent(
    val title: String?,
    val description: String?,
    val scrap: ServiceMainContentScrap?,
    val image: Image?,
    val categories: List<String>?,
    val target: String?,
    val eventMetadata: Map<String, Any>?,
) : Serializable {

    /**
     * Null categories count as an empty list; for example, A and B join to "A · B".
     */
    val categoriesString: String
        get() = (categories ?: emptyList()).joinToString(" · ")

    val eventContentType: String?
        get() {
            // Null when the metadata is null, the key is absent, or its value is not a String.
            return (eventMetadata?.get("content_type") as? String?)
        }
}
