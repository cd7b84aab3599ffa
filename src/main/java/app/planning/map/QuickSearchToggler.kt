/*
 * Shows or hides the quick-search list and returns early when the list already has the wanted
 * visibility, so setVisible runs only on a real change.
 */
package app.planning.map

import databinding.ActivitySearchPoiMapBinding
import app.extension.isVisible
import app.extension.setVisible

class QuickSearchToggler(
    private val binding: ActivitySearchPoiMapBinding,
) {
    fun showQuickSearch() {
        if (binding.quickSearchRecyclerView.isVisible()) {
            return
        }

        binding.quickSearchRecyclerView.setVisible(true)
    }

    fun hideQuickSearch() {
        if (!binding.quickSearchRecyclerView.isVisible()) {
            return
        }

        binding.quickSearchRecyclerView.setVisible(false)
    }
}
