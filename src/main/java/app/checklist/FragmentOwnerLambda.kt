/*
 * Returns the same captured fragment on every call, without creating anything.
 */
package app.checklist

import androidx.fragment.app.Fragment

class FragmentOwnerLambda(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment =
        fragment
}
