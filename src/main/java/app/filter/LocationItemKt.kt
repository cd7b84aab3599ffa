/*
 * Recomputes a LocationItem's label, extra-geotag count and range value from its selection.
 * Non-empty geotags take precedence over the range, and no selection falls back to the default
 * range with an empty-state label.
 */
package app.filter

import res.StringIds
import app.util.DistanceUtils
import app.util.ResourceText

fun LocationItem.refresh() {
    val geotags = getSelectedGeotags()
    val range = getSelectedRange()

    if (geotags.isNullOrEmpty()) {
        if (range != null) {
            getRangeValue().set(getMaxRange())
            setName(ResourceText.resolveFormat(StringIds.locationFilterRange, DistanceUtils.formatDistance(range.toFloat())))
            getCountValue().set(0)
        } else {
            getRangeValue().set(getDefaultRange())
            setName(ResourceText.resolve(StringIds.locationFilterEmpty))
            getCountValue().set(0)
        }
    } else {
        getRangeValue().set(getDefaultRange())

        val count = geotags.count()
        val firstGeotag = geotags.firstOrNull()
        // The label comes from the list entry matching the first selected geotag by both id and
        // type. It is "" if no entry matches.
        val geotag = getGeotagList().firstOrNull {
            firstGeotag?.id == it.id && firstGeotag.type == it.type
        }
        setName(geotag?.name ?: "")

        // The count shows geotags beyond the first, e.g. three selected gives 2 and one gives 0.
        if (count > 1) {
            getCountValue().set(count - 1)
        } else {
            getCountValue().set(0)
        }
    }
}
