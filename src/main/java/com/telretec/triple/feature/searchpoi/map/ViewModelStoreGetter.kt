/*
 * Exposes the activity's default ViewModel factory as a plain function, reading it from the
 * activity on each call.
 */
package com.telretec.triple.feature.searchpoi.map

import androidx.lifecycle.ViewModelProvider
import androidx.activity.ComponentActivity

class ViewModelStoreGetter(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
