/*
 * Shows one reserved hotel on the map. fetchSpots looks up the lodging by trip and hotel id, turns
 * its POI into a single spot, and writes the POI's title into the view stored by bindTitle, so
 * bindTitle must run first for the title to appear.
 */
package map.strategy

import android.content.Context
import android.widget.TextView
import app.config.Destination
import app.logic.LodgingLogic
import app.map.MapOptions
import app.map.MapViewport
import app.spot.Spot
import app.spot.SpotFactory
import com.telretec.triple.api.model.response.LodgingType
import com.telretec.triple.api.model.response.Trip

class MyHotelMapStrategy(
    context: Context,
    private val lodgingLogic: LodgingLogic,
    myHotelId: String,
    private val tripId: String?
) : BaseMapStrategy(context) {

    private val myHotelId = myHotelId

    private val strategyConfig = MapOptions(
        false,
        false,
        true
    )

    override fun getTabType(): MapOptions = strategyConfig

    private var titleView: TextView? = null

    override fun bindTitle(titleView: TextView, trip: Trip?, destination: Destination?) {
        this.titleView = titleView
    }

    override fun supportsDestination(destination: app.config.Destination?): kotlin.Boolean {
        return false
    }

    private fun setTitle(title: String?) {
        titleView?.text = title
    }

    override suspend fun fetchSpots(mapViewport: MapViewport): List<Spot> {
        // 일정 ID 가 없으면 빈 목록
        val myHotelResponse = tripId?.let { lodgingLogic.getLodging(it, LodgingType.RESERVED_HOTEL, myHotelId) } ?: return emptyList()

        setTitle(myHotelResponse.poi.title)

        return listOf(SpotFactory.createFromMyHotel(myHotelId, myHotelResponse.poi))
    }
}
