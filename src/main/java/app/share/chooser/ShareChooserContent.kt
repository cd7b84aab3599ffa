/*
 * Describes one share action as a title, a message and a Bundle of extras keyed by the Extras
 * constants. buildBundle writes the purpose and the referral event's category and action first,
 * then calls the subclass hook so each content type adds its own keys.
 */
package app.share.chooser

import android.os.Bundle
import referral.ReferralEvent

internal const val PURPOSE_SHARE_CONTENT = "purpose_share_content"
internal const val PURPOSE_INVITE = "purpose_invite"

abstract class ShareChooserContent(
    val title: String,
    val message: String,
    private val event: ReferralEvent,
    private val purpose: String
) {

    /** Adds the extras specific to the shared content to [bundle]. */
    protected abstract fun addChooserExtras(bundle: Bundle)

    /**
     * addChooserExtras runs last, so a subclass that writes PURPOSE or an event key again replaces
     * the common value already in the bundle.
     */
    fun buildBundle(): Bundle {
        return Bundle().apply {
            putString(Extras.PURPOSE, purpose)
            putString(Extras.EVENT_CATEGORY, event.category)
            putInt(Extras.EVENT_ACTION, event.action)
            addChooserExtras(this)
        }
    }

    companion object Extras {

        private const val PREFIX = "intent_chooser"

        const val PURPOSE = "${PREFIX}_purpose"
        const val EVENT_CATEGORY = "${PREFIX}_event_category"
        const val EVENT_ACTION = "${PREFIX}_event_action"
        const val CONTENT_ID = "${PREFIX}_content_id"
        const val CONTENT_TYPE = "${PREFIX}_content_type"
        const val CONTENT_NAME = "${PREFIX}_content_name"
        const val ZONE_ID = "${PREFIX}_zone_id"
        const val REGION_ID = "${PREFIX}_region_id"
        const val INVITATION_CODE = "${PREFIX}_invitation_code"
        const val TRIP_ID = "${PREFIX}_trip_id"
    }

}
