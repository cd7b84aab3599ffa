/*
 * Optional icon and label of a badge, read-only outside the class.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

class Badge : Serializable {
    var icon: BadgeIcon? = null
        private set
    var label: String? = null
        private set
}
