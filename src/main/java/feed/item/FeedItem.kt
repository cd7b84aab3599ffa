/*
 * Turns feed and ad models into items for a feed list, all subtypes of one sealed hierarchy over
 * BaseItem. fromFeed picks a builder from the FeedModel variant, while ad models go straight
 * through the AdFeedItem and AdBannerItem create functions. Header and undefined items are single
 * shared instances with fixed ids. The other types take their id from the model and define equals
 * and hashCode over their content values only, so observable state, position and index never
 * affect equality. A bundle holds SingleItems built with the bundle's own isNew flag.
 */
package feed.item

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.feed.model.AdBannerModel
import app.feed.model.AdFeedModel
import app.feed.model.FeedModel
import app.impression.Refreshable
import com.telretec.triple.api.model.response.Image
import share.BaseItem

/**
 * The private constructor lets only the nested classes here extend FeedItem. Subclasses that pass
 * no resourceId, resourceType or title keep the empty-string defaults; AdFeedItem and AdBannerItem
 * rely on this.
 */
sealed class FeedItem private constructor(
    override val id: String,
    open val resourceId: String = "",
    open val resourceType: String = "",
    open val title: String = ""
) : BaseItem(id) {

    companion object {
        /**
         * The when has no else branch, so adding a FeedModel variant makes this stop compiling
         * until a branch is added. isNew is passed through unchanged to the item builders.
         */
        fun fromFeed(feed: FeedModel, isNew: Boolean): FeedItem {
            return when (feed) {
                is FeedModel.Single -> SingleItem.create(feed, isNew)
                is FeedModel.Bundle -> BundleItem.create(feed, isNew)
                // Every undefined feed maps to the one shared UndefinedItem, so all such results
                // are equal and identical. Single and Bundle build a new item on each call.
                FeedModel.Undefined -> UndefinedItem.instance
            }
        }
    }

    /**
     * Only the single instance below exists, with the fixed id "header".
     */
    class HeaderItem private constructor() : FeedItem("header") {

        companion object {
            val instance = HeaderItem()
            /**
             * Kept in the companion, so there is one field per process; it holds null until
             * something sets it.
             */
            private val titles: ObservableField<String> = ObservableField()
        }

        /**
         * Each read returns the same companion field, so a value set through any reference is seen
         * by every binding that observes it.
         */
        val titles: ObservableField<String>
            get() = Companion.titles

        /**
         * Every HeaderItem equals every other one, which matches the constant hash code below.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is HeaderItem) return false

            return true
        }

        override fun hashCode(): Int {
            return 1563811319
        }

        override fun toString(): String = "HeaderItem"
    }

    /**
     * Implements Refreshable by supplying progressState. The constructor values are compared in
     * equals; the mutable members declared in the body are not.
     */
    class SingleItem(
        id: String,
        override val resourceId: String,
        override val resourceType: String,
        override val title: String,
        val images: List<FeedImageUiModel>?,
        val subtitle: String?,
        val subtitleMaxLines: Int,
        val info: String?,
        val link: String?,
        val button1: String?,
        val buttonLink1: String?,
        val button2: String?,
        val buttonLink2: String?,
        val priceBase: Double?,
        val priceSale: Double?,
        val priceDiscountRate: Int?,
        val scrapable: Boolean,
        val tags: List<String>,
        private val isNew: Boolean
    ) : FeedItem(id, resourceId, resourceType, title), Refreshable {

        /**
         * Private copy of the constructor id, so the overriding id below has a value of its own
         * that equals and hashCode can read.
         */
        private val itemId = id

        override val id
            get() = itemId

        /**
         * Not part of equals or hashCode, so toggling it leaves the item's identity in diffs
         * unchanged.
         */
        val observableState: ObservableBoolean = ObservableBoolean()

        /**
         * Starts false for every new item.
         */
        override val progressState: ObservableBoolean = ObservableBoolean(false)

        /**
         * Mutable and left out of equals and hashCode, so changing it does not alter equality or
         * the hash.
         */
        var position: Int = 0

        /**
         * Null when images is null or when the list is empty.
         */
        val firstImage: Image?
            get() = images?.firstOrNull()?.image

        /**
         * An empty subtitle counts as missing, the same as null.
         */
        fun hasSubtitle() = !subtitle.isNullOrEmpty()

        fun hasInfo() = !info.isNullOrEmpty()

        /**
         * Any one non-null price value is enough; for example, a discount rate of 10 with both
         * prices null returns true.
         */
        fun hasPrice() = priceBase != null || priceSale != null || priceDiscountRate != null

        /**
         * Compares every constructor value in a fixed order, including isNew. The first mismatch
         * returns false.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SingleItem) return false

            if (itemId != other.itemId) return false
            if (resourceId != other.resourceId) return false
            if (resourceType != other.resourceType) return false
            if (title != other.title) return false
            if (images != other.images) return false
            if (subtitle != other.subtitle) return false
            if (subtitleMaxLines != other.subtitleMaxLines) return false
            if (info != other.info) return false
            if (link != other.link) return false
            if (button1 != other.button1) return false
            if (buttonLink1 != other.buttonLink1) return false
            if (button2 != other.button2) return false
            if (buttonLink2 != other.buttonLink2) return false
            if (priceBase != other.priceBase) return false
            if (priceSale != other.priceSale) return false
            if (priceDiscountRate != other.priceDiscountRate) return false
            if (scrapable != other.scrapable) return false
            if (tags != other.tags) return false
            if (isNew != other.isNew) return false

            return true
        }

        /**
         * Folds the same fields that equals compares, with 31 as the multiplier and 0 for a null
         * value. Items that are equal therefore always get the same hash.
         */
        override fun hashCode(): Int {
            var result = itemId.hashCode()
            result = 31 * result + resourceId.hashCode()
            result = 31 * result + resourceType.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + (images?.hashCode() ?: 0)
            result = 31 * result + (subtitle?.hashCode() ?: 0)
            result = 31 * result + subtitleMaxLines.hashCode()
            result = 31 * result + (info?.hashCode() ?: 0)
            result = 31 * result + (link?.hashCode() ?: 0)
            result = 31 * result + (button1?.hashCode() ?: 0)
            result = 31 * result + (buttonLink1?.hashCode() ?: 0)
            result = 31 * result + (button2?.hashCode() ?: 0)
            result = 31 * result + (buttonLink2?.hashCode() ?: 0)
            result = 31 * result + (priceBase?.hashCode() ?: 0)
            result = 31 * result + (priceSale?.hashCode() ?: 0)
            result = 31 * result + (priceDiscountRate?.hashCode() ?: 0)
            result = 31 * result + scrapable.hashCode()
            result = 31 * result + tags.hashCode()
            result = 31 * result + isNew.hashCode()
            return result
        }

        override fun toString(): String {
            return "SingleItem(id=$itemId, resourceId=$resourceId, resourceType=$resourceType, title=$title, images=$images, subtitle=$subtitle, subtitleMaxLines=$subtitleMaxLines, info=$info, link=$link, button1=$button1, buttonLink1=$buttonLink1, button2=$button2, buttonLink2=$buttonLink2, priceBase=$priceBase, priceSale=$priceSale, priceDiscountRate=$priceDiscountRate, scrapable=$scrapable, tags=$tags, isNew=$isNew)"
        }

        companion object {

            fun create(feed: FeedModel.Single, isNew: Boolean): SingleItem {
                // A null image list stays null rather than becoming empty. Each image is wrapped
                // with the feed id and the whole image list. Button labels and targets are null
                // when the button is missing. A missing scrapable value becomes false.
                return SingleItem(
                    feed.feedId,
                    feed.resourceId,
                    feed.resourceType,
                    feed.title,
                    feed.images?.map { FeedImageUiModel(feedId = feed.feedId, images = feed.images, image = it) },
                    feed.subtitle,
                    // two subtitle lines unless the feed specifies otherwise
                    feed.subtitleMaxLines ?: 2,
                    feed.info,
                    feed.link,
                    feed.button1?.label,
                    feed.button1?.target,
                    feed.button2?.label,
                    feed.button2?.target,
                    feed.priceBase,
                    feed.priceSale,
                    feed.priceDiscountRate,
                    feed.scrapable ?: false,
                    feed.tags,
                    isNew
                )
            }
        }
    }

    /**
     * Passes only id and title to the base class, so resourceId and resourceType stay as empty
     * strings. All fields are non-null strings.
     */
    class AdFeedItem(
        id: String,
        val image: String,
        override val title: String,
        val subtitle: String,
        val info: String,
        val buttonText: String,
        val buttonLink: String
    ) : FeedItem(id, title = title) {

        private val itemId = id

        override val id
            get() = itemId

        /**
         * The subtitle here cannot be null, so only an empty string counts as missing.
         */
        fun hasSubtitle(): Boolean = subtitle.isNotEmpty()

        /**
         * Compares all seven values. The inherited empty resourceId and resourceType are not
         * checked.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AdFeedItem) return false

            if (itemId != other.itemId) return false
            if (image != other.image) return false
            if (title != other.title) return false
            if (subtitle != other.subtitle) return false
            if (info != other.info) return false
            if (buttonText != other.buttonText) return false
            if (buttonLink != other.buttonLink) return false

            return true
        }

        override fun hashCode(): Int {
            var result = itemId.hashCode()
            result = 31 * result + image.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + subtitle.hashCode()
            result = 31 * result + info.hashCode()
            result = 31 * result + buttonText.hashCode()
            result = 31 * result + buttonLink.hashCode()
            return result
        }

        override fun toString(): String {
            return "AdFeedItem(id=$itemId, image=$image, title=$title, subtitle=$subtitle, info=$info, buttonText=$buttonText, buttonLink=$buttonLink)"
        }

        companion object {

            /**
             * Maps the ad's fields across by position: header becomes title, description becomes
             * subtitle, buttonName becomes buttonText and link becomes buttonLink.
             */
            fun create(ad: AdFeedModel): AdFeedItem {
                return AdFeedItem(
                    ad.adsId,
                    ad.image,
                    ad.header,
                    ad.description,
                    ad.info,
                    ad.buttonName,
                    ad.link
                )
            }
        }
    }

    /**
     * Unlike SingleItem, tags, isNew and observableState are private here. Its children are full
     * SingleItems with state of their own.
     */
    class BundleItem(
        id: String,
        override val resourceId: String,
        override val resourceType: String,
        override val title: String,
        val bundle: List<SingleItem>,
        private val tags: List<String>,
        private val isNew: Boolean
    ) : FeedItem(id, resourceId, resourceType, title), Refreshable {

        private val itemId = id

        override val id
            get() = itemId

        private val observableState: ObservableBoolean = ObservableBoolean()

        override val progressState: ObservableBoolean = ObservableBoolean(false)

        /**
         * position and index are mutable and left out of equals and hashCode.
         */
        var position: Int = 0
        var index: Int = 0

        /**
         * bundle is compared element by element using SingleItem.equals. A change in any child,
         * including its order in the list, makes two bundles unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BundleItem) return false

            if (itemId != other.itemId) return false
            if (resourceId != other.resourceId) return false
            if (resourceType != other.resourceType) return false
            if (title != other.title) return false
            if (bundle != other.bundle) return false
            if (tags != other.tags) return false
            if (isNew != other.isNew) return false

            return true
        }

        override fun hashCode(): Int {
            var result = itemId.hashCode()
            result = 31 * result + resourceId.hashCode()
            result = 31 * result + resourceType.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + bundle.hashCode()
            result = 31 * result + tags.hashCode()
            result = 31 * result + isNew.hashCode()
            return result
        }

        override fun toString(): String {
            return "BundleItem(id=$itemId, resourceId=$resourceId, resourceType=$resourceType, title=$title, bundle=$bundle, tags=$tags, isNew=$isNew)"
        }

        companion object {

            /**
             * Each child is built through SingleItem.create with the bundle's isNew flag, so a new
             * bundle marks all its children as new. Each child keeps its own feedId as its id.
             */
            fun create(feed: FeedModel.Bundle, isNew: Boolean): BundleItem {
                return BundleItem(
                    feed.feedId,
                    feed.resourceId,
                    feed.resourceType,
                    feed.title,
                    feed.bundle.map { SingleItem.create(it, isNew) },
                    feed.tags,
                    isNew
                )
            }
        }
    }

    /**
     * Only id reaches the base class, so resourceId, resourceType and title stay as empty strings.
     * Equality uses only id, link and image.
     */
    class AdBannerItem(
        id: String,
        val link: String,
        val image: String
    ) : FeedItem(id) {

        private val itemId = id

        override val id
            get() = itemId

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AdBannerItem) return false

            if (itemId != other.itemId) return false
            if (link != other.link) return false
            if (image != other.image) return false

            return true
        }

        override fun hashCode(): Int {
            var result = itemId.hashCode()
            result = 31 * result + link.hashCode()
            result = 31 * result + image.hashCode()
            return result
        }

        override fun toString(): String {
            return "AdBannerItem(id=$itemId, link=$link, image=$image)"
        }

        companion object {

            /**
             * Copies the ad's id, link and image directly, without checks or defaults.
             */
            fun create(ad: AdBannerModel): AdBannerItem {
                return AdBannerItem(
                    ad.adsId,
                    ad.link,
                    ad.image
                )
            }
        }
    }

    /**
     * Single shared instance with the fixed id "undefined"; fromFeed returns it for every
     * undefined feed.
     */
    class UndefinedItem private constructor() : FeedItem("undefined") {
        companion object {
            val instance = UndefinedItem()
        }

        /**
         * Any two UndefinedItems are equal, matching the constant hash below.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UndefinedItem) return false
            return true
        }

        override fun hashCode(): Int {
            return -1744202823
        }

        override fun toString(): String = "Undefined"
    }
}
