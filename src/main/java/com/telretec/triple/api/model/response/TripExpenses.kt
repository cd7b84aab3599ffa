/*
 * Groups a trip with its companions, departed users, currencies, expenses and totals; only
 * leavedUserList may be null.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

data class TripExpenses(

        val trip: Trip,
        val companionUserList: List<User>,
        val leavedUserList: List<User>?,
        val currencyList: List<Currency>,
        val expenseList: List<Expense>,
        val totalAmountList: List<AmountByCurrency>

) : Serializable
