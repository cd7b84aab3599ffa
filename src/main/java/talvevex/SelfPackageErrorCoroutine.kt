/*
 * On failure, clears the view model's selection and logs the throwable at info level.
 */
package talvevex

import timber.log.Timber

internal class SelfPackageErrorCoroutine(private val viewModel: TalveVexViewModel) {
    fun run(throwable: Throwable) {
        viewModel.clearSelection()
        Timber.i(throwable)
    }
}
