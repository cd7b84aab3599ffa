/*
 * Mileage summary with privately settable badges, level and points.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

class Mileage : Serializable {

    var badges: List<Badge>? = null
        private set

    var level: Int = 0
        private set

    var point: Int = 0
        private set

    /**
     * Icon URL of the first badge, or null when badges is null or empty or that icon is missing.
     */
    val badgeUrl: String?
        get() {
            if (badges?.isNotEmpty() == true) {
                badges?.let {
                    return it[0].icon?.imageUrl
                }
            }
            return null
        }
}
