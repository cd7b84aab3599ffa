package app.config

/**
 * True for a zone-level destination, one with no region picked (the same test as
 * Destination.level); false when there is no destination. Callers read it as a property, a
 * call, or pass the destination in.
 */
val Destination?.isZoneOnly: Boolean
    @JvmName("isZoneOnlyValue") get() = this != null && regionId == null

fun Destination?.isZoneOnly(): Boolean = isZoneOnly

@JvmName("isZoneOnlyOf")
fun isZoneOnly(destination: Destination?): Boolean = destination.isZoneOnly
