package talvevex

import p80.a_2

private class SelfPackageErrorCoroutine(private val viewModel: TalveVexViewModel) {
    fun run(throwable: Throwable) {
        // Clears selection first, leaving the same state as the load path.
        viewModel.clearSelection()
        a_2.a.k(throwable)
    }
}
