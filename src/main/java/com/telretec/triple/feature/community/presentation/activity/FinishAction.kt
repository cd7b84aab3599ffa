/*
 * Adapts CommunitySearchActivity to a () -> Unit callback that finishes it without tracking.
 */
package com.telretec.triple.feature.community.presentation.activity

internal class FinishAction(
    private val receiver: CommunitySearchActivity
) : () -> Unit {

    override fun invoke() {
        finishActivity()
    }

    fun finishActivity() {
        receiver.finish()
    }
}
