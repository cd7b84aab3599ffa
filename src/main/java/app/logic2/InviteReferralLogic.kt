/*
 * Drives sharing of the user's invitation through the ShareTemplate steps: the chooser title and
 * icon items, attaching the chosen medium and invitation URL, building the share action, and
 * logging. The sharer created at construction builds the action from the filled data. logEvent
 * reads the invitation code that setReferralMedium stored on that same data object.
 */
package app.logic2

import analytics3.FaParam
import android.content.Context
import app.analytics3.Analytics
import app.analytics4.InviteEvent
import app.logic.AnalyticsTracker
import app.logic.ConfigValues
import app.logic.RemoteStringResolver
import app.logic.UserLogic
import app.model.SelectableItem
import referral.InviteReferralData
import referral.ShareMedium
import share3.InviteSharer as InviteReferralBuilder
import share3.ShareAction as ShareContent

class InviteReferralLogic(
    private val context: Context,
    private val tripleConfig: ConfigValues,
    private val userLogic: UserLogic,
    private val resources: RemoteStringResolver,
    private val analytics: AnalyticsTracker
) : ShareTemplate<InviteReferralData>() {

    /**
     * Uses the invite-specific share title and items rather than the ones the other share logics use.
     */
    private val defaultTitle = Factory.getDefaultTitle(resources)
    override val title: String
        get() = defaultTitle

    /**
     * Built on first access and reused afterwards; this logic uses icon items, while
     * ShareDataLogic and ShareItemLogic use label items.
     */
    override val items: ArrayList<SelectableItem> by lazy {
        Factory.getIconItems(resources)
    }

    private val builder = InviteReferralBuilder(context, resources, tripleConfig)

    // Attaches the chosen medium and the user's invitation URL to the data
    override suspend fun setReferralMedium(data: InviteReferralData, medium: ShareMedium): InviteReferralData {
        val url = userLogic.getInvitationUrl()
        // The incoming object is changed in place and returned, so any other reference to it also
        // sees the new medium and URL.
        return data.apply {
            this.medium = medium
            this.invitationUrl = url
        }
    }

    override fun buildShare(data: InviteReferralData): ShareContent {
        return builder.createAction(data)
    }

    override fun logEvent(data: InviteReferralData, method: String) {
        val category: String? = data.event.category
        // Without a category nothing is logged, neither the category action nor the InviteEvent.
        if (category == null) return

        analytics.logCategoryAction(
            category = category,
            action = resources.getString(data.event.action),
            faParam = FaParam(
                "method" to method, "code" to data.invitationUrl.code
            )
        )
        Analytics.track(InviteEvent(method))
    }
}
