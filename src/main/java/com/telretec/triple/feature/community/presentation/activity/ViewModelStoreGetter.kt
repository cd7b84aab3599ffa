/*
 * A function object that returns the activity's ViewModelStore, read on each invocation rather
 * than captured at construction.
 */
package com.telretec.triple.feature.community.presentation.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreGetter(
    private val activity: ComponentActivity,
) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
