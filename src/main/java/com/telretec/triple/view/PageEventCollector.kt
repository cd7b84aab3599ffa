package com.telretec.triple.view

import kotlinx.coroutines.flow.FlowCollector
import app.di2.ResourceIds2

class PageEventCollector(
    private val activity: TalveVexActivity,
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        // The emitted page is ignored; every emission logs the same plan page event.
        activity.growthLogic.log(activity.screenName, ResourceIds2.PLAN_PAGE)
    }
}
