/*
 * Logs a category/action analytics event naming the app the user chose from a share chooser.
 * Labels and extra parameters come from the intent.
 */
package com.telretec.triple.receiver

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import analytics3.FaParam
import dagger.hilt.android.AndroidEntryPoint
import app.ext.getStringOr
import ext.toMap
import javax.inject.Inject
import app.logic.AnalyticsTracker
import resources.R as LR
import sms.ShareBase

@AndroidEntryPoint
class ShareResultReceiver : ShareBase() {

    @Inject
    lateinit var analytics: AnalyticsTracker

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)

        val target = intent.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)

        target ?: return

        // Category and action are read from extras through getStringOr, with general share strings
        // passed as the alternative values.
        val eventCategory = intent.getStringOr("intent_chooser_event_category", context.getString(LR.string.general_share))
        val eventAction = intent.getStringOr("intent_chooser_event_action", context.getString(LR.string.general_button_share))

        val faParam = FaParam().put("method", target.packageName)
        // Entries from an optional bundle extra are merged in after method. A missing or null
        // bundle leaves method as the only parameter.
        if (intent.hasExtra("intent_chooser_event_param")) {
            val eventParam = intent.getBundleExtra("intent_chooser_event_param")
            if (eventParam != null) {
                faParam.addParams(eventParam.toMap())
            }
        }

        analytics.logCategoryAction(eventCategory, eventAction, faParam)
    }
}
