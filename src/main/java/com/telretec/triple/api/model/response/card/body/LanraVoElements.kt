/*
 * Card body element that exposes a user count, read through value, then travelingUsers, then its
 * count field.
 */
package com.telretec.triple.api.model.response.card.body

import java.io.Serializable

data class LanraVoElements(

        private val value: Value

) : Element() {

    val userCount: Int
        get() = value.travelingUsers.count

    data class Value(

            val travelingUsers: TravelingUsers

    ) : Serializable

    data class TravelingUsers(

            val count: Int

    ) : Serializable
}
