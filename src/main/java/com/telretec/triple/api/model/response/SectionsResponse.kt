/*
 * Wraps a non-null list of Section values, which may be empty.
 */
package com.telretec.triple.api.model.response

data class SectionsResponse(
    val sections: List<Section>
)
