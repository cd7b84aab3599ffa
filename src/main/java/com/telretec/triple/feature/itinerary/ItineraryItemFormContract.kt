/*
 * Launches ItineraryItemFormActivity with the form content, itinerary id and event type as extras,
 * and reads the edited form back from the same content extra.
 */
package com.telretec.triple.feature.itinerary

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class ItineraryItemFormContract: ActivityResultContract<ItineraryItemFormInput, ItineraryItemForm?>() {

    override fun createIntent(context: Context, input: ItineraryItemFormInput): Intent {
        return Intent(context, ItineraryItemFormActivity::class.java)
            .putExtra("itineraryItemFormContent", input.content)
            .putExtra("itineraryId", input.itineraryId)
            .putExtra("eventType", input.itemEventType)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ItineraryItemForm? {
        // Any result code other than RESULT_OK, or a missing intent, yields null instead of a
        // form.
        return if (resultCode == Activity.RESULT_OK && intent != null) {
            intent.getSerializableExtra("itineraryItemFormContent") as ItineraryItemForm?
        } else {
            null
        }
    }

    companion object
}
