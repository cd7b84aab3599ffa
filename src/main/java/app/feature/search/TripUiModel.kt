/*
 * Holds a trip for display together with an observable title that is built on construction and can
 * be rebuilt later through updateTitle.
 */
package app.feature.search

import com.telretec.triple.R
import androidx.databinding.ObservableField
import app.di2.ResourceIds2
import app.util.ResourceText
import com.telretec.triple.api.model.response.Trip
import share.BaseItem

class TripUiModel(
    val trip: Trip
) : BaseItem(trip.id) {

    /**
     * Kept private so only updateTitle writes it; views read it through titleState.
     */
    private val title = ObservableField<String>("")

    val titleState: ObservableField<String>
        get() = title

    /**
     * The first title comes from the trip's own title, so a trip without one shows the geotag
     * fallback at once.
     */
    init {
        updateTitle(trip.tripTitle)
    }

    // Without a custom title, falls back to the first geotag name plus a count of the remaining geotags.
    fun updateTitle(tripTitle: String?) {
        title.set(
            StringBuilder().apply {
                if (tripTitle.isNullOrEmpty()) {
                    append(trip.geotagStyles[0].names?.text)
                    if (trip.geotags.size > 1) {
                        // With three geotags, the suffix is formatted with a count of 2, meaning
                        // the geotags after the first.
                        append(" " + ResourceText.getString(R.string.additionalGeotagsCount, trip.geotags.size - 1))
                    }
                } else {
                    append(tripTitle)
                }
            }.toString()
        )
    }
}
