/*
 * Builds a "zone_id" key pair from a string or a ZoneId; a null ZoneId gives a null value.
 */
package app.zone

import com.telretec.triple.api.model.response.ZoneId

fun String?.zoneIdPair() = "zone_id" to this

@JvmName("zoneIdPairOf")
fun zoneIdPair(zoneId: String?) = zoneId.zoneIdPair()

fun ZoneId?.zoneIdPair() = this?.value.zoneIdPair()

@JvmName("zoneIdPairOfZone")
fun zoneIdPair(zoneId: ZoneId?) = zoneId.zoneIdPair()
