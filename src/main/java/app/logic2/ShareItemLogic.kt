/*
 * Handles sharing of an in-app link through ShareTemplate and maps link URLs to icons and labels.
 * logEvent sends a category action carrying the method and link, then a ShareEvent whose fields
 * ShareEvent.create derives from that same link. The companion helpers reuse ShareEvent.pathRegex,
 * so they give a document-specific result only for region document paths and fall back otherwise.
 */
package app.logic2

import analytics3.FaParam
import android.content.Context
import app.analytics3.Analytics
import app.event2.ShareEvent
import app.logic.AnalyticsTracker
import app.logic.ConfigValues
import app.logic.RemoteStringResolver
import app.resources.R
import app.model.SelectableItem
import com.telretec.triple.api.model.response.DocumentType
import app.ext.labelResId
import referral.InlinkReferralData
import share3.InlinkSharer as ShareItemBuilder
import share3.ShareAction as ShareContent

class ShareItemLogic(
    private val context: Context,
    private val resources: RemoteStringResolver,
    private val tripleConfig: ConfigValues,
    private val analytics: AnalyticsTracker
) :
    ShareTemplate<InlinkReferralData>() {

    private val defaultTitle = Factory.getDefaultTitle(resources)
    override val title: String get() = defaultTitle

    override val items: ArrayList<SelectableItem> by lazy {
        Factory.getLabelItems(resources)
    }

    private val builder = ShareItemBuilder(context, resources, tripleConfig)

    override fun buildShare(data: InlinkReferralData): ShareContent {
        return builder.createAction(data)
    }

    override fun logEvent(data: InlinkReferralData, method: String) {

        val category: String? = data.event.category
        // Returning here skips both the category action and the ShareEvent tracking.
        if (category == null) return

        analytics.logCategoryAction(
            category = category,
            action = resources.getString(data.event.action),
            faParam = FaParam(
                "method" to method, "url" to data.link,
            ))

        // A link such as /regions/ab12/restaurants/cd34 is tracked as type restaurant with id cd34
        // and region ab12, while a link that matches neither pattern is tracked as type url with
        // the title as its item name.
        Analytics.track(ShareEvent.create(data.link, data.title, method))
    }

    companion object {
        // Icon for the document type in a region document URL, the link icon otherwise
        fun getDocumentIconRes(url: String): Int {
            val result = ShareEvent.pathRegex.find(url)
            if (result != null) {
                // The type word from group 2 goes through DocumentType.from; any result other than
                // the four listed types makes the when yield null, and the elvis then returns the
                // link icon.
                val type = DocumentType.from(result.groupValues[2])
                return when (type) {
                    DocumentType.ATTRACTION -> R.drawable.ic_place_24
                    DocumentType.RESTAURANT -> R.drawable.ic_restaurant_24
                    DocumentType.HOTEL -> R.drawable.ic_hotel_24
                    DocumentType.ARTICLE -> R.drawable.ic_local_activity_24
                    else -> null
                } ?: R.drawable.ic_link_24
            }

            return R.drawable.ic_link_24
        }

        // Label of the document type in a region document URL (as getDocumentIconRes reads it), the
        // "all" label otherwise
        fun linkTitleRes(url: String): Int {
            val result = ShareEvent.pathRegex.find(url) ?: return DocumentType.ALL.labelResId
            // A type word that from does not turn into a DocumentType falls back to ALL, which
            // gives the same label as a URL that does not match.
            return (DocumentType.from(result.groupValues[2]) ?: DocumentType.ALL).labelResId
        }
    }
}
