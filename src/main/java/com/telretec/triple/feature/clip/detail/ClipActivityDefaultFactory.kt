/*
 * Returns the activity's default ViewModel factory on each call, reading it from the activity at
 * that moment instead of holding it.
 */
package com.telretec.triple.feature.clip.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ClipActivityDefaultFactory(
    private val activity: ComponentActivity
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
