/*
 * Wraps a tab with an observable selected flag for data binding; a null selection counts as
 * unselected.
 */
package app.spot

import androidx.databinding.ObservableBoolean
import com.telretec.triple.api.model.response.card.body.TabsElement
import java.io.Serializable

data class TabViewModel(
    val tab: TabsElement.Tab
) : Serializable {
    val selectedState = ObservableBoolean()

    fun setSelected(selected: Boolean?) {
        selectedState.set(selected == true)
    }
}
