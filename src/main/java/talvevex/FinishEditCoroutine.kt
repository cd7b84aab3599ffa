/*
 * Hands the permission back through the view model's mediator, and is skipped when there is no
 * mediator.
 */
package talvevex

internal class FinishEditCoroutine(private val viewModel: TalveVexViewModel) {
    suspend fun run() {
        viewModel.getActivityMediator()?.returnPermission()
    }
}
