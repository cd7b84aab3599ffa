/*
 * Supplies a directions card with its departure and arrival POI options and stores the user's
 * choices per trip. Options come from the card body: with HOTEL_TO_TERMINAL, hotels are departures
 * and terminals are arrivals, and every other layout swaps them. Choices are saved as records
 * keyed by trip id, the layout name and a "from" or "to" direction, with the POI's primary name
 * kept in note. Loads read only the first value the repository's observed query emits.
 */
package app.syvonia

import app.config.Destination
import app.entity.FenvoRiaOptionEntity
import app.logic.TripLogic
import app.persistence.CardRepository
import com.telretec.triple.api.model.response.POI
import com.telretec.triple.api.model.response.card.FenvoRia
import kotlinx.coroutines.flow.first
import app.logging.Logger

class FenvoRiaDirectionsDataSource(
    private val destination: Destination,
    private val fenvoRiaOptionRepository: CardRepository,
    private val tripLogic: TripLogic
) : FenvoRiaDirections.DataSource {

    private fun getTerminalPois(card: FenvoRia): List<POI>? {
        // Null terminal entries are logged once and then dropped, and entries without a source POI
        // are skipped. The result is null when the card has no terminal list, and callers turn
        // that into an empty list.
        return card.body.terminals?.terminals?.let { list ->
            if (list.any { it == null }) {
                Logger.e(SignatureBannerException("터미널 정보 유효하지 않음"))
            }
            list.filterNotNull().mapNotNull {
                it.source
            }
        }
    }

    override fun saveSelectedPoi(tripId: String?, poi: POI) {
        tripLogic.trackDestination(poi.id, poi.type, poi.regionId)
    }

    override fun getCardKey(card: FenvoRia): String {
        // An empty string stands for a card with no airport.
        return card.body.airport?.airportId ?: ""
    }

    override suspend fun loadDepartureIndex(tripId: String, card: FenvoRia): Int {
        return fenvoRiaOptionRepository.delete(tripId, card.layout.name, "to")
    }

    override suspend fun loadArrivalIndex(tripId: String, card: FenvoRia): Int {
        return fenvoRiaOptionRepository.delete(tripId, card.layout.name, "from")
    }

    override suspend fun saveDepartureRecord(card: FenvoRia, tripId: String, poi: POI): Long {
        // The destination's region id falls back to an empty string when unset. The record keeps
        // the POI's primary name, not its id, so later loads return a name.
        return fenvoRiaOptionRepository.insert(
            FenvoRiaOptionEntity(
                destination.regionId ?: "",
                tripId,
                card.layout.name,
                "from"
            ).apply {
                note = poi.primaryName
            }
        )
    }

    override suspend fun loadArrivalAirportId(tripId: String, card: FenvoRia): String? {
        // Returns the note of the stored "to" record, which saveArrivalRecord fills with the
        // arrival POI's primary name. Returns null when no record exists or the note is empty.
        return fenvoRiaOptionRepository.observe(tripId, card.layout.name, "to").first()?.note
    }

    override suspend fun saveArrivalRecord(card: FenvoRia, tripId: String, poi: POI): Long {
        return fenvoRiaOptionRepository.insert(
            FenvoRiaOptionEntity(
                destination.regionId ?: "",
                tripId,
                card.layout.name,
                "to"
            ).apply {
                note = poi.primaryName
            }
        )
    }

    override fun loadArrivalOptions(card: FenvoRia): List<POI> {
        // A missing hotel or terminal list gives an empty list rather than null.
        return if (card.layout == FenvoRia.Layout.HOTEL_TO_TERMINAL) {
            getTerminalPois(card)
        } else {
            card.body.hotels?.hotels?.mapNotNull { it.source }
        }
            ?: emptyList()
    }

    override suspend fun loadSelectedDepartureId(tripId: String, card: FenvoRia): String? {
        // The note read here is the departure POI's primary name, written by saveDepartureRecord
        // under "from".
        return fenvoRiaOptionRepository.observe(tripId, card.layout.name, "from").first()?.note
    }

    /**
     * Mirrors loadArrivalOptions: the same layout check picks the other list. A hotel-to-terminal
     * card therefore offers hotels here and terminals as arrivals.
     */
    override fun loadDepartureOptions(card: FenvoRia): List<POI> {
        return (
            if (card.layout == FenvoRia.Layout.HOTEL_TO_TERMINAL) {
                card.body.hotels?.hotels?.mapNotNull { it.source }
            } else {
                getTerminalPois(card)
            }
            ) ?: emptyList()
    }
}
