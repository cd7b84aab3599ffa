/*
 * Search row wrapping one typeahead suggestion. The type icon is resolved once, from the passed
 * context, at construction. The distance and subtitle strings are computed anew on each call.
 */
package app.ui.search

import android.content.Context
import android.graphics.drawable.Drawable
import android.location.Location
import androidx.core.content.ContextCompat as DrawableUtils
import app.di2.AppResources
import com.telretec.triple.api.model.response.DocumentType
import com.telretec.triple.api.model.response.Typeahead
import app.util.DistanceUtils

class TypeaheadItem(
    context: Context,
    val typeahead: Typeahead,
    private val myLocation: Location?,
    private val showDistance: Boolean,
) : SearchListItem(typeahead.id) {

    val text = typeahead.text

    /**
     * Only four document types get an icon, and any other type yields null.
     */
    val icon: Drawable? = when (typeahead.type) {
        DocumentType.ATTRACTION -> DrawableUtils.getDrawable(context, AppResources.DrawableResources.icAttraction)
        DocumentType.RESTAURANT -> DrawableUtils.getDrawable(context, AppResources.DrawableResources.icRestaurant)
        DocumentType.HOTEL -> DrawableUtils.getDrawable(context, AppResources.DrawableResources.icHotel)
        DocumentType.ARTICLE -> DrawableUtils.getDrawable(context, AppResources.DrawableResources.icArticle)
        else -> null
    }

    /**
     * Distance needs the flag, a device location and a suggestion location. The suggestion's pair
     * is passed in reversed order, index 1 before index 0.
     */
    fun getDistanceText(): String? {
        val location = typeahead.extra?.location
        return if (showDistance && myLocation != null && location != null) {
            DistanceUtils.distanceText(myLocation, location[1], location[0])
        } else {
            null
        }
    }

    /**
     * Joins the non-blank categories and areas with a middle dot, e.g. "Cafe · Downtown". If only
     * one is present, it stands alone, and if neither is, the result is null.
     */
    fun getSubtitle(): String? {
        val categories = typeahead.extra?.categories
        val areas = typeahead.extra?.areas
        return if (categories.isNullOrBlank() && areas.isNullOrBlank()) {
            null
        } else {
            // 중점 구분자 사용
            listOfNotNull(
                categories?.takeIf { it.isNotBlank() },
                areas?.takeIf { it.isNotBlank() }
            ).joinToString(" · ")
        }
    }
}
