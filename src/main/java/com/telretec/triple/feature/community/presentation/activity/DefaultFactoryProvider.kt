/*
 * Returns the activity's default ViewModel factory on each call, read at call time rather than at
 * construction.
 */
package com.telretec.triple.feature.community.presentation.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultFactoryProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {

    override fun invoke() = activity.defaultViewModelProviderFactory
}
