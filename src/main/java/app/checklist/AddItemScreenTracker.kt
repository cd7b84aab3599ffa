/*
 * Sends one analytics event per add-item screen action through a single sender bound to the given
 * screen category. Only the device-id event carries a parameter, which is the deviceId passed to
 * the constructor.
 */
package app.checklist

import analytics2.AnalyticsEventSender
import analytics3.FaParam
import app.R
import app.logic.AnalyticsTracker

class AddItemScreenTracker(analyticsLogic: AnalyticsTracker, screenCategory: Int, private val deviceId: String) : AddItemTracker {
    /**
     * Built once per instance, so every event here is sent under the same screenCategory.
     */
    private val analytics = AnalyticsEventSender(analyticsLogic, screenCategory)

    override fun logDeviceId() {
        analytics.send(R.string.fa_add_item_screen_deviceid, FaParam("nol_device_id" to deviceId))
    }

    override fun logAddItemTapped() {
        analytics.send(R.string.fa_add_item_screen_add_item)
    }

    override fun logCustomItemTapped() {
        analytics.send(R.string.fa_add_item_screen_custom_item)
    }

    override fun logSearchTapped() {
        analytics.send(R.string.fa_add_item_screen_search)
    }

    override fun logCancelTapped() {
        analytics.send(R.string.fa_add_item_screen_cancel)
    }
}
