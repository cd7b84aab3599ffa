/*
 * Wraps an itinerary model for display by forwarding its fields and turning its night count into a
 * localized day-range label. Equality and hashing depend only on the wrapped model.
 */
package app.feature.profile

import com.telretec.triple.R
import android.content.Context
import app.community.model.ItineraryModel
import app.di2.ResourceIds2
import com.telretec.triple.api.model.response.Image
import com.telretec.triple.api.model.response.User

class ItineraryUiModel(val model: ItineraryModel) {

    val id: String get() = model.id

    val images: List<Image> get() = model.images

    /**
     * Holds the model's nights count, and formatDayRange derives the day count from it.
     */
    val dayNumber: Int? get() = model.nightsCount

    val title: String? get() = model.title

    val user: User get() = model.user

    /**
     * A null count gives an empty string and zero gives the day-trip label. Otherwise the format
     * gets nights and nights plus one, so 2 nights supplies 2 and 3.
     */
    fun formatDayRange(context: Context): String {
        val days = dayNumber ?: return ""
        if (days == 0) {
            return context.getString(R.string.itineraryDayTrip)
        }
        return context.getString(R.string.itineraryNightsDays, days, days + 1)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ItineraryUiModel

        if (model != other.model) return false

        return true
    }

    override fun hashCode(): Int {
        return model.hashCode()
    }

    override fun toString(): String {
        return "ItineraryUiModel(model=$model)"
    }
}
