/*
 * Returns the host activity's view model store, so the models it holds are shared across that
 * activity's fragments.
 */
package app.checklist

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ViewModelStoreLambda(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
        fragment.requireActivity().viewModelStore
}
