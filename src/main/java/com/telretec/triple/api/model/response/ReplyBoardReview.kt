/*
 * Extends Review with an optional reply board, passing every other constructor argument straight
 * through to Review in the same order.
 */
package com.telretec.triple.api.model.response

import com.telretec.triple.api.model.response.image.Media
import com.telretec.triple.api.model.response.reply.ReplyBoard

import java.util.Date

/**
 * liked and blind default to false here as in Review, but purchaseInfo has no default here, unlike
 * in Review, so callers must pass it even when it is null; replyBoard is the only property this
 * class declares itself.
 */
class ReplyBoardReview(id: String,
                       resourceId: String,
                       resourceType: String,
                       regionId: String?,
                       user: User, rating: Int,
                       comment: String?,
                       likesCount: Int,
                       liked: Boolean = false,
                       blind: Boolean = false,
                       blindedAt: Date?,
                       media: List<Media>?,
                       updatedAt: Date,
                       createdAt: Date,
                       visitDate: String?,
                       recentTrip: Boolean,
                       purchaseInfo: PurchaseInfo?,
                       val replyBoard: ReplyBoard?) : Review(id, resourceId, resourceType, regionId, user, rating, comment, likesCount, liked, blind, blindedAt, media, updatedAt, createdAt, visitDate, recentTrip, purchaseInfo)
