/*
 * Turns feed entries from the API into one of three display models: a Single card, a Bundle that
 * groups several Single cards, or the Undefined placeholder. fromFeed picks the variant by the
 * entry's layout string and copies fields, filling in empty strings or lists where the response
 * leaves them out. The sealed base exposes the fields every variant shares, with id and visibility
 * read through feedId and isVisible. Single and Bundle are Serializable and compare by value over
 * every field, and Undefined is one shared instance.
 */
package app.feed.model

import com.telretec.triple.api.model.response.Image
import com.telretec.triple.api.model.response.feed.BundleFeed
import com.telretec.triple.api.model.response.feed.Feed
import com.telretec.triple.api.model.response.feed.FeedButton
import java.io.Serializable

/**
 * Keeps id and visible private, so callers read them only through feedId and isVisible; the shared
 * fields are open so each subclass redeclares them as its own constructor properties.
 */
sealed class FeedModel(
        private val id: String,
        private val visible: Boolean,
        @Suppress("MemberVisibilityCanBePrivate")
        open val resourceId: String,
        open val resourceType: String,
        open val title: String,
        open val tags: List<String>,
) {
    /**
     * Returns the id passed to this base constructor; Single and Bundle both pass their own id up,
     * so it matches the subclass's private copy.
     */
    open val feedId: String
        get() = id

    open val isVisible: Boolean
        get() = visible

    /**
     * One card. The fields beyond the shared ones are nullable because the mapping copies them
     * straight from optional response content, and at most two buttons are kept.
     */
    class Single(
            private val id: String,
            private val visible: Boolean,
            @Suppress("MemberVisibilityCanBePrivate")
            override val resourceId: String,
            override val resourceType: String,
            override val title: String,
            override val tags: List<String>,
            val subtitle: String?,
            val subtitleMaxLines: Int?,
            val images: List<Image>?,
            val info: String?,
            val link: String?,
            val button1: FeedButton?,
            val button2: FeedButton?,
            val priceBase: Double?,
            val priceSale: Double?,
            val priceDiscountRate: Int?,
            val scrapable: Boolean?,
    ) : FeedModel(id, visible, resourceId, resourceType, title, tags), Serializable {

        /**
         * Compares every constructor field, including the private id and visible, which are
         * reachable on other because it is the same class; a Single never equals a Bundle, even
         * with identical shared fields.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Single) return false

            if (id != other.id) return false
            if (visible != other.visible) return false
            if (resourceId != other.resourceId) return false
            if (resourceType != other.resourceType) return false
            if (title != other.title) return false
            if (tags != other.tags) return false
            if (subtitle != other.subtitle) return false
            if (subtitleMaxLines != other.subtitleMaxLines) return false
            if (images != other.images) return false
            if (info != other.info) return false
            if (link != other.link) return false
            if (button1 != other.button1) return false
            if (button2 != other.button2) return false
            if (priceBase != other.priceBase) return false
            if (priceSale != other.priceSale) return false
            if (priceDiscountRate != other.priceDiscountRate) return false
            if (scrapable != other.scrapable) return false

            return true
        }

        /**
         * Null fields contribute 0, so a null subtitle and a subtitle whose hashCode is 0 hash
         * alike, while equals still tells them apart.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + visible.hashCode()
            result = 31 * result + resourceId.hashCode()
            result = 31 * result + resourceType.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + tags.hashCode()
            result = 31 * result + (subtitle?.hashCode() ?: 0)
            result = 31 * result + (subtitleMaxLines?.hashCode() ?: 0)
            result = 31 * result + (images?.hashCode() ?: 0)
            result = 31 * result + (info?.hashCode() ?: 0)
            result = 31 * result + (link?.hashCode() ?: 0)
            result = 31 * result + (button1?.hashCode() ?: 0)
            result = 31 * result + (button2?.hashCode() ?: 0)
            result = 31 * result + (priceBase?.hashCode() ?: 0)
            result = 31 * result + (priceSale?.hashCode() ?: 0)
            result = 31 * result + (priceDiscountRate?.hashCode() ?: 0)
            result = 31 * result + (scrapable?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Single(id=$id, visible=$visible, resourceId=$resourceId, resourceType=$resourceType, title=$title, tags=$tags, subtitle=$subtitle, subtitleMaxLines=$subtitleMaxLines, images=$images, info=$info, link=$link, button1=$button1, button2=$button2, priceBase=$priceBase, priceSale=$priceSale, priceDiscountRate=$priceDiscountRate, scrapable=$scrapable)"
        }
    }

    /**
     * A group of cards with its own title; each contained card keeps its own id, visibility and
     * tags from the response.
     */
    class Bundle(
            private val id: String,
            private val visible: Boolean,
            @Suppress("MemberVisibilityCanBePrivate")
            override val resourceId: String,
            override val resourceType: String,
            override val title: String,
            override val tags: List<String>,
            val bundle: List<Single>,
    ) : FeedModel(id, visible, resourceId, resourceType, title, tags), Serializable {

        /**
         * The bundle list is compared with list equality, so order matters and each nested Single
         * is checked with its own equals.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Bundle) return false

            if (id != other.id) return false
            if (visible != other.visible) return false
            if (resourceId != other.resourceId) return false
            if (resourceType != other.resourceType) return false
            if (title != other.title) return false
            if (tags != other.tags) return false
            if (bundle != other.bundle) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + visible.hashCode()
            result = 31 * result + resourceId.hashCode()
            result = 31 * result + resourceType.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + tags.hashCode()
            result = 31 * result + bundle.hashCode()
            return result
        }

        override fun toString(): String {
            return "Bundle(id=$id, visible=$visible, resourceId=$resourceId, resourceType=$resourceType, title=$title, tags=$tags, bundle=$bundle)"
        }
    }

    /**
     * Stands in for any feed entry whose layout is neither single nor bundle; its strings and tags
     * are empty and it is never visible.
     */
    object Undefined : FeedModel("", false, "", "", "", listOf()), Serializable {
        /**
         * Java deserialization would otherwise build a second instance; returning the object keeps
         * one Undefined, so identity checks still hold after a round trip.
         */
        private fun readResolve(): Any = Undefined

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Undefined) return false

            return true
        }

        override fun hashCode(): Int = 60608855

        override fun toString(): String = "Undefined"
    }

    companion object {

        /**
         * Chooses the variant by an exact, case-sensitive match on layout: "single" yields Single,
         * "bundle" yields Bundle, and anything else, such as "Single" or "grid", returns Undefined
         * instead of failing.
         */
        fun fromFeed(feed: Feed): FeedModel {
            return when (feed.layout) {
                "single" -> toSingle(feed)
                "bundle" -> toBundle(feed)
                else -> Undefined
            }
        }

        /**
         * Maps a top-level entry whose content may be missing: when content is null, title and
         * subtitle become empty strings while every other content field stays null. Tags default
         * to an empty list when there is no recommendation. For buttons [a, b, c], button1 is a,
         * button2 is b and c is dropped; a one-item list leaves button2 null.
         */
        private fun toSingle(feed: Feed): Single {
            return FeedModel.Single(
                    id = feed.id,
                    visible = feed.visible,
                    resourceId = feed.resource.id,
                    resourceType = feed.resource.type,
                    title = feed.content?.title ?: "",
                    subtitle = feed.content?.subtitle ?: "",
                    subtitleMaxLines = feed.content?.subtitleMaxLines,
                    tags = feed.context.recommendation?.tags ?: emptyList(),
                    images = feed.content?.images,
                    info = feed.content?.info,
                    link = feed.content?.link,
                    button1 = feed.content?.buttons?.getOrNull(0),
                    button2 = feed.content?.buttons?.getOrNull(1),
                    priceBase = feed.content?.price?.base,
                    priceSale = feed.content?.price?.sale,
                    priceDiscountRate = feed.content?.price?.discountRate,
                    scrapable = feed.content?.scrapable
            )
        }

        /**
         * Takes the group title from bundleTitle, or an empty string if it is absent, and maps
         * each nested entry in order through toBundleSingle; a missing bundle list gives a Bundle
         * with no cards instead of null.
         */
        private fun toBundle(feed: Feed): Bundle {
            return FeedModel.Bundle(
                    id = feed.id,
                    visible = feed.visible,
                    resourceId = feed.resource.id,
                    resourceType = feed.resource.type,
                    title = feed.bundleTitle ?: "",
                    bundle = feed.bundle?.map { toBundleSingle(it) } ?: emptyList(),
                    tags = feed.context.recommendation?.tags ?: emptyList()
            )
        }

        /**
         * Differs from toSingle in reading content directly, without null checks, and in copying
         * title and subtitle as given, with no empty-string fallback; price and buttons are still
         * optional.
         */
        private fun toBundleSingle(feed: BundleFeed): Single {
            return FeedModel.Single(
                    id = feed.id,
                    visible = feed.visible,
                    resourceId = feed.resource.id,
                    resourceType = feed.resource.type,
                    title = feed.content.title,
                    subtitle = feed.content.subtitle,
                    subtitleMaxLines = feed.content.subtitleMaxLines,
                    tags = feed.context.recommendation?.tags ?: emptyList(),
                    images = feed.content.images,
                    info = feed.content.info,
                    link = feed.content.link,
                    button1 = feed.content.buttons?.getOrNull(0),
                    button2 = feed.content.buttons?.getOrNull(1),
                    priceBase = feed.content.price?.base,
                    priceSale = feed.content.price?.sale,
                    priceDiscountRate = feed.content.price?.discountRate,
                    scrapable = feed.content.scrapable
            )
        }
    }
}
