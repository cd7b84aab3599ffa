/*
 * Maps each TagType to its label string through the given Context; the when must cover every
 * constant, so a new TagType needs a branch here.
 */
package app.trip.tag

import com.telretec.triple.R
import android.content.Context
import androidx.annotation.StringRes
import app.resources.ResourceIds
import com.telretec.triple.api.model.response.TagType

fun TagType.toLabel(context: Context): String {
    @StringRes val labelResId: Int = when (this) {
        TagType.DAYS -> R.string.tagTypeDaysLabel
        TagType.MONTH -> R.string.tagTypeMonthLabel
        TagType.PREFERENCE -> R.string.tagTypePreferenceLabel
    }

    return context.getString(labelResId)
}
