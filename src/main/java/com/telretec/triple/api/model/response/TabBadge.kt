/*
 * Identifies a badge on a tab. The badge_type JSON key maps onto badgeType, and the class is
 * Serializable.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable
import com.google.gson.annotations.SerializedName

class TabBadge (
    val id: String,
    val type: String,
    @SerializedName("badge_type") val badgeType: String
): Serializable
