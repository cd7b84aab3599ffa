/*
 * Turns trips into player cards, giving each a background that cycles through three colors. The
 * list ends with an add item.
 */
package app.section

import app.di2.AppResources
import app.servicemain.PlayerItemModel
import com.telretec.triple.api.model.response.Trip

class MapTripCards {
    fun map(input: List<Trip>): List<PlayerItemModel> {
        val items = mutableListOf<PlayerItemModel>()
        // With no trips, not even the add item is returned.
        if (input.isEmpty()) return emptyList()
        // The color index is index % 3, so the fourth trip (index 3) wraps back to the first
        // color.
        input.forEachIndexed { index, trip ->
            val backgroundRes = colors.getOrElse(index % colors.size) {
                AppResources.DrawableResources.tripCardColor1
            }
            items.add(PlayerItemModel.TripItemModel(trip, backgroundRes))
        }
        items.add(PlayerItemModel.AddItemModel)
        return items
    }

    private val colors = listOf(
        AppResources.DrawableResources.tripCardColor1,
        AppResources.DrawableResources.tripCardColor2,
        AppResources.DrawableResources.tripCardColor3,
    )
}
