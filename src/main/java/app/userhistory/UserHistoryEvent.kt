package app.userhistory

/**
 * Each constant holds the event path string sent to the user history API.
 */
enum class UserHistoryEvent(val path: String) {
    VISIT_DESTINATION_MAIN("general:visit:destination:v1")
}
