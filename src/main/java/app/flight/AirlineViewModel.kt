/*
 * Bindable title, visibility, enabled, selection and expansion flags for one airline entry, with
 * the airline data and two click listeners that pass the clicked view to private handlers.
 */
package app.flight

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.telretec.triple.api.model.response.Airline

class AirlineViewModel {

    val title = ObservableField<String>()
    val visible = ObservableBoolean(false)
    val enabled = ObservableBoolean(true)

    val selected = ObservableBoolean(false)
    val expanded = ObservableBoolean(false)

    var airline: Airline? = null
    var code: String? = null
    var name: String? = null

    /**
     * This is a var, so a caller may replace it with its own listener.
     */
    var clickListener = View.OnClickListener {
        onItemClick(it)
    }

    var secondaryClickListener = View.OnClickListener {
        onSecondaryClick(it)
    }

    private fun onItemClick(view: View) {
    }

    private fun onSecondaryClick(view: View) {
    }

}
