/*
 * Returns the activity's default view-model factory, reading it anew on each call.
 */
package com.telretec.triple.feature.searchpoi.presenter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class DefaultFactoryProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
