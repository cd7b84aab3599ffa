/*
 * Holds one toggle's settings and decides whether it is live right now from its enabled flag and
 * an optional start and end window.
 */
package com.telretec.triple.featuretoggle.model

import java.util.Date

data class ToggleConfiguration(
    val id: String,
    val name: String?,
    val enabled: Boolean,
    val startDateTime: Date? = null,
    val endDateTime: Date? = null,
    val variant: String? = null,
    val availableVariantValues: List<String>? = null,
    val availableVariantNames: List<String>? = null,
    val params: Map<String, String>? = null,
) {
    fun getParameter(key: String): String? {
        return params?.get(key)
    }

    fun isActivated(): Boolean {
        val currentDateTime = Date()

        // Both bounds are exclusive, so the toggle is off at exactly the start or end instant; a
        // null bound leaves that side open.
        return enabled &&
            (startDateTime == null || startDateTime.before(currentDateTime)) &&
            (endDateTime == null || endDateTime.after(currentDateTime))
    }
}
