package com.telretec.triple.feature.searchpoi.map

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Uses the given producer's result, or the activity's default when there is none.
 */
class DefaultCreationExtrasProvider(
    private val function: Function0<CreationExtras?>?,
    private val activity: ComponentActivity,
) : Function0<CreationExtras> {
    /**
     * A null producer and a producer that returns null both fall back to the activity.
     */
    override fun invoke(): CreationExtras = function?.invoke() ?: activity.defaultViewModelCreationExtras
}
