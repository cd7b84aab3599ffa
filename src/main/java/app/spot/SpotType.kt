/*
 * Spot kinds; SpotFactory assigns LODGING directly rather than mapping it.
 */
package app.spot

enum class SpotType {
    ATTRACTION, RESTAURANT, HOTEL, TNA, LODGING
}
