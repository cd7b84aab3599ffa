/*
 * Adapts a FinishClickListener to a () -> Unit callback that calls its trackAndFinish.
 */
package com.telretec.triple.feature.community.presentation.activity

import app.extras.FinishClickListener

internal class CloseAction(
    private val receiver: FinishClickListener
) : () -> Unit {

    override fun invoke() = close()

    fun close() {
        receiver.trackAndFinish()
    }
}
