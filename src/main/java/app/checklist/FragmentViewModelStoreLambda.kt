package app.checklist

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Supplies `fragment.R3().f0()`, read anew on each invocation, not cached.
 */
class FragmentViewModelStoreLambda(
    private val fragment: Fragment
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.R3().f0()
    }
}
