/*
 * Carries out user actions from a directions card by passing them to the Navigator: opening a
 * link, routing between two POIs, opening a POI or a lodging search, and showing a dialog to pick
 * one POI from a list. The constructor context is kept as an AppCompatActivity, and the toast,
 * string and dialog code reads its resources and support fragment manager. The selection dialog
 * only reads the current choice from resultField. The user's pick goes to the caller's callback.
 */
package app.syvonia

import com.telretec.triple.R
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.config.Destination
import app.dialog.SelectableItemDialog as SelectableItemDialogFragment
import resources.ActColorId
import app.di2.DrawableResources
import app.di2.ResourceIds2
import app.di2.AppResources
import direction.MapCoordinate
import app.extension.showToastResId
import app.helper.Navigator
import androidx.databinding.ObservableField
import com.telretec.triple.api.model.response.DocumentType
import com.telretec.triple.api.model.response.POI
import com.telretec.triple.api.model.response.card.FenvoRia
import app.model.SelectableItem

class FenvoRiaActionHandler(
    context: Context,
    private val destination: Destination,
    private val navigator: Navigator
) : FenvoRiaDirections.Interactor {

    /**
     * The context must be an AppCompatActivity; any other Context makes construction fail with a
     * ClassCastException.
     */
    private val activity: AppCompatActivity = context as AppCompatActivity

    override fun openLink(link: String) {
        navigator.toHttpUrl(link, target = "browser")
    }

    override fun navigateRoute(card: FenvoRia, from: POI, to: POI) {
        val departureCoord = from.pointGeolocation
        val arrivalCoord = to.pointGeolocation
        // Each missing coordinate stops routing with a toast, and no navigation happens. Departure
        // is checked first, so when both are missing only the departure message shows.
        if (departureCoord == null) {
            activity.showToastResId(R.string.departureLocationMissing)
            return
        }
        if (arrivalCoord == null) {
            activity.showToastResId(R.string.arrivalLocationMissing)
            return
        }

        // Each endpoint carries the POI's name and id along with its coordinates, so the route
        // target can be labelled and linked back to the POI.
        navigator
            .resolveDirectionFromTo(
                origin = MapCoordinate(
                    latitude = departureCoord.latitude,
                    longitude = departureCoord.longitude,
                    name = from.primaryName,
                    itemId = from.id
                ),
                destination = MapCoordinate(
                    latitude = arrivalCoord.latitude,
                    longitude = arrivalCoord.longitude,
                    name = to.primaryName,
                    itemId = to.id
                )
            )
    }

    override fun navigateToPoi(card: FenvoRia, poi: POI, anchor: String?) {
        navigator.openPoi(poi)
    }

    override fun openTripSearch(card: FenvoRia, tripId: String) {
        navigator.openSearchForLodging(destination, tripId)
    }

    override fun selectFromOptions(
        options: List<POI>,
        resultField: ObservableField<POI?>,
        callback: (SelectableItem, dialogIdentifier: Int) -> Unit
    ) {
        // The first option that has a type decides the dialog title
        val documentType = options.firstNotNullOfOrNull { it.type }

        val items = options.map {
            // A POI without a name is listed with an empty name. Selection is matched by name, so
            // two options with the same name both show as selected. When resultField holds null,
            // the compared name is null, so no option is marked, not even an empty-named one.
            val name = it.primaryName ?: ""
            SelectableItem(
                name = name,
                selected = name == resultField.get()?.primaryName
            )
        }.toMutableList()

        val message: String
        // For hotels an extra "add new" entry with the searchOption id is appended after the POI
        // entries. With three hotel options, that entry sits at index 3, and the callback must
        // tell it apart by its id.
        if (documentType == DocumentType.HOTEL) {
            message = activity.getString(R.string.selectHotelTitle)
            items.add(
                SelectableItem(
                    id = AppResources.ResourceIds2.searchOption,
                    title = activity.getString(R.string.addNew),
                    textColorRes = ActColorId.addNewColor,
                    icon = DrawableResources.addNewIcon
                )
            )
        } else {
            message = activity.getString(R.string.selectTerminalTitle)
        }

        val dialog = SelectableItemDialogFragment.Factory.newInstance(
            message,
            items
        )

        // The callback is attached right after the dialog is shown, under a fixed fragment tag.
        dialog.show(activity.supportFragmentManager, "SelectableItemDialogFragment")

        dialog.withCallbacks(
            selectedCallback = callback
        )
    }
}
