/*
 * Returns the activity's ViewModelStore on each call, so callers read it from the activity at that
 * moment.
 */
package com.telretec.triple.feature.clip.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ClipActivityViewModelStore(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
