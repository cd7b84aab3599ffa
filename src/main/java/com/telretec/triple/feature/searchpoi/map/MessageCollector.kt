/*
 * Shows each string collected from a flow as a toast on the activity, with emit simply forwarding
 * to showMessage.
 */
package com.telretec.triple.feature.searchpoi.map

import app.extension.showToast
import kotlinx.coroutines.flow.FlowCollector

class MessageCollector(private val activity: SearchPoiMapActivity) : FlowCollector<String> {

    suspend fun showMessage(message: String) {
        activity.showToast(message = message)
    }

    override suspend fun emit(value: String) {
        showMessage(message = value)
    }
}
