/*
 * Lists the six icon kinds a Notification's iconType may take.
 */
package com.telretec.triple.api.model.response

enum class NotificationIconType {
    NOTICE,
    REVIEW,
    WEATHER,
    ETC,
    RECOMMEND,
    URL
}
