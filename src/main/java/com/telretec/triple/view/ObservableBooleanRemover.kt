/*
 * Completion handler that unregisters the callback from the observable for any cause, including
 * null on normal completion.
 */
package com.telretec.triple.view

import androidx.databinding.Observable

class ObservableBooleanRemover(
    private val observable: Observable,
    private val callback: ObservableBooleanCallback,
) : Function1<Throwable?, Unit> {

    override fun invoke(cause: Throwable?) {
        observable.removeOnPropertyChangedCallback(callback)
    }
}
