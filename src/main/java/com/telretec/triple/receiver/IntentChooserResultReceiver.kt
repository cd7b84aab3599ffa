/*
 * Records which app the user picked from a system chooser, using the chosen component and extras
 * that describe why the chooser was opened. Invites log the target package, plus the invitation
 * code and trip id when present. Content shares log the target package and content id, then track
 * a share event shaped by the content type. Any other purpose produces no tracking.
 */
package com.telretec.triple.receiver

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import analytics3.FaParam
import com.telretec.triple.api.model.response.ZoneId
import dagger.hilt.android.AndroidEntryPoint
import app.analytics4.InviteEvent
import javax.inject.Inject
import app.logic.AnalyticsTracker
import resources.R as LR
import app.event2.ShareEvent
import sms.ChooserBase
import app.analytics3.Analytics

@AndroidEntryPoint
class IntentChooserResultReceiver : ChooserBase() {

    companion object

    @Inject
    lateinit var analytics: AnalyticsTracker

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)

        // Reading the extra as a plain Parcelable and checking its type below means a missing or
        // unexpected extra just ends the method.
        val target = intent.getParcelableExtra<Parcelable>(Intent.EXTRA_CHOSEN_COMPONENT)

        if (target !is ComponentName) {
            return
        }

        val purpose = intent.getStringExtra("intent_chooser_purpose")
        val packageName = target.packageName
        val eventCategory = intent.getStringExtra("intent_chooser_event_category")
        // The action extra holds a string resource id, resolved to text here. Without it the
        // action stays null, so the category/action log is skipped, but the typed event below is
        // still tracked.
        val eventAction = if (intent.hasExtra("intent_chooser_event_action"))
            context.getString(intent.getIntExtra("intent_chooser_event_action", LR.string.chooser_event_action_default)) else {
            null
        }

        if (purpose == "purpose_invite") {
            val invitationCode = intent.getStringExtra("intent_chooser_invitation_code")
            val tripId = intent.getStringExtra("intent_chooser_trip_id")

            // code and item_id are added only when their extras are present, so the parameters may
            // hold just the method.
            val param = FaParam().put("method", packageName)
            if (invitationCode != null) {
                param.put("code", invitationCode)
            }
            if (tripId != null) {
                param.put("item_id", tripId)
            }

            if (eventCategory != null && eventAction != null) {
                analytics.logCategoryAction(eventCategory, eventAction, param)
            }

            Analytics.track(InviteEvent(packageName))
        } else if (purpose == "purpose_share_content") {
            val contentType = intent.getStringExtra("intent_chooser_content_type")
            val contentId = intent.getStringExtra("intent_chooser_content_id")
            val contentName = intent.getStringExtra("intent_chooser_content_name")
            val zoneId = intent.getStringExtra("intent_chooser_zone_id")
            val regionId = intent.getStringExtra("intent_chooser_region_id")

            if (eventCategory != null && eventAction != null) {
                analytics.logCategoryAction(
                    eventCategory,
                    eventAction,
                    FaParam(
                        "method" to packageName,
                        "key" to contentId
                    )
                )
            }

            // Web content is tracked with the content id as the URL and the name as the title. Any
            // other type, including null, goes to the general share event with zone and region
            // ids.
            if ("TripleWeb" == contentType) {
                Analytics.track(
                    ShareEvent.Factory.create(
                        url = contentId,
                        title = contentName,
                        method = packageName
                    )
                )
            } else {
                Analytics.track(
                    ShareEvent(
                        type = contentType,
                        itemId = contentId,
                        itemName = contentName,
                        zoneId = zoneId,
                        regionId = regionId,
                        method = packageName,
                    )
                )
            }
        }
    }
}
