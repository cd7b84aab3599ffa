package app.zone

/**
 * Builds a "zone_id" event parameter pair whose value may be null.
 */
fun String?.zoneIdPair() = "zone_id" to this

fun zoneIdPair(zoneId: String?) = zoneId.zoneIdPair()
