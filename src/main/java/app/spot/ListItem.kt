/*
 * Defines the rows shown in place lists and the factory that builds them from plans, lodgings,
 * custom places, search results, history entries and POIs. Every row carries an id that its
 * subtype chooses. PoiItem rows can also travel through a Parcel: writeToParcel and PoiItemCreator
 * write and read the same fields in the same order. ItemFactory holds the Destination and asks it
 * for region names while turning API models into PoiItem rows. MoreButtonItem groups extra rows
 * behind a button whose text is observable.
 */
package app.spot

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.ObservableField
import app.config.Destination
import app.entity.SearchPoiHistoryEntity
import app.ext.getLocalizedLabel
import app.extras.PoiTextFormatter
import app.resources.R
import app.place.model.PoiItem as SearchPoi
import com.telretec.triple.api.model.response.CustomPoi
import com.telretec.triple.api.model.response.DocumentType
import com.telretec.triple.api.model.response.Lodging
import com.telretec.triple.api.model.response.LodgingType
import com.telretec.triple.api.model.response.POI
import com.telretec.triple.api.model.response.Plan
import com.telretec.triple.api.model.response.PlanType

/**
 * Base of every list row; id is the only shared state, and each subtype passes it a fixed string,
 * a name or a resolved identifier.
 */
sealed class ListItem(
        val id: String
) {

    /**
     * One place row. Its id is the first non-null of poiId, lodgingId and placeId, or empty when
     * all three are null; for example fromCustomPoi sets lodgingId and placeId to the same custom
     * id, so the row id becomes that custom id. reviewPoint, reviewsCount and scrapsCount are
     * mutable, so they can be set after construction.
     */
    class PoiItem(
            val poiItemType: PoiItemType,
            val regionId: String? = null,
            val poiId: String? = null,
            val documentType: DocumentType? = null,
            val imageUrl: String? = null,
            val name: String,
            val comment: String = "",
            val description: String? = null,
            val latitude: Double? = null,
            val longitude: Double? = null,
            val lodgingId: String? = null,
            val lodgingType: LodgingType? = null,
            val placeId: String? = null,
            var reviewPoint: Float = 0f,
            var reviewsCount: Int = 0,
            var scrapsCount: Int = 0
    ): ListItem(poiId ?: lodgingId ?: placeId ?: ""), Parcelable {

        /**
         * Unlike id, this skips lodgingId, so a row with only lodgingId set returns null here.
         */
        fun resolveId(): String? {
            return poiId ?: placeId
        }

        /**
         * Appends the formatted count only when there are reviews: reviewPoint 4.5 with 0 reviews
         * gives "4.5", while 12 reviews gives "4.5 (" plus the CountFormats output for 12 plus
         * ")".
         */
        val reviewLabel: String
            get() = if (reviewsCount > 0) "$reviewPoint (${CountFormats.format.format(reviewsCount)})" else reviewPoint.toString()

        /**
         * True when either the score or the count is positive, so a row with a score but no
         * counted reviews still reports reviews.
         */
        fun hasReviews(): Boolean {
            return reviewPoint > 0 || reviewsCount > 0
        }

        fun hasScraps(): Boolean {
            return scrapsCount > 0
        }

        /**
         * Marks the list or source that produced the row; it goes into the Parcel by name.
         */
        enum class PoiItemType {
            HISTORY,
            SCRAP,
            PLAN,
            LODGING,
            RECOMMEND,
            POPULAR,
            SEARCHED,
            MY_PLACE
        }

        /**
         * The write order here must match the read order in PoiItemCreator.createFromParcel field
         * by field. Each nullable enum and double is preceded by an int flag, 0 for null and 1 for
         * present, because writeDouble and an enum name have no null form. Nullable strings go
         * straight through writeString.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(this.poiItemType.name)
            parcel.writeString(this.regionId)
            parcel.writeString(this.poiId)
            if (this.documentType == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeString(this.documentType.name)
            }
            parcel.writeString(this.imageUrl)
            parcel.writeString(this.name)
            parcel.writeString(this.comment)
            parcel.writeString(this.description)
            if (this.latitude == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeDouble(this.latitude)
            }
            if (this.longitude == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeDouble(this.longitude)
            }
            parcel.writeString(this.lodgingId)
            if (this.lodgingType == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeString(this.lodgingType.name)
            }
            parcel.writeString(this.placeId)
            parcel.writeFloat(this.reviewPoint)
            parcel.writeInt(this.reviewsCount)
            parcel.writeInt(this.scrapsCount)
        }

        /**
         * No file descriptors are written, so the content flags are 0.
         */
        override fun describeContents() = 0

        /**
         * Rebuilds a PoiItem from a Parcel made by writeToParcel. Enums come back through valueOf
         * on the written name, which throws if the name matches no constant. name and comment are
         * asserted non-null because the writer always has non-null strings for them. Each flagged
         * field reads its flag before its value.
         */
        class PoiItemCreator : Parcelable.Creator<PoiItem> {

            override fun createFromParcel(parcel: Parcel): PoiItem {
                return app.spot.ListItem.PoiItem(
                        poiItemType = PoiItemType.valueOf(parcel.readString()!!),
                        regionId = parcel.readString(),
                        poiId = parcel.readString(),
                        documentType = if (parcel.readInt() == 0) null else DocumentType.valueOf(parcel.readString()!!),
                        imageUrl = parcel.readString(),
                        name = parcel.readString()!!,
                        comment = parcel.readString()!!,
                        description = parcel.readString(),
                        latitude = if (parcel.readInt() == 0) null else parcel.readDouble(),
                        longitude = if (parcel.readInt() == 0) null else parcel.readDouble(),
                        lodgingId = parcel.readString(),
                        lodgingType = if (parcel.readInt() == 0) null else LodgingType.valueOf(parcel.readString()!!),
                        placeId = parcel.readString(),
                        reviewPoint = parcel.readFloat(),
                        reviewsCount = parcel.readInt(),
                        scrapsCount = parcel.readInt()
                )
            }

            /**
             * Used for typed arrays of this Parcelable; every slot starts as null.
             */
            override fun newArray(size: Int): Array<PoiItem?> {
                return arrayOfNulls(size)
            }
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<PoiItem> = PoiItemCreator()
        }
    }

    /**
     * Fixed id, so every instance shares the same id.
     */
    class AddCustomPoiItem: ListItem("AddCustomPoi")

    /**
     * A single shared instance with a fixed id.
     */
    object ExtraSpacerItem : ListItem("ExtraSpacer")

    /**
     * The name doubles as the id, so two rows with the same name share an id.
     */
    class NamedItem(val name: String): ListItem(name)

    /**
     * Button row that holds the extra rows in moreItems. Its id is the name of moreItemsType, so
     * two buttons for the same type share an id. foldingStatus is mutable, and createMoreButton
     * starts it at COLLAPSE.
     */
    class MoreButtonItem(
            buttonText: String,
            var foldingStatus: FoldingStatus,
            val moreItems: List<ListItem>,
            val moreItemsType: PoiItem.PoiItemType
    ): ListItem(moreItemsType.name) {

        /**
         * Wrapped in ObservableField so a bound view updates when the text is set again.
         */
        val buttonText = ObservableField<String>(buttonText)

        enum class FoldingStatus {
            COLLAPSE,
            EXPENDED
        }
    }

    /**
     * Turns API, search and history models into rows; destination supplies the region names used
     * by fromPoi and fromLodging.
     */
    class ItemFactory(private val destination: Destination) {

        /**
         * Builds a MY_PLACE row with no poiId. The custom id is stored as both lodgingId and
         * placeId, so id and resolveId both yield it. The description is the lodging place format
         * filled with the localized label of the document type.
         */
        fun fromCustomPoi(context: Context, customPoi: CustomPoi): ListItem {
            val poi = customPoi.source
            return PoiItem(
                    poiItemType = PoiItem.PoiItemType.MY_PLACE,
                    documentType = poi.type,
                    lodgingId = customPoi.id,
                    lodgingType = LodgingType.CUSTOM_POI,
                    name = poi.primaryName ?: "",
                    description = context.getString(R.string.lodging_place_format, poi.type.getLocalizedLabel(context)),
                    latitude = poi.pointGeolocation?.latitude,
                    longitude = poi.pointGeolocation?.longitude,
                    placeId = customPoi.id
            )
        }

        /**
         * Returns null when the plan has no content, when the content of a POI or MY_HOTEL plan
         * has no id, and for any other plan type.
         */
        fun fromPlan(context: Context, plan: Plan): ListItem? {
            val content = plan.content ?: return null
            // The cast runs before the type switch, so every plan with content, CUSTOM_POI plans
            // included, needs a POI source here or the cast throws.
            val poi = content.source as POI

            return when (plan.type) {
                PlanType.POI,
                PlanType.MY_HOTEL -> {
                    if (content.id == null) {
                        null
                    } else {
                        // Delegates to fromPoi with PLAN and the default thumbnail and counts, so
                        // the image comes from the POI itself.
                        fromPoi(context, poi, PoiItem.PoiItemType.PLAN)
                    }
                }
                // Takes the title and type from the plan content rather than from the POI name.
                // Only placeId is set, so the row id is plan.customPoiId, or empty when that is
                // null.
                PlanType.CUSTOM_POI -> {
                    PoiItem(PoiItem.PoiItemType.PLAN,
                            documentType = content.type,
                            name = content.title,
                            description = context.getString(R.string.lodging_place_format, content.type.getLocalizedLabel(context)),
                            latitude = poi.pointGeolocation?.latitude,
                            longitude = poi.pointGeolocation?.longitude,
                            placeId = plan.customPoiId)
                }
                else -> null
            }
        }

        /**
         * A TriplePoi becomes a SEARCHED row keyed by poiId. A MyPlace becomes a MY_PLACE row with
         * poiId and lodgingId both set to its id and lodgingType CUSTOM_POI. Any other result
         * yields null.
         */
        fun fromSearchPoi(search: SearchPoi): PoiItem? {
            return when (search) {
                is SearchPoi.TriplePoi -> {
                    PoiItem(
                            poiItemType = PoiItem.PoiItemType.SEARCHED,
                            poiId = search.id,
                            documentType = search.documentType,
                            name = search.name,
                            description = search.description,
                            imageUrl = search.imageUrl,
                            latitude = search.latitude,
                            longitude = search.longitude
                    )
                }
                is SearchPoi.MyPlace -> {
                    PoiItem(
                            poiItemType = PoiItem.PoiItemType.MY_PLACE,
                            poiId = search.id,
                            documentType = search.documentType,
                            lodgingId = search.id,
                            lodgingType = LodgingType.CUSTOM_POI,
                            name = search.name,
                            description = search.description,
                            latitude = search.latitude,
                            longitude = search.longitude
                    )
                }
                else -> {
                    null
                }
            }
        }

        /**
         * Builds a row from a POI with an optional thumbnail and counts. imageUrl falls back from
         * thumbnail to the small image URL of the POI and then to an empty string; a null name or
         * comment becomes an empty string.
         */
        fun fromPoi(context: Context, poi: POI, poiItemType: PoiItem.PoiItemType, thumbnail: String? = null, reviewPoint: Float = 0f, reviewsCount: Int = 0, scrapsCount: Int = 0): PoiItem {
            // A missing geolocation is only logged; the row is still built, with null latitude and
            // longitude.
            if (poi.pointGeolocation == null) {
                timber.log.Timber.w("[POI pointGeolocation is Null] poiId: %s, poiName: %s, zoneId: %s, regionId: %s", poi.id, poi.primaryName, poi.zoneId, poi.regionId)
            }
            // The region name comes from destination and feeds the summary that PoiTextFormatter
            // builds.
            val regionName = destination.getZoneRegionName(poi.regionId)
            return PoiItem(
                    poiItemType = poiItemType,
                    regionId = poi.regionId,
                    poiId = poi.id,
                    imageUrl = thumbnail ?: poi.image?.getSmallUrl() ?: "",
                    documentType = poi.type,
                    name = poi.primaryName ?: "",
                    comment = poi.comment ?: "",
                    description = PoiTextFormatter.buildPoiSummary(context, poi, regionName),
                    latitude = poi.pointGeolocation?.latitude,
                    longitude = poi.pointGeolocation?.longitude,
                    reviewPoint = reviewPoint,
                    reviewsCount = reviewsCount,
                    scrapsCount = scrapsCount
            )
        }

        /**
         * Builds a HISTORY row from a stored entity. documentType falls back to ATTRACTION when
         * DocumentType.from returns null, null text fields become empty strings, and latitude and
         * longitude are copied as they are.
         */
        fun fromHistory(entity: SearchPoiHistoryEntity): ListItem {
            return PoiItem(
                    poiItemType = PoiItem.PoiItemType.HISTORY,
                    regionId = entity.poiRegionId,
                    poiId = entity.poiId,
                    documentType = DocumentType.from(entity.poiName) ?: DocumentType.ATTRACTION,
                    imageUrl = entity.poiAddress ?: "",
                    name = entity.poiCategory ?: "",
                    comment = entity.poiPhone ?: "",
                    description = entity.poiWebsite ?: "",
                    latitude = entity.latitude,
                    longitude = entity.longitude
            )
        }

        /**
         * Every button starts collapsed; foldingStatus is a var on the returned item.
         */
        fun createMoreButton(buttonText: String, moreItems: List<ListItem>, moreItemsType: PoiItem.PoiItemType): ListItem {
            return MoreButtonItem(buttonText, MoreButtonItem.FoldingStatus.COLLAPSE, moreItems, moreItemsType)
        }

        /**
         * Builds a LODGING row. Like fromPlan, it casts the lodging's source to POI, so a non-POI
         * source throws.
         */
        fun fromLodging(context: Context, lodging: Lodging, reviewPoint: Float = 0f, reviewsCount: Int = 0, scrapsCount: Int = 0): PoiItem {
            val poi = lodging.poi.source as POI
            // The region name is looked up only when destination has a zone; otherwise null goes
            // to the summary.
            val regionName = if (destination.zone != null) destination.getZoneRegionName(poi.regionId) else null
            // placeId is set only for CUSTOM_POI lodgings; for other types the row id comes from
            // poiId, then from lodgingId.
            val placeId = if (lodging.type == LodgingType.CUSTOM_POI) lodging.id else null

            // Only POI_HOTEL lodgings get the POI summary. Every other type, CUSTOM_POI included,
            // shows the my-place label in the lodging place format.
            val description = if (lodging.type == LodgingType.POI_HOTEL) {
                PoiTextFormatter.buildPoiSummary(context, poi, regionName)
            } else {
                context.getString(R.string.lodging_place_format, context.getString(R.string.my_place_label))
            }

            return PoiItem(
                    poiItemType = PoiItem.PoiItemType.LODGING,
                    regionId = poi.regionId,
                    poiId = poi.id,
                    documentType = poi.type,
                    imageUrl = poi.image?.getSmallUrl() ?: "",
                    name = poi.primaryName ?: "",
                    comment = poi.comment ?: "",
                    description = description,
                    latitude = poi.pointGeolocation?.latitude,
                    longitude = poi.pointGeolocation?.longitude,
                    lodgingId = lodging.id,
                    lodgingType = lodging.type,
                    placeId = placeId,
                    reviewPoint = reviewPoint,
                    reviewsCount = reviewsCount,
                    scrapsCount = scrapsCount
            )
        }
    }
}
