/*
 * Converts API models (POIs, documents, plans, plan list items, scraps, products) into Spot
 * objects. Most paths go through buildFromPoi, which copies the fields shared by POIs.
 * buildFromDocument adds a hotel's rating and price plus review figures, and createFromProduct
 * covers TNA products. Both plan converters then set each spot's scrap state through ScrapLogic
 * and fill a region name only for zone-only destinations. Unsupported document or resource types
 * throw instead of yielding a spot.
 */
package app.spot

import android.content.res.Resources
import app.config.Destination
import app.config.isZoneOnly
import app.di2.AppResources
import app.extras.PoiTextFormatter
import app.extension2.orZero
import app.feature.selection.MyHotelItem
import app.feature.selection.MyPlaceItem
import app.feature.selection.PlanItem
import app.feature.selection.PlanTnaItem
import app.feature.selection.PoiItem
import app.logic.ScrapLogic
import com.telretec.triple.api.model.response.Document
import com.telretec.triple.api.model.response.DocumentType
import com.telretec.triple.api.model.response.HasReview
import com.telretec.triple.api.model.response.Hotel
import com.telretec.triple.api.model.response.Lodging
import com.telretec.triple.api.model.response.POI
import com.telretec.triple.api.model.response.Plan
import com.telretec.triple.api.model.response.Product
import com.telretec.triple.api.model.response.ResourceType
import com.telretec.triple.api.model.response.ScrapContent
import com.telretec.triple.api.model.response.ScrapType
import com.telretec.triple.api.model.response.SimpleScrap

object SpotFactory {

    /**
     * Starts from the plain POI spot, then replaces category with a label picked by the POI's type
     * and area with a fixed custom-place label; the custom id and category flag are stored as
     * given.
     */
    fun createCustomPoi(resources: Resources, customPoiId: String, source: POI, customPoiHasCategory: Boolean): Spot {
        return fromPoi(source).apply {
            category = resources.getString(PoiTextFormatter.getDocumentTypeStringRes(source.type))
            area = resources.getString(AppResources.ResourceIds2.customPlaceArea)
            this.customPoiId = customPoiId
            this.customPoiHasCategory = customPoiHasCategory
        }
    }

    /**
     * Type is fixed to LODGING whatever the wrapped POI's document type is, and the lodging itself
     * is kept on the spot.
     */
    fun createFromLodging(lodging: Lodging): Spot {
        return buildFromDocument(SpotType.LODGING, lodging.poi)
            .apply { this.lodging = lodging }
    }

    /**
     * Type is fixed to HOTEL, and poiId is reset to the document's id in place of the id copied
     * from its source POI.
     */
    fun createFromMyHotel(myHotelId: String?, document: Document<out POI>): Spot {
        return buildFromDocument(SpotType.HOTEL, document)
            .apply {
                poiId = document.id
                this.myHotelId = myHotelId
            }
    }

    suspend fun fromPlan(
        resources: Resources,
        plans: List<Plan>,
        scrapLogic: ScrapLogic,
        destination: Destination?,
    ): List<Spot> {
        // A plan with content becomes a custom POI when it has a customPoiId and a document spot
        // otherwise; a plan with only a TNA product becomes a product spot tagged with the plan
        // id; a plan with neither is dropped.
        val spots = plans.mapNotNull {
            when {
                // A missing category flag counts as false.
                it.content != null -> it.customPoiId?.run {
                    it.content!!.source.let { source -> createCustomPoi(resources, this, source, it.customPoiHasCategory ?: false) }
                } ?: fromDocument(it.content!!)
                it.tnaProduct != null -> createFromProduct(it.tnaProduct!!).apply { extraId = it.id.toString() }
                else -> null
            }?.apply {
                // Every spot built here is marked as a plan spot; fromPlanViewModels does not set
                // this flag.
                isPlanSpot = true
            }
        }

        spots.forEach {
            it.scraped.set(scrapLogic.containsScrap(it.poiId))
            // The region name is filled only for zone-only destinations and is reset to null in
            // every other case.
            it.regionName = if (destination.isZoneOnly) destination?.getZoneRegionName(it.regionId) else null
        }
        return spots
    }

    suspend fun fromPlanViewModels(
        resources: Resources,
        planUiModels: List<PlanItem>,
        scrapLogic: ScrapLogic,
        destination: Destination?,
    ): List<Spot> {
        // Only PoiItem, MyHotelItem whose hotel is not missing, MyPlaceItem and expanded
        // PlanTnaItem produce spots, and each needs non-null content or product; every kept spot
        // carries its plan id in extraId.
        val spots = planUiModels.mapNotNull { uiModel ->
            when (uiModel) {
                is PoiItem -> uiModel.content?.let { fromDocument(it) }
                is MyHotelItem -> (if (!uiModel.isMyHotelMissing()) uiModel.content else null)?.let { createFromMyHotel(uiModel.myHotelId, it) }
                is MyPlaceItem -> uiModel.content?.let { createCustomPoi(resources, uiModel.customPoiId, it.source as POI, uiModel.customPoiHasCategory) }
                is PlanTnaItem -> (if (uiModel.isExpanded()) uiModel.tnaProduct else null)?.let { createFromProduct(it) }
                else -> null
            }?.apply {
                extraId = uiModel.planId.toString()
            }
        }

        spots.forEach {
            it.scraped.set(scrapLogic.containsScrap(it.poiId))
            it.regionName = if (destination != null && destination.isZoneOnly) destination.getZoneRegionName(it.regionId) else null
        }
        return spots
    }

    /**
     * Throws IllegalArgumentException for types other than attraction, restaurant or hotel.
     */
    fun fromPoi(poi: POI) = buildFromPoi(poi.type.toSpotType(), poi)

    fun fromDocument(document: Document<out POI>) = buildFromDocument(document.type.toSpotType(), document)

    /**
     * TNA scraps become product spots and attraction, restaurant or hotel scraps become POI spots;
     * any other type throws. The scrap's review and scrap counts then override the ones copied
     * from the source.
     */
    fun fromScrapContent(content: ScrapContent<*>) = when (content.type) {
        ScrapType.TNA -> createFromProduct(content.source as Product)
        ScrapType.ATTRACTION, ScrapType.RESTAURANT, ScrapType.HOTEL -> fromPoi(content.source as POI)
        else -> throw UnsupportedOperationException()
    }.apply {
        reviewPoint = content.reviewPoint
        reviewsCount = content.reviewsCount
        scrapsCount = content.scrapsCount
    }

    /**
     * A missing document type falls back to ATTRACTION, and missing coordinates fall back to 0.0,
     * which puts the spot at latitude 0, longitude 0.
     */
    fun fromPoiItem(model: ListItem.PoiItem): Spot {
        return Spot(
            type = model.documentType?.toSpotType() ?: SpotType.ATTRACTION,
            poiId = model.poiId,
            image = model.imageUrl,
            name = model.name,
            desc = model.description,
            regionId = model.regionId,
            latitude = model.latitude ?: 0.0,
            longitude = model.longitude ?: 0.0
        )
    }

    /**
     * Throws if geolocation is null; the region is the first geotag flagged as a region, or null
     * if there is none.
     */
    fun fromSimpleScrap(scrap: SimpleScrap) = when (scrap.contentType) {
        ResourceType.ATTRACTION, ResourceType.RESTAURANT, ResourceType.HOTEL, ResourceType.TNA -> {
            Spot(
                type = scrap.contentType.toSpotType(),
                poiId = scrap.contentId,
                latitude = scrap.geolocation!!.latitude,
                longitude = scrap.geolocation!!.longitude,
                regionId = scrap.geotags.find { it.isRegion }?.id,
            )
        }
        else -> throw UnsupportedOperationException()
    }

    /**
     * Copies the fields shared by all POI spots and uses the small variant of the image URL.
     */
    private fun buildFromPoi(spotType: SpotType, poi: POI) = Spot(
        type = spotType,
        poiId = poi.id,
        image = poi.image?.getSmallUrl(),
        name = poi.primaryName,
        desc = poi.comment,
        regionId = poi.regionId,
        category = poi.categoriesNames,
        area = poi.areasNames,
        latitude = poi.pointGeolocation.latitude,
        longitude = poi.pointGeolocation.longitude,
        businessHours = poi.businessHours,
        readableBusinessHours = poi.readableBusinessHours,
        hasProduct = poi.hasProduct(),
        vicinity = poi.vicinity,
    )

    /**
     * Hotels also get a star rating and the nightly price as a string, which stays null when there
     * is no price; review figures are copied only when the document implements HasReview.
     */
    private fun buildFromDocument(spotType: SpotType, document: Document<out POI>): Spot {
        val poi = document.source as POI
        return buildFromPoi(spotType, poi).apply {
            if (poi is Hotel) {
                starRating = poi.starRating
                price.set(poi.nightlyPrice?.toString())
            }
            if (document is HasReview<*>) {
                reviewPoint = document.reviewPoint
                reviewsCount = document.reviewsCount
                scrapsCount = document.scrapsCount
            }
        }
    }

    /**
     * Takes the first listed region, throws if the product has no location, and turns a missing
     * review rating or count into 0.
     */
    private fun createFromProduct(product: Product) = Spot(
        type = SpotType.TNA,
        poiId = product.id,
        image = product.getImage().getSmallUrl(),
        name = product.title,
        desc = product.subtitle,
        regionId = product.regions?.firstOrNull(),
        category = product.getPrimaryCategories(),
        area = product.getPrimaryArea(),
        latitude = product.getLocation()!!.latitude,
        longitude = product.getLocation()!!.longitude,
        reviewPoint = product.reviewsRating.orZero().toFloat(),
        reviewsCount = product.reviewsCount.orZero().toInt(),
        scrapsCount = product.scrapsCount.orZero().toInt()
    )

    /**
     * Only the three POI document types map; anything else throws.
     */
    private fun DocumentType.toSpotType() = when (this) {
        DocumentType.ATTRACTION -> SpotType.ATTRACTION
        DocumentType.RESTAURANT -> SpotType.RESTAURANT
        DocumentType.HOTEL -> SpotType.HOTEL
        else -> throw IllegalArgumentException()
    }

    private fun ResourceType.toSpotType() = when (this) {
        ResourceType.ATTRACTION -> SpotType.ATTRACTION
        ResourceType.RESTAURANT -> SpotType.RESTAURANT
        ResourceType.HOTEL -> SpotType.HOTEL
        ResourceType.TNA -> SpotType.TNA
        else -> throw IllegalArgumentException()
    }
}
