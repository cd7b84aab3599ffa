/*
 * Records a traveling-user count together with the time it was recorded.
 */
package com.telretec.triple.api.model.response.lanravo

import java.util.Date

data class TravelingUsers(
        val count: Int,
        val recordedAt: Date
)
