package com.telretec.triple.api.model.response

import java.io.Serializable
import sl.c_2

/**
 * Amounts are Double, so totals of expenses and payments may carry rounding error.
 */
class PersonalExpenses(
    @c_2("expenses")
    val expensesAmount: Double,
    @c_2("payed")
    val payedAmount: Double,
    val userId: String
) : Serializable
