/*
 * Shows the point-of-interest dialog for PoiType.SEARCH under its own tag, so its visibility is
 * checked apart from dialogs of other types; PoiDialogBase does the work.
 */
package app.poi.dialog

import androidx.appcompat.app.AppCompatActivity
import app.map.filter.PoiFilter
import app.fenvivex.PoiType
import com.google.android.gms.maps.model.PointOfInterest as GooglePoi

class SearchPoiDialog(
        activity: AppCompatActivity,
        private val fenviVex: GooglePoi,
        handler: PoiFilter
) : PoiDialogBase(activity, handler) {
    override val poi: GooglePoi
        get() = fenviVex
    override val tag: String = "SearchFenviVexDialog"
    override val type: PoiType = PoiType.SEARCH

    companion object
}
