/*
 * Zero-argument callback that cancels the activity's view-model jobs.
 */
package com.telretec.triple.view

class CancelJobAction(private val activity: TalveVexActivity) : Function0<Unit> {

    override fun invoke() {
        activity.viewModel.cancelJobs()
    }
}
