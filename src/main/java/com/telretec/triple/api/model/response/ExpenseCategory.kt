/*
 * Lists expense categories.
 */
package com.telretec.triple.api.model.response

enum class ExpenseCategory {

    TOTAL,
    HOTEL,
    FLIGHT,
    VEHICLE,
    FOOD,
    SHOPPING,
    SIGHTSEEING,
    ETC;

    companion object {
        /**
         * Ignores case, so "food" yields FOOD; unknown names fall back to ETC rather than failing.
         */
        fun of(name: String): ExpenseCategory {
            return entries.find {
                it.name.lowercase() == name.lowercase()
            } ?: ETC
        }
    }
}
