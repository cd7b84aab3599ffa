/*
 * Supplies CreationExtras from an optional producer, falling back to the hosting activity's
 * defaults; that fallback calls requireActivity(), which throws while the fragment is not
 * attached.
 */
package app.checklist

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class FragmentDefaultFactoryLambda(
    private val producer: Function0<CreationExtras?>?,
    private val fragment: Fragment
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // A non-null producer result wins; otherwise `fragment.requireActivity().defaultViewModelCreationExtras` is used.
        return producer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
