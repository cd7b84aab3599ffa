/*
 * Sets the clip's focused flag, waits half a second, then clears the flag again only if the
 * controller was built with resetAfterDelay true.
 */
package com.telretec.triple.feature.clip.detail

import app.clip.ui.ClipUiModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class ClipActivityControllerCoroutine(
    private val clip: ClipUiModel,
    private val resetAfterDelay: Boolean
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        clip.focusedObservable.set(true)

        delay(500L)

        if (resetAfterDelay) {
            clip.focusedObservable.set(false)
        }
    }
}
