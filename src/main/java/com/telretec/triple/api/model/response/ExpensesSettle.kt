/*
 * Settlement result pairing per-person expense lists with a list of transfers.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

class ExpensesSettle(
    val expensesList: List<PersonalExpenses>,
    val transferList: List<Transfer>
) : Serializable
