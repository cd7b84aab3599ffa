/*
 * Applies a loading flag to the fragment: pull-to-refresh is disabled while loading, the loading
 * indicator follows the flag, and updateEmptyView always gets false.
 */
package app.checklist

import kotlinx.coroutines.flow.FlowCollector

internal class LoadingStateCollector(
    private val fragment: ReviewListFragment
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) = handleLoading(value)

    private fun handleLoading(
        isLoading: Boolean
    ) {
        fragment.binding.refreshLayout.isEnabled = !isLoading
        fragment.showLoading(isLoading)
        fragment.updateEmptyView(false)
    }
}
