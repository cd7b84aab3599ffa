/*
 * Carries one checklist item's properties, all nullable; serializing it also requires each
 * ChecklistItemMenu in menu to be Serializable.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

data class ChecklistItemProperty(
        val description: String?,
        val detailDescription: String?,
        val entityId: String?,
        val menu: List<ChecklistItemMenu>?,
        val image: String?,
        val props: String?,
        val regionId: String?,
        val template: String?
): Serializable
