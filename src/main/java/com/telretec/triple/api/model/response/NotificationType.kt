/*
 * Lists the five categories a Notification's category may take.
 */
package com.telretec.triple.api.model.response

enum class NotificationType {
    DIRECTIONS,
    POI,
    REVIEW,
    WEATHER,
    NONE
}
