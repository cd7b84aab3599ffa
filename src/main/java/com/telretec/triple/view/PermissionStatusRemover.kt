/*
 * Completion handler that unregisters the permission callback from the observable for any cause,
 * including null.
 */
package com.telretec.triple.view

import androidx.databinding.Observable

class PermissionStatusRemover(
    private val observable: Observable,
    private val callback: PermissionStatusCallback,
) : Function1<Throwable?, Unit> {

    override fun invoke(cause: Throwable?) {
        observable.removeOnPropertyChangedCallback(callback)
    }
}
