/*
 * Callback that is told which region filter the user chose.
 */
package app.feature.item

interface RegionListener {
    fun onRegionSelected(tag: RegionFilter)
}
