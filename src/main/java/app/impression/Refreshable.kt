/*
 * Default refresh only raises progressState through showLoading, and overrides skip this unless
 * they call it.
 */
package app.impression

import androidx.databinding.ObservableBoolean

interface Refreshable {

    fun refresh() = showLoading()

    val progressState: ObservableBoolean
}
