/*
 * On each emission, disables pull-to-refresh while loading and shows the loading indicator to
 * match; true and false both hide the empty view.
 */
package app.checklist

import kotlinx.coroutines.flow.FlowCollector

internal class LoadingCollector(private val fragment: ItineraryListFragment) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        fragment.binding.refreshLayout.isEnabled = !value
        fragment.showLoading(value)
        fragment.setEmptyViewVisible(false)
    }
}
