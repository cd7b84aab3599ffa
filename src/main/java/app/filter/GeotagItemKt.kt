/*
 * Sets a GeotagItem's label to the selected geotag's display name, or to a fixed empty-state
 * string when none is picked.
 */
package app.filter

import res.StringIds
import app.util.ResourceText

fun GeotagItem.refresh() {
    updateText()
}

private fun GeotagItem.updateText() {
    val geotag = getSelectedGeotag()
    if (geotag != null) {
        setName(geotag.displayName ?: "")
    } else {
        setName(ResourceText.resolve(StringIds.geotagFilterEmpty))
    }
}
