/*
 * Currency tool value holding a list of currencies together with a timestamp.
 */
package com.telretec.triple.api.model.response

import java.util.Date

data class ToolCurrency(
    val currencies: List<Currency>,
    val timestamp: Date
) : ToolValue
