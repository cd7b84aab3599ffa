/*
 * Refreshes an existing Spot from scrap content by building a new spot through SpotFactory and
 * copying its descriptive and review fields; type, poiId and coordinates stay unchanged.
 */
package app.spot

import com.telretec.triple.api.model.response.ScrapContent

fun Spot.applyScrapContent(content: ScrapContent<*>) {
    SpotFactory.fromScrapContent(content).let {
        image = it.image
        name = it.name
        regionId = it.regionId
        area = it.area
        category = it.category
        desc = it.desc
        businessHours = it.businessHours
        readableBusinessHours = it.readableBusinessHours
        hasProduct = it.hasProduct
        vicinity = it.vicinity
        reviewPoint = it.reviewPoint
        reviewsCount = it.reviewsCount
        scrapsCount = it.scrapsCount
    }
}
