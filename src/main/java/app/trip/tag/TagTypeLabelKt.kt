package app.trip.tag

import android.content.Context
import androidx.annotation.StringRes
import app.resources.ResourceIds
import com.telretec.triple.api.model.response.TagType

fun TagType.toLabel(context: Context): String {
    // Exhaustive when over the enum, so a new TagType fails compilation until it gets a label.
    @StringRes val labelResId: Int = when (this) {
        TagType.DAYS -> ResourceIds.tagTypeDaysLabel
        TagType.MONTH -> ResourceIds.tagTypeMonthLabel
        TagType.PREFERENCE -> ResourceIds.tagTypePreferenceLabel
    }

    return context.getString(labelResId)
}
