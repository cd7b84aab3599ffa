/*
 * Clears the view model's selection and does nothing else.
 */
package talvevex

internal class SelfPackageLoadedCoroutine(private val viewModel: TalveVexViewModel) {
    fun run() {
        viewModel.clearSelection()
    }
}
