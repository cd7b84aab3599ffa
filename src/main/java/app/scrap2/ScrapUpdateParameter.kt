/*
 * Holds the fields that a scrap update needs. fromModelWithRegion copies the ids, the content type
 * and the comment's current value out of a ScrapItemUiModel. fromModel takes the region id from a
 * Destination and delegates to it.
 */
package app.scrap2

import app.config.Destination
import app.scrap.ui.ScrapItemUiModel
import com.telretec.triple.api.model.response.ScrapType

data class ScrapUpdateParameter(
    val scrapId: String,
    val type: ScrapType,
    val objectId: String,
    val comment: String?,
    val regionId: String?,
) {
    companion object {
        fun fromModel(model: ScrapItemUiModel, destination: Destination): ScrapUpdateParameter {
            return fromModelWithRegion(model, destination.regionId)
        }

        fun fromModelWithRegion(model: ScrapItemUiModel, regionId: String?): ScrapUpdateParameter {
            val scrap = model.scrap
            return ScrapUpdateParameter(scrap.id, scrap.content.type, scrap.content.id, model.comment.value, regionId)
        }
    }
}
