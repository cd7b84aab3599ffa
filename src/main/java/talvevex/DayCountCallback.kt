/*
 * Passes each new observed day number to the view model's focusDay.
 */
package talvevex

import androidx.databinding.Observable
import androidx.databinding.ObservableInt

class DayCountCallback(private val viewModel: TalveVexViewModel) : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        // Throws if sender is not a non-null ObservableInt.
        viewModel.focusDay((sender as ObservableInt).get())
    }
}
