/*
 * Handles sharing of a community post through ShareTemplate: it supplies the title and label
 * items, passes the post data to its sharer to build the share action, and logs the chosen method
 * under the data's category.
 */
package app.logic2

import analytics3.FaParam
import android.content.Context
import app.logic.AnalyticsTracker
import app.logic.ConfigValues
import app.logic.RemoteStringResolver
import app.logic.UserLogic
import app.model.SelectableItem
import referral.CommunityPostReferralData
import share3.CommunityPostSharer as ShareDataBuilder
import share3.ShareAction as ShareContent

class ShareDataLogic(
    private val context: Context,
    private val tripleConfig: ConfigValues,
    private val userLogic: UserLogic,
    private val resources: RemoteStringResolver,
    private val analytics: AnalyticsTracker,
    ) : ShareTemplate<CommunityPostReferralData>() {

    /**
     * The share title is read once at construction, and title returns that same string.
     */
    private val defaultTitle = Factory.getDefaultTitle(resources)
    override val title: String get() = defaultTitle

    /**
     * Label items are built from the string resolver on first access and then cached for later
     * reads.
     */
    override val items: ArrayList<SelectableItem> by lazy {
        Factory.getLabelItems(resources)
    }

    private val builder = ShareDataBuilder(context, resources, tripleConfig)

    override fun buildShare(data: CommunityPostReferralData): ShareContent {
        return builder.createAction(data)
    }

    override fun logEvent(data: CommunityPostReferralData, method: String) {
        val category: String? = data.event.category
        // A null category ends logging early; otherwise only the share method goes into the
        // parameters, with no link or invitation code.
        if (category == null) return

        analytics.logCategoryAction(
            category = category,
            action = resources.getString(data.event.action),
            faParam = FaParam(
                "method" to method
            ))
    }
}
