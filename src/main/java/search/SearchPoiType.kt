package search

/**
 * What a POI search was opened for: sent as the "searchPoiType" extra by the navigator and read by the
 * POI search screens (TRIP_PLAN lets a picked POI go into the plan, TRIP_EXPENSE picks an expense place).
 */
enum class SearchPoiType {
    DEFAULT,
    TRIP_PLAN,
    TRIP_EXPENSE;

    /** A trip-plan search collects several POIs for the day; the others return the one POI picked. */
    val selectionMode: SelectionMode
        get() = if (this == TRIP_PLAN) SelectionMode.MULTIPLE else SelectionMode.SINGLE
}
