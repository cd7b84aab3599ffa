/*
 * Serializable user review whose purchase fields are derived from the optional purchaseInfo, so
 * callers get defaults instead of nulls.
 */
package com.telretec.triple.api.model.response

import com.telretec.triple.api.model.response.image.Media

import java.io.Serializable
import java.util.Date

open class Review(
    val id: String,
    val resourceId: String,
    val resourceType: String,
    val regionId: String?,
    val user: User,
    val rating: Int,
    val comment: String?,
    val likesCount: Int,
    val liked: Boolean = false,
    val blind: Boolean = false,
    val blindedAt: Date?,
    val media: List<Media>?,
    val updatedAt: Date,
    val createdAt: Date,
    val visitDate: String?,
    val recentTrip: Boolean,
    val purchaseInfo: PurchaseInfo? = null
) : Serializable {
    /**
     * With no purchaseInfo, the count is 0, the description is empty and verification is false.
     */
    val purchaseCount: Int
        get() = purchaseInfo?.purchaseCount ?: 0

    val purchaseDescription: String
        get() = purchaseInfo?.displayName ?: ""

    /**
     * Verification means only that purchase info exists; its contents are not checked.
     */
    val purchaseVerification: Boolean
        get() = purchaseInfo != null
}
