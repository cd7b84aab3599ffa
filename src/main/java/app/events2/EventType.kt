/*
 * Keys for SubjectBus; each value maps to its own live data channel.
 */
package app.events2

enum class EventType {

    REVIEW_ADD,
    REVIEW_EDIT,
    REVIEW_DELETE,
    PROFILE,
    ITINERARY_ADDED,
    ITINERARY_EDITED,
    ITINERARY_DELETED,
    SCRAP,
    USER_BLOCK
}
