/*
 * Holds one user's expense and paid totals, which Gson reads from the JSON keys expenses and
 * payed.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable
import com.google.gson.annotations.SerializedName

class PersonalExpenses(
    @SerializedName("expenses")
    val expensesAmount: Double,
    @SerializedName("payed")
    val payedAmount: Double,
    val userId: String
) : Serializable
