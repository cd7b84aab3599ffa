/*
 * A function object that returns the activity's default ViewModel factory, read each time it is
 * invoked rather than when it is constructed.
 */
package com.telretec.triple.feature.community.presentation.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryGetter(
    private val activity: ComponentActivity,
) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
