package app.checklist

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class FragmentDefaultExtrasLambda(private val fragment: Fragment) :
    Function0<ViewModelProvider.Factory> {
    /**
     * Reads `defaultViewModelProviderFactory` from `fragment.requireActivity()` on every call; nothing is cached.
     */
    override fun invoke(): ViewModelProvider.Factory {
        val activity = fragment.requireActivity()
        return activity.defaultViewModelProviderFactory
    }
}
