package app.checklist

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class FragmentDefaultExtrasLambda(private val fragment: Fragment) :
    Function0<ViewModelProvider.Factory> {
    /**
     * Reads `Z1()` from `fragment.R3()` on every call; nothing is cached.
     */
    override fun invoke(): ViewModelProvider.Factory {
        val activity = fragment.R3()
        return activity.Z1()
    }
}
