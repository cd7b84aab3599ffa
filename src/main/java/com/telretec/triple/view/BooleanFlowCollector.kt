/*
 * Refreshes plans on every Boolean emission, ignoring the value; page and isRefresh are fixed at
 * construction.
 */
package com.telretec.triple.view

import kotlinx.coroutines.flow.FlowCollector

class BooleanFlowCollector(
    private val activity: TalveVexActivity,
    private val page: Int,
    private val isRefresh: Boolean,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        activity.refreshPlans(page, isRefresh)
    }
}
