/*
 * Shows attraction documents through BaseDocumentMapStrategy, supplying only the document type,
 * the title text and the destination check.
 */
package map.strategy

import android.content.Context
import android.widget.TextView

import app.config.Destination
import app.config.isZoneOnly
import app.ext.getLocalizedLabel
import app.logic.ContentLogic
import app.res.R

import com.telretec.triple.api.model.response.DocumentType
import com.telretec.triple.api.model.response.Trip

class AttractionMapStrategy(
    context: Context,
    contentLogic: ContentLogic,
    tripId: String?,
) : BaseDocumentMapStrategy(
    context = context,
    contentLogic = contentLogic,
    tripId = tripId,
) {

    /**
     * The title joins the destination name with the localized attraction label; a null destination
     * leaves the view unchanged.
     */
    override fun bindTitle(titleView: TextView, trip: Trip?, destination: Destination?) {
        destination ?: return
        titleView.text = context.getString(
            R.string.navigation_region_category_title,
            destination.getName(),
            DocumentType.ATTRACTION.getLocalizedLabel(context),
        )
    }

    override fun supportsDestination(destination: Destination?): Boolean {
        // Only zone-only destinations can use this strategy.
        return destination.isZoneOnly
    }

    /**
     * The getter returns ATTRACTION on every read, so the base class always works with that type.
     */
    override val documentType: DocumentType get() {
        return DocumentType.ATTRACTION
    }
}
