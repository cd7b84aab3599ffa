/*
 * Abstract serializable base carrying an optional trip id and destination id.
 */
package app.map

import app.config.DestinationId
import java.io.Serializable

abstract class Trip2(val tripId: String?, val destinationId: DestinationId?) :
  Serializable
