package com.telretec.triple.feature.community.presentation.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val function: (() -> CreationExtras?)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {

    /**
     * Falls back to the activity defaults when the function is null or returns null.
     */
    override fun invoke() = function?.invoke() ?: activity.defaultViewModelCreationExtras
}
