package app.planning.map

import app.binding2.ScreenBinding
import app.extension.isVisible
import app.extension.setVisible

class QuickSearchToggler(
    private val binding: ScreenBinding,
) {
    fun showQuickSearch() {
        // Returns early so setVisible runs only when the state actually changes.
        if (binding.quickSearchRecyclerView.isVisible) {
            return
        }

        binding.quickSearchRecyclerView.setVisible(true)
    }

    fun hideQuickSearch() {
        if (!binding.quickSearchRecyclerView.isVisible) {
            return
        }

        binding.quickSearchRecyclerView.setVisible(false)
    }
}
