/*
 * Holds a trip with its companion users and currencies as one Serializable value.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

data class TripExpensesRelated(val trip: Trip,
                               val companionUserList: List<User>,
                               val leavedUserList: List<User>?,
                               val currencyList: List<Currency>,
                               ): Serializable
