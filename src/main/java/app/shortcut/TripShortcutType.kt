/*
 * Enumerates shortcut kinds, each tied to the path string sent as the intent action.
 */
package app.shortcut

enum class TripShortcutType(private val path: String) {
    TRIP_PLANNING(path = "/shortcuts/trip-planning"),
    TRIP_EXPENSES(path = "/shortcuts/trip-expenses"),
    TRIP_TOOLS(path = "/shortcuts/trip-tools"),
    TRIP_AROUND_POI(path = "/shortcuts/trip-around-poi"),
    UNDEFINED(path = "");

    companion object {
        fun fromAction(action: String): TripShortcutType {
            // Linear exact match on path; any unmatched action maps to UNDEFINED.
            return entries.firstOrNull { it.getPath() == action } ?: UNDEFINED
        }
    }

    fun getPath(): String {
        return path
    }
}
