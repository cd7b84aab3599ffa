/*
 * Returns the activity's ViewModelStore, read at each invoke rather than at construction.
 */
package com.telretec.triple.feature.searchpoi.map

import androidx.lifecycle.ViewModelStore
import androidx.activity.ComponentActivity

class ActivityViewModelStoreSupplier(
    private val activity: ComponentActivity,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
