/*
 * Holds nested id lists to reorder and a list of ids to delete; both may be null.
 */
package com.telretec.triple.api.model.request

class ExpensesOrderRequest(
        val reorderIds: List<List<Long>>?,
        val deleteIds: List<Long>?
)
