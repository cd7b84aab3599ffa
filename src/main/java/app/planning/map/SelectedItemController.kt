/*
 * Shows or hides the selected item's shadow, container and submit button as one group, so the
 * three views always switch together.
 */
package app.planning.map

import databinding.ActivitySearchPoiMapBinding
import app.extension.setVisible

class SelectedItemController(private val binding: ActivitySearchPoiMapBinding) {

    fun hideSelectedItemViews() {
        binding.selectedItemShadow.setVisible(false)
        binding.selectedItemContainer.setVisible(false)
        binding.submitButton.setVisible(false)
    }

    fun showSelectedItemViews() {
        binding.selectedItemShadow.setVisible(true)
        binding.selectedItemContainer.setVisible(true)
        binding.submitButton.setVisible(true)
    }
}
