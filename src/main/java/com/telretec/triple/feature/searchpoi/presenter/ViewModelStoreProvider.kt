/*
 * Returns the activity's view-model store on each call, so view models are scoped to that
 * activity.
 */
package com.telretec.triple.feature.searchpoi.presenter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
