/*
 * Builds the PoiDialog subclass that matches a PoiType and passes each one the same activity,
 * place and PoiFilter; for example, PoiType.SEARCH yields a SearchPoiDialog tagged
 * SearchFenviVexDialog.
 */
package app.poi.dialog

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.map.filter.PoiFilter
import app.fenvivex.PoiType
import com.google.android.gms.maps.model.PointOfInterest as GooglePoi

class PoiDialogFactory(context: Context) {

    /**
     * The cast runs when the factory is built, so a Context that is not an AppCompatActivity
     * throws ClassCastException here and not in create().
     */
    private val activity = context as AppCompatActivity

    fun create(poi: GooglePoi, type: PoiType, handler: PoiFilter): PoiDialog {
        // There is no else branch, so each new PoiType value needs its own case here.
        return when (type) {
            PoiType.PLANS -> {
                TripPlansPoiDialog(
                    activity,
                    poi,
                    handler
                )
            }
            PoiType.SEARCH -> {
                SearchPoiDialog(
                    activity,
                    poi,
                    handler
                )
            }
            PoiType.DEFAULT -> {
                DefaultPoiDialog(
                    activity,
                    poi,
                    handler
                )

            }
        }
    }
}
