/*
 * Callback contract that the geotag adapter hands to each row binding as its handler.
 */
package app.toolbox.weather

interface GeotagClickListener {
    fun onGeotagClick(model: GeotagItem)
}
