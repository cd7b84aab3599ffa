/*
 * Builds display strings: a geotag region label with an optional view-count suffix, and a duration
 * split into two numbers.
 */
package app.geotag

import android.content.Context
import com.telretec.triple.api.model.response.NamedGeotag
import res.R
import app.ext.CountFormatter

fun formatGeotagTitle(
    context: Context,
    geotags: List<NamedGeotag>,
    viewCount: Long,
    overTwoGeotags: Boolean,
    visibleViewCount: Boolean
): String {
    val count = geotags.size
    val viewCountText = CountFormatter.formatCount(viewCount)

    // The wide form names up to two geotags. Tags A, B, C, D give the multi format with A, B and
    // 2, two tags give "A, B", and one tag or none gives its name or an empty string.
    val region = if (overTwoGeotags) {
        when {
            count > 2 -> context.getString(R.string.geotag_multi_format, geotags[0].name, geotags[1].name, count - 2)
            count == 2 -> geotags.slice(0 until 2).joinToString { it.name }
            else -> geotags.firstOrNull()?.name.orEmpty()
        }
    } else {
        // The narrow form names one tag plus a count of the rest, so tags A, B, C give A and 2.
        if (count > 1) {
            context.getString(R.string.geotag_multi_format_vertical, geotags[0].name, count - 1)
        } else {
            geotags.firstOrNull()?.name.orEmpty()
        }
    }

    val viewCountDescription = if (visibleViewCount) {
        context.getString(R.string.geotag_view_count_format, viewCountText)
    } else {
        ""
    }

    return region + viewCountDescription
}

fun formatDuration(context: Context, duration: Int): String {
    // Uses integer quotient and remainder by 60, so 125 gives 2 and 5.
    return context.getString(R.string.duration_format, duration / 60, duration % 60)
}
