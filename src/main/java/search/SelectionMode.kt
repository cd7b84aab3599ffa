package search

/**
 * How many POIs a POI search returns: one pick (SINGLE) or a list built up before submitting (MULTIPLE).
 */
enum class SelectionMode {
    SINGLE,
    MULTIPLE,
}
