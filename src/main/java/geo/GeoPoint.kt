/*
 * Holds one latitude and longitude pair, serializable through Java serialization.
 */
package geo

import java.io.Serializable

class GeoPoint(val latitude: Double, val longitude: Double): Serializable
