/*
 * Supplies ViewModel creation extras from the given function when one exists, falling back to the
 * activity's default extras only when it is null.
 */
package com.telretec.triple.feature.clip.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ClipActivityCreationExtras(
    private val function: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        return function?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
