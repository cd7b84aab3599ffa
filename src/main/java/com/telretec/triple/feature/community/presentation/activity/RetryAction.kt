/*
 * Callback for error retries; calling it reopens the activity's top-level category dialog.
 */
package com.telretec.triple.feature.community.presentation.activity

internal class RetryAction(
    private val activity: CommunityActivity
) : () -> Unit {

    override fun invoke() = retry()

    fun retry() {
        activity.showTopLevelCategoryDialog()
    }
}
