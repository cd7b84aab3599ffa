/*
 * Flattens a SectionEntry into a UI model for one section and derives display values from it: the
 * small image URL, discount, review and scrap texts, and a badge drawable or label. Nullable price
 * and metadata values pass through orZero before they are compared or formatted, so each has check
 * reads them as plain numbers.
 */
package app.servicemain

import com.telretec.triple.R
import android.content.Context
import android.graphics.drawable.Drawable
import app.di2.DrawableResources
import app.di2.ResourceIds2
import app.extension.getDrawable
import app.extension2.orZero
import com.telretec.triple.util.DecimalFormatFactory
import com.telretec.triple.api.model.SectionType
import com.telretec.triple.api.model.response.Image
import com.telretec.triple.api.model.response.SectionEntry
import com.telretec.triple.api.model.response.SectionEntryMetadata
import com.telretec.triple.api.model.response.SectionEntryPricing

data class SectionEntryUiModel(
    val id: String?,
    val title: String?,
    val subtitle: String?,
    val price: SectionEntryPricing?,
    val image: Image?,
    val titleImage: Image?,
    val target: String,
    val type: String?,
    val badge: String?,
    val metadata: SectionEntryMetadata?,
    val eventMetadata: Map<String, Any?>?,
    val sectionType: SectionType,
) {
    /**
     * Copies each field of the response entry in declaration order and pairs it with the section
     * the entry appears in.
     */
    constructor(entry: SectionEntry, sectionType: SectionType) : this(
        entry.id,
        entry.title,
        entry.subtitle,
        entry.price,
        entry.image,
        entry.titleImage,
        entry.target,
        entry.type,
        entry.badge,
        entry.metadata,
        entry.eventMetadata,
        sectionType
    )

    val imageUrl: String?
        get() = image?.getSmallUrl()

    val discountRateText: String
        get() = "${price?.discountRate.orZero()}%"

    fun hasBadge(): Boolean {
        return badge.isNullOrEmpty().not()
    }

    fun hasDiscount(): Boolean {
        return price?.discountRate.orZero() > 0
    }

    fun hasRating(): Boolean {
        return reviewsRating > 0f
    }

    fun hasSale(): Boolean {
        return price?.sale != null
    }

    fun hasScraps(): Boolean {
        return scrapsCount > 0
    }

    fun hasSubtitle(): Boolean {
        return subtitle.isNullOrEmpty().not()
    }

    val reviewsCount: Int
        get() = metadata?.reviewsCount.orZero()

    val reviewsRating: Float
        get() = metadata?.reviewsRating.orZero().toFloat()

    val reviewsText: String
        get() = when {
            // With a rating of 4.5 and 1200 reviews, this gives "4.5 (" plus the count as
            // formatted by DecimalFormatFactory plus ")". With zero reviews, only the rating is
            // shown.
            reviewsCount > 0 -> "$reviewsRating (${DecimalFormatFactory.createDecimalFormat().format(reviewsCount)})"
            else -> "$reviewsRating"
        }

    val scrapsCount: Int
        get() = metadata?.scrapsCount.orZero()

    val scrapsText: String
        get() = DecimalFormatFactory.createDecimalFormat().format(scrapsCount)

    fun getBadgeDrawable(context: Context): Drawable? {
        // Only the two known badge codes map to a drawable, and any other value, including null,
        // gives none.
        return when (badge) {
            "NEW" -> context.getDrawable(DrawableResources.badgeNew)
            "DEVELOP" -> context.getDrawable(DrawableResources.badgeDevelop)
            else -> null
        }
    }

    fun getBadgeText(context: Context): String? {
        // The NEW label comes from a string resource, while the DEVELOP label is a fixed literal.
        return when (badge) {
            "NEW" -> context.getString(R.string.newBadgeLabel)
            "DEVELOP" -> "Dev"
            else -> null
        }
    }

    /**
     * Declared in the body, so it is left out of equals and copy, and every copy gets a new
     * ObservableBoolean.
     */
    val loadingState = androidx.databinding.ObservableBoolean()
}
