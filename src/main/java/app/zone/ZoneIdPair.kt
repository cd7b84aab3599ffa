package app.zone

/**
 * Builds a "zone_id" event parameter pair whose value may be null.
 */
fun String?.eventParam() = "zone_id" to this
