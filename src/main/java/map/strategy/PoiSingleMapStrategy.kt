package map.strategy

import com.telretec.triple.R
import android.content.Context
import android.widget.Button
import android.widget.TextView
import app.animation.ViewAnimator
import app.config.Destination
import app.logging.Logger
import app.logic.ContentLogic
import app.map.MapOptions
import app.map.MapViewport
import app.resources.ResourceIds
import app.spot.Spot
import app.spot.SpotFactory
import kotlin.coroutines.cancellation.CancellationException
import com.telretec.triple.api.model.response.Document
import com.telretec.triple.api.model.response.DocumentType
import com.telretec.triple.api.model.response.POI
import com.telretec.triple.api.model.response.Trip

/**
 * POI를 기준으로 주변을 탐색할 수 있는 전략
 */
class PoiSingleMapStrategy(
    context: Context,
    private val contentLogic: ContentLogic,
    private val documentType: DocumentType,
    private val poiId: String,
    private val tripId: String?,
) : BaseMapStrategy(context) {

    private val strategyParams = MapOptions(
        true,
        false,
        true
    )

    private var spot: Spot? = null
    private var findAgainShown: Boolean = false

    private var titleText: TextView? = null

    override fun getTabType(): MapOptions {
        return strategyParams
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun fetchSpots(mapViewport: MapViewport): List<Spot> {
        return try {
            // The first call (spot still null) loads only the anchor POI; every later call
            // searches around the current viewport instead.
            if (spot != null) {
                // 기준점 반경을 기반으로 검색
                val pois = contentLogic.getPoisByTrip(
                    tripId,
                    mapViewport.zoomLevel,
                    mapViewport.latitude,
                    mapViewport.longitude,
                    size = 20
                ).data.orEmpty()
                // The anchor is dropped from nearby results because it is already added first, so
                // it never appears twice.
                val filteredPois = pois.filter { it.id != poiId }
                val spots = mutableListOf<Spot>()
                // 기준 장소는 변경되지 않으니 맨 위에 한번 만 삽입
                spot?.let { spots.add(it) }
                spots.addAll(
                    toSpotItems(filteredPois).map {
                        it.apply { label = "추천장소" }
                    }
                )
                spots.toList()
            } else {
                // POI 상세 정보를 가져오기
                val poi = contentLogic.getPoi(documentType, poiId) as Document<POI>

                // Caching the anchor in spot is what switches later calls to the nearby-search
                // branch. The title is also set here, because bindTitle may run before this call.
                SpotFactory.fromDocument(poi).also {
                    it.isEmphatic = true
                    it.label = "기준장소"
                    spot = it
                    // 타이틀 설정
                    titleText?.text = it.name
                }.let { listOf(it) }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // Any other failure, including a wrong document cast, yields an empty list rather than
            // propagating.
            Logger.error(e)
            emptyList()
        }
    }

    override fun bindFindAgainButton(findAgainButton: Button, mapViewport: MapViewport) {
        // This runs once per strategy instance. Later calls change neither the button nor the
        // viewport lock.
        if (!findAgainShown) {
            findAgainShown = true
            findAgainButton.setText(R.string.findAgainButtonText)
            ViewAnimator.fadeIn(findAgainButton)

            // 해당 버튼이 보여지기 시작한 시점 부터 viewport 변경 중단
            mapViewport.locked = true
        }
    }

    override fun bindTitle(titleView: TextView, trip: Trip?, destination: Destination?) {
        // 최초 1회는 fetchSpots 호출 후에 POI 상세정보를 가져와서 타이틀 텍스트가 없을 수 있으니, 임시로 보관
        titleText = titleView

        // This is null until the first fetchSpots finishes; that call fills in the text through
        // titleText.
        titleView.text = spot?.name
    }

    override fun supportsDestination(destination: Destination?): Boolean {
        // This strategy never serves a destination.
        return false
    }

    companion object
}
