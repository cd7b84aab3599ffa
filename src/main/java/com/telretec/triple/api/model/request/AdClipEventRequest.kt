/*
 * Request body for an ad clip event. The from factory turns the enum into its string value and
 * leaves duration null by default.
 */
package com.telretec.triple.api.model.request

data class AdClipEventRequest(
    val eventType: String,
    val duration: Float?,
) {
    companion object {

        fun from(
            eventType: AdClipEventType,
            duration: Float? = null,
        ): AdClipEventRequest {
            return AdClipEventRequest(
                eventType = eventType.value,
                duration = duration,
            )
        }
    }
}
